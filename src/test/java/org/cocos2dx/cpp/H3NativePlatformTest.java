/*
 * Tests the achievements flow of H3NativePlatform with the GameHelper and Games stubs, which sign
 * in as soon as the helper starts and log each unlock under "Games". launch sets the class's
 * static sign-in fields back to no helper, signed out and nothing pending before building the
 * activity, so each test starts from the same state. Work posted to the main thread runs only when
 * idle() drains the looper.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import jp.co.tellenex.simulationyusha.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class H3NativePlatformTest {
    private AppActivity activity;

    @Before
    public void launch() {
        H3NativePlatform.gameHelper = null;
        H3NativePlatform.gameCenterSignedInSucceeded = false;
        H3NativePlatform.gameCenterProceedingAchievement = false;
        H3NativePlatform.gameCenterPendingAchievement = "";
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects each unlock logged by the Games stub, in order.
     */
    private static List<String> unlocked() {
        List<String> ids = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Games")) {
            ids.add(item.msg);
        }
        return ids;
    }

    @Test
    public void achievementsWhileSignedOutSignsInThenOpensTheScreen() {
        // Asking for achievements while signed out must sign in first and then open the
        // achievements screen for a result with request code 101.
        H3NativePlatform.gameCenterAchievement();
        idle();
        assertTrue(H3NativePlatform.gameCenterSignedInSucceeded);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started.intent.getAction());
        assertEquals(101, started.requestCode);
    }

    @Test
    public void submitWhileSignedInUnlocksTheStringResourceValue() {
        H3NativePlatform.gameCenterLogin();
        idle();
        // Achievements are named by string resource; the resource's value is what gets unlocked,
        // and an unknown name unlocks nothing and logs one line under "h3 native platform".
        H3NativePlatform.gameCenterAchievementSubmit("app_name");
        H3NativePlatform.gameCenterAchievementSubmit("no_such_achievement");
        idle();
        assertEquals(List.of("unlock " + activity.getString(R.string.app_name)), unlocked());
        assertEquals(1, ShadowLog.getLogsForTag("h3 native platform").size());
    }

    @Test
    public void submitWhileSignedOutIsUnlockedAfterSignIn() {
        // Submits made before signing in must still lead, after sign-in, to an unlock of the valid
        // name only, and leave no achievement pending.
        H3NativePlatform.gameCenterAchievementSubmit("no_such_achievement");
        H3NativePlatform.gameCenterAchievementSubmit("app_name");
        idle();
        assertTrue(H3NativePlatform.gameCenterSignedInSucceeded);
        assertEquals(List.of("unlock " + activity.getString(R.string.app_name)), unlocked());
        assertEquals("", H3NativePlatform.gameCenterPendingAchievement);
    }
}
