/*
 * Tests H3NativeNavigator against a set-up AppActivity, reading back the intents Robolectric
 * records as started and faking which packages the package manager can launch.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H3NativeNavigatorTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void openUrlStartsView() {
        // openUrl must start a plain ACTION_VIEW intent with the parsed URL as its data.
        H3NativeNavigator.openUrl("http://example.com/");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://example.com/"), started.getData());
    }

    @Test
    public void urlOrLaunchablePackageIsAvailable() {
        // The package manager is told that com.example.app has a launcher activity; no other
        // package is registered.
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.app";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);

        // A URL is expected to count as available, and a package name only when it resolves to a
        // launcher activity, so the unregistered one is false.
        assertTrue(H3NativeNavigator.isUrlAvailable("http://example.com/"));
        assertTrue(H3NativeNavigator.isUrlAvailable("com.example.app"));
        assertFalse(H3NativeNavigator.isUrlAvailable("com.example.other"));
    }

    @Test
    public void navigateToSocialSharesTextAndUrl() {
        // Sharing must go through a chooser wrapping a text/plain intent whose text is the message
        // and URL joined by one space.
        H3NativeNavigator.navigateToSocial("text", "url");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("text url", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
