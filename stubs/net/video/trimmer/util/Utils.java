/*
 * Stand-in for Utils of the video trimmer library, which no registry here serves: the file name,
 * extension and size helpers that this app calls.
 */
package net.video.trimmer.util;

import java.io.File;
import java.util.Locale;

public class Utils {

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The extension without its dot, or "" when the name has none. */
    public static String getFileExt(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /** 580506 gives "566.9 KB". */
    public static String getFileSizeInFormat(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
