// Stand-in for the games sign-in helper: onStart signs in at once and tells the listener; onStop
// only logs.
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();
        void onSignInSucceeded();
    }

    private final GoogleApiClient mApiClient = new GoogleApiClient();
    private GameHelperListener mListener = null;
    private boolean mDebugLog = false;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
    }

    public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
    }

    public void onStart(Activity activity) {
        if (mDebugLog) {
            Log.d("GameHelper", "signed in");
        }
        // Signs in at once and succeeds every time, unlike the real helper, which connects its
        // client and reports later.
        mListener.onSignInSucceeded();
    }

    public void onStop() {
        if (mDebugLog) {
            Log.d("GameHelper", "signed out");
        }
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }
}
