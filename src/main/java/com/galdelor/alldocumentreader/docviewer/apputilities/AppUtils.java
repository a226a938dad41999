/*
 * Static helpers that show a short toast, build a timestamped image name and turn an epoch time
 * into a relative label. getTimeAgo measures how far a past time lies behind the current clock and
 * matches that gap against millisecond thresholds built from the constants at the end of the
 * class.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {


    public static void showToast(Context context, String message) {
        // A null context skips the toast silently.
        if (context != null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getImageName(){
        Calendar calendar = Calendar.getInstance();
        Date tm = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.UK);
        return "New Image "+format.format(tm);
    }

    public AppUtils(Context context) {

    }

    public static String getTimeAgo(long duration) {

        // Values under 10^12 are treated as seconds, so 1,700,000,000 becomes 1,700,000,000,000
        // ms.
        if (duration < 1000000000000L)
            duration *= 1000L;


        long now = System.currentTimeMillis();

        // Future and non-positive times yield null, which callers must handle.
        if (duration > now || duration <= 0L)
            return null;

        final long diff = now - duration;
        // Bounds are tested smallest first, so a 50 minute gap already reads "an hour ago" and a 3
        // day gap reads "3 days ago".
        if (diff < MILLI_MINUTES)
            return "just now";
        else if (diff < 2 * MILLI_MINUTES)
            return "a minute ago";
        else if (diff < 50 * MILLI_MINUTES)
            return diff / MILLI_MINUTES + " mins ago";
        else if (diff < 90 * MILLI_MINUTES)
            return "an hour ago";
        else if (diff < 24 * MILLI_HOUR)
            return diff / MILLI_HOUR + " hours ago";
        else if (diff < 48 * MILLI_HOUR)
            return "yesterday";
        else if (diff < 7 * MILLI_DAYS)
            return diff / MILLI_DAYS + " days ago";
        else if (diff < 14 * MILLI_DAYS)
            return "a week ago";
        else if (diff / MILLI_WEEKS < 7)
            return diff / MILLI_WEEKS + " weeks ago";
        else {

            // From 7 weeks (49 days) on, an absolute date is shown, formatted in the default
            // locale.
            String pattern = "dd/MM/yyyy";
            SimpleDateFormat sdfFormat = new SimpleDateFormat(pattern);
            return sdfFormat.format(new Date(duration));
        }
    }

    /**
     * int is wide enough here, since MILLI_WEEKS is 604,800,000, below Integer.MAX_VALUE.
     */
    private static final int MILLI_SECS = 1000;
    private static final int MILLI_MINUTES = 60 * MILLI_SECS;
    private static final int MILLI_HOUR = 60 * MILLI_MINUTES;
    private static final int MILLI_DAYS = 24 * MILLI_HOUR;
    private static final int MILLI_WEEKS = 7 * MILLI_DAYS;


}
