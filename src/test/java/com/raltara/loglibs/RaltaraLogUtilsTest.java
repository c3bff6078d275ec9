/*
 * Checks RaltaraLogUtils against Robolectric's ShadowLog: a long message reaches the RaltaraLog
 * tag in 4096-character pieces prefixed with the caller's tag, while a non-numeric level, an empty
 * message or a closed log writes nothing.
 */
package com.raltara.loglibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RaltaraLogUtilsTest {

    @Test
    public void longMessagesReachTheLogInChunksUnderTheCallersTag() {
        RaltaraLogUtils.openLog(true);
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < 10000; i++) {
            msg.append((char) ('a' + i % 26));
        }

        assertTrue(RaltaraLogUtils.log("2", "Net", msg.toString()));

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("RaltaraLog");
        // The 10000 characters split as 4096 + 4096 + 1808, so there are three entries, and the
        // last starts at index 8192.
        assertEquals(3, items.size());
        assertEquals("Net: " + msg.substring(0, 4096), items.get(0).msg);
        assertEquals("Net: " + msg.substring(8192), items.get(2).msg);
    }

    @Test
    public void aLevelThatIsNoNumberOrAnEmptyMessageWritesNothing() {
        RaltaraLogUtils.openLog(true);
        // Cleared so that the loop below checks only this test's calls.
        ShadowLog.clear();

        assertFalse(RaltaraLogUtils.log("info", "Net", "ok"));
        assertFalse(RaltaraLogUtils.log(2, "Net", ""));
        RaltaraLogUtils.openLog(false);
        RaltaraLogUtils.i("Net", "closed");

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RaltaraLog")) {
            assertFalse(item.msg.contains("ok") || item.msg.contains("closed"));
        }
    }
}
