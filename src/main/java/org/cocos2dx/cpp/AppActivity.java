/*
 * Hands this activity to PluginWrapper.init, then relays the Android lifecycle and the back button
 * to H3NativeLifeCycle and H3NativeDevice, pairing each resume and pause with two native
 * callbacks.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.plugin.PluginWrapper;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PluginWrapper gets the activity before the launch callback runs, so native code started
        // there can already reach it.
        PluginWrapper.init(this);
        H3NativeLifeCycle.applicationDidFinishLaunching();
    }

    @Override
    protected void onResume() {
        super.onResume();
        H3NativeLifeCycle.applicationWillEnterForeground();
        H3NativeLifeCycle.applicationDidBecomeActive();
    }

    @Override
    protected void onPause() {
        super.onPause();
        H3NativeLifeCycle.applicationWillResignActive();
        H3NativeLifeCycle.applicationDidEnterBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        H3NativeLifeCycle.applicationWillTerminate();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the activity and only
        // the native side reacts.
        H3NativeDevice.onBackButtonPressed();
    }
}
