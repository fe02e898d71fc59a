// Stand-in for the ad SDK bridge: each call logs its name and argument and shows no ad.
package org.cocos2dx.cpp;

import android.util.Log;

public class H3NativeSdk {
    private static String LOG_TAG = "h3 native sdk";

    public static void initialize() {
        Log.d(LOG_TAG, "initialize");
    }

    public static void suspend() {
        Log.d(LOG_TAG, "suspend");
    }

    public static void resume() {
        Log.d(LOG_TAG, "resume");
    }

    public static void showIntersticialForce(int type) {
        Log.d(LOG_TAG, "showIntersticialForce " + type);
    }
}
