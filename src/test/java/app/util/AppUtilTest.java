/*
 * Checks under Robolectric that AppLog.log writes at debug level with a fixed tag and message
 * prefix, and that AppState hands out one shared instance.
 */
package app.util;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Test
    public void logsAtDebugLevel() {
        AppLog.log("saved");
        // The tag must match exactly, trailing space included. Otherwise the list is empty and
        // get(0) throws.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("AppDebug : ").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertEquals(" Debug :saved", item.msg);
    }

    @Test
    public void keepsOneAppState() {
        assertSame(AppState.getInstance(), AppState.getInstance());
    }
}
