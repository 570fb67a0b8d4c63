/*
 * Writes a string to the debug log under the tag print.
 */
package com.mahfuz.utils;

import android.util.Log;

public class print {

    public static void message(String s) {
        Log.d("print", s);
    }
}
