/*
 * A null-or-empty check for strings; a string of spaces counts as not empty.
 */
package com.mahfuz.utils;

public class FileUtils {

    public static boolean isEmptyString(String s) {
        return s == null || s.isEmpty();
    }
}
