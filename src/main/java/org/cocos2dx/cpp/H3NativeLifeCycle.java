/*
 * Relays app lifecycle events to native callbacks of the same names, with SDK setup, suspend and
 * resume on the way. Launch initialises H3NativeSdk and then H3NativePlatform before the native
 * launch callback runs. Two sequence counters make foreground handling run at most once per trip
 * to the background.
 */
package org.cocos2dx.cpp;

public class H3NativeLifeCycle {

    // Singleton implementation
    private static H3NativeLifeCycle instance = null;
    public static H3NativeLifeCycle getInstance() {
        if (instance == null) {
            instance = new H3NativeLifeCycle();
        }
        return instance;
    }
    /**
     * After each trip to the background the two counters are equal; a foreground step that runs
     * leaves resumeSequence one larger.
     */
    static private int resumeSequence = 0;
    static private int lastResumeSequence = 0;

    public static void applicationDidFinishLaunching() {
        H3NativeSdk.initialize();
        H3NativePlatform.initialize();
        onApplicationDidFinishLaunching();
    }

    public static void applicationDidEnterBackground() {
        lastResumeSequence = resumeSequence;
        H3NativeSdk.suspend();
        onApplicationDidEnterBackground();
    }

    public static void applicationWillEnterForeground() {
        // Both counters start at 0, so the first foreground call resumes and sets resumeSequence
        // to 1. A second call without backgrounding finds 0 != 1 and does nothing until
        // applicationDidEnterBackground sets lastResumeSequence to 1 again.
        if (lastResumeSequence == resumeSequence) {
            resumeSequence++;
            H3NativeSdk.resume();
            onApplicationWillEnterForeground();
        }
    }

    public static void applicationWillResignActive() {
        onApplicationWillResignActive();
    }

    public static void applicationDidBecomeActive() {
        onApplicationDidBecomeActive();
    }

    public static void applicationWillTerminate() {
        onApplicationWillTerminate();
    }

    /**
     * @brief AppController applicationDidFinishLaunching:withOptions
     */
    public static native void onApplicationDidFinishLaunching();

    /**
     * @brief AppController applicationDidEnterBackground:
     */
    public static native void onApplicationDidEnterBackground();

    /**
     * @brief AppController applicationWillEnterForeground:
     */
    public static native void onApplicationWillEnterForeground();

    /**
     * @brief AppController applicationWillResignActive:
     */
    public static native void onApplicationWillResignActive();

    /**
     * @brief AppController applicationDidBecomeActive:
     */
    public static native void onApplicationDidBecomeActive();

    /**
     * @brief AppController applicationWillTerminate:
     */
    public static native void onApplicationWillTerminate();
}
