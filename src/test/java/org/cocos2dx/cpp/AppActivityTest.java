/*
 * Drives AppActivity through its lifecycle under Robolectric and checks which calls reach the ad
 * SDK stub by counting its log lines tagged "h3 native sdk".
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Only exact message matches count, so "resume" is not matched inside longer messages.
     */
    private static int count(String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("h3 native sdk")) {
            if (item.msg.equals(msg)) n++;
        }
        return n;
    }

    @Test
    public void lifeCycleReachesTheSdk() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(1, count("initialize"));
        controller.pause();
        assertEquals(1, count("suspend"));
        // The resume count after setup is taken as a baseline rather than assumed.
        int resumed = count("resume");
        controller.resume();
        assertEquals(resumed + 1, count("resume"));
        // The foreground callback on its own must not log another resume.
        H3NativeLifeCycle.applicationWillEnterForeground();
        assertEquals(resumed + 1, count("resume"));
        controller.get().onBackPressed();
        // The back button must reach the SDK as a forced interstitial of type 2.
        assertEquals(1, count("showIntersticialForce 2"));
        controller.pause().stop().destroy();
    }
}
