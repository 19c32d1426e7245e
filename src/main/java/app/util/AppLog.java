/*
 * Writes debug messages to the Android log unless the disabled flag is set.
 */
package app.util;

import android.util.Log;

public class AppLog {
    private static  boolean disabled = false;

    public static void log(String message) {
        if(disabled) return;
        Log.d("AppDebug : " , " Debug :" + message);
    }


}
