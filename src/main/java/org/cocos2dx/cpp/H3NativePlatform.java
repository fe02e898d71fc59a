/*
 * Handles Google Play Games sign-in, the achievements screen and achievement unlocks for the
 * native game. Each sign-in or achievement call posts its work to the main thread. A request made
 * before sign-in is kept in the static fields and triggers gameCenterLogin. The listener built
 * there replays that request once sign-in succeeds.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.games.Games;

import org.cocos2dx.plugin.PluginWrapper;

public class H3NativePlatform {
    private static String LOG_TAG = "h3 native platform";

    public static void initialize() {
    }

    public static void initIAP() {
    }
    public static void requestIAP(String productId) {
    }
    public static void restoreIAP(String productId) {
    }

    /**
     * Shared sign-in state: the current helper, whether sign-in has succeeded, a deferred request
     * to open achievements, and one deferred achievement id that a later call overwrites.
     */
    static GameHelper gameHelper = null;
    static boolean gameCenterSignedInSucceeded = false;
    static boolean gameCenterProceedingAchievement = false;
    static String gameCenterPendingAchievement = "";

    public static void gameCenterLogin() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every login call stops the previous GameHelper, then builds a new one and
                    // its listener in its place.
                    if (gameHelper != null) {
                        gameHelper.onStop();
                    }
                    gameHelper = new GameHelper((Activity)PluginWrapper.getContext(), GameHelper.CLIENT_GAMES);

                    // onSignInFailed leaves every flag untouched, so deferred requests wait for a
                    // later successful sign-in.
                    GameHelper.GameHelperListener gameListener = new GameHelper.GameHelperListener() {
                        @Override
                        public void onSignInFailed() {
                        }

                        @Override
                        public void onSignInSucceeded() {
                            gameCenterSignedInSucceeded = true;
                            // The screen request takes priority: if both are deferred, only the
                            // achievements screen opens and the stored id stays for a later
                            // sign-in.
                            if (gameCenterProceedingAchievement) {
                                gameCenterProceedingAchievement = false;
                                gameCenterAchievement();
                            } else if (gameCenterPendingAchievement != "") {
                                gameCenterAchievementSubmit(gameCenterPendingAchievement);
                                gameCenterPendingAchievement = "";
                            }
                        }
                    };
                    // The listener is attached before onStart begins signing in.
                    gameHelper.setup(gameListener);
                    gameHelper.enableDebugLog(true);
                    gameHelper.onStart((Activity)PluginWrapper.getContext());
                } catch (Exception e) {
                    Log.d(LOG_TAG, "gamecenterLogin : " + e.getMessage());
                }
            }
        });
    }

    public static void gameCenterAchievement() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When signed in, this opens the achievements screen with request code 101;
                    // otherwise it flags the request, and the listener replays it after login.
                    if (gameCenterSignedInSucceeded) {
                        ((Activity)PluginWrapper.getContext()).startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 101);
                    } else {
                        gameCenterProceedingAchievement = true;
                        gameCenterLogin();
                    }
                } catch (Exception e) {
                    Log.d(LOG_TAG, "gamecenterLogin : " + e.getMessage());
                }
            }
        });
    }
    public static void gameCenterAchievementSubmit(final String achievementId) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = (Activity)PluginWrapper.getContext();
                    if (!gameCenterSignedInSucceeded) {
                        gameCenterPendingAchievement = achievementId;
                        gameCenterLogin();
                    } else {
                        // achievementId is a string resource name, and that resource's text is the
                        // id sent to Play Games. A missing name gives 0, getString then throws,
                        // and the exception is logged.
                        int id = activity.getResources().getIdentifier(achievementId, "string", activity.getPackageName());
                        Games.Achievements.unlock(gameHelper.getApiClient(), PluginWrapper.getContext().getResources().getString(id));
                    }
                } catch (Exception e) {
                    Log.d(LOG_TAG, "gamecenterAchievementSubmit : " + e.getMessage());
                }
            }
        });
    }
}
