/*
 * Stand-in for GeneralUtils of the ffmpeg4android library, which no registry here serves: the one
 * file check that this app calls.
 */
package com.netcompss.ffmpeg4android;

import java.io.File;

public class GeneralUtils {

    public static boolean checkIfFileExistAndNotEmpty(String fullFileName) {
        File file = new File(fullFileName);
        return file.exists() && file.length() > 0;
    }
}
