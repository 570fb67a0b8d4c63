/*
 * Stand-in for TimeUtils of the video trimmer library, which no registry here serves.
 */
package net.video.trimmer.util;

import java.util.Locale;

public class TimeUtils {

    /** "mm:ss", or "h:mm:ss" from an hour on: 65000 gives "01:05". */
    public static String toFormattedTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
