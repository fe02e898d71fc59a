/*
 * Exposes device facts and services to the native game as static methods, each reaching Android
 * through the context that PluginWrapper supplies. The getters for UUID, country, OS version and
 * app version catch any failure, log it and return their starting value instead of throwing.
 * getResolution gives the size checks a screen size with the short side in x. The two notification
 * methods schedule and cancel one shared alarm that fires LocalNotificationReceiver, and vibration
 * is posted to the main thread.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.UUID;

import org.cocos2dx.plugin.PluginWrapper;

public class H3NativeDevice {
    private static String LOG_TAG = "h3 native device";
    /**
     * Reference sizes for the checks below; isHD doubles them, so a 640x1136 screen counts as HD
     * while 320x568 only passes is568OrLarger.
     */
    private static float BASE_WIDTH = 320.0f;
    private static float BASE_HEIGHT_HD = 568.0f;
    private static float BASE_HEIGHT = 480.0f;

    // Singleton implementation
    private static H3NativeDevice instance = null;
    /**
     * Orientation stored on the singleton; it starts at 1 and is only handed back by
     * getOrientation, never interpreted here.
     */
    int orientation = 1;

    public static H3NativeDevice getInstance() {
        if (instance == null) {
            instance = new H3NativeDevice();
        }
        return instance;
    }

    public static void setOrientation(int value) {
        getInstance().orientation = value;
    }
    public static int getOrientation() {
        return getInstance().orientation;
    }
    // URLスキームを取得
    public static String getURLScheme() {
        return "";
    }

    // UUIDを生成
    public static String getUUID() {
        String uuid = "";
        try {
            uuid = UUID.randomUUID().toString();
        } catch (Exception e) {
            Log.d(LOG_TAG, "generateUUID : " + e.getMessage());
        }
        return uuid;
    }

    // 国コードを取得
    public static String getCountryCode() {
        String code = "";
        try {
            TelephonyManager tm = (TelephonyManager) PluginWrapper.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            code = tm.getSimCountryIso();
        } catch (Exception e) {
            Log.d(LOG_TAG, "getCountryCode : " + e.getMessage());
        }
        return code;
    }

    // OSのバージョンを取得
    public static float getOSVersion() {
        float result = 0;
        try {
            // SDK_INT is the integer API level, so this yields a value such as 21.0 rather than
            // the release name.
            result = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            Log.d(LOG_TAG, "getOSVersion : " + e.getMessage());
        }
        return result;
    }

    // アプリのバージョンを取得
    public static float getAppVersion() {
        float result = 0;
        try {
            PackageInfo info = PluginWrapper.getContext().getPackageManager().getPackageInfo(PluginWrapper.getContext().getPackageName(), 0);
            // Parsing the version name as a float works for "1.2" (giving 1.2), but a name like
            // "1.2.3" throws NumberFormatException, which is caught and leaves 0.
            result = Float.valueOf(info.versionName);
        } catch (Exception e) {
            Log.d(LOG_TAG, "getAppVersion : " + e.getMessage());
        }
        return result;
    }

    // 解像度が568以上かチェック
    public static boolean is568OrLarger(Point dispSize) {
        // Expects the short side in x, as getResolution returns it; e.g. 320x568 passes and
        // 320x480 fails.
        return dispSize.x >= BASE_WIDTH && dispSize.y >= BASE_HEIGHT_HD;
    }

    // HDリソース対応デバイスかチェック
    public static boolean isHD(Point dispSize) {
        return dispSize.y >= BASE_HEIGHT_HD * 2
                && dispSize.x >= BASE_WIDTH * 2;
    }
    public static boolean isHD() {
        return isHD(getResolution());
    }

    public static Point getResolution() {
        Display disp = ((WindowManager)PluginWrapper.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point dispSize = new Point();
        disp.getSize(dispSize);
        // 横向きの場合は縦横を入れ替え、x軸を短い辺とする
        if (dispSize.x > dispSize.y) {
            int _y = dispSize.y;
            dispSize.y = dispSize.x;
            dispSize.x = _y;
        }
        Log.d("yusha", "b " + dispSize.x + ":" + dispSize.y);
        return dispSize;
    }

    // ローカルプッシュを登録
    public static void registerLocalNotification(int fromNow, String text) {
        // PendingIntentの作成
        Intent intent = new Intent(PluginWrapper.getContext(), LocalNotificationReceiver.class);
        // 識別用ID
        intent.putExtra("notification_id", 1);
        // 通知用のメッセージ
        intent.putExtra("message", text);
        // FLAG_UPDATE_CURRENTで、同じIDのPendingIntentがあれば新しいもので置き換える
        PendingIntent sender = PendingIntent.getBroadcast(PluginWrapper.getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // アラーム時刻の設定 fromNow秒後
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // fromNow is in seconds; e.g. 3600 puts the alarm one hour after the current wall-clock
        // time.
        calendar.add(Calendar.SECOND, fromNow);
        // アラームのセット
        AlarmManager am = (AlarmManager)PluginWrapper.getContext().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time; because the target and request code
        // 1 are fixed, a new registration replaces the earlier one, so at most one notification is
        // pending.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }

    // ローカルプッシュをクリア
    public static void clearLocalNotification() {
        // PendingIntentの作成
        Intent intent = new Intent(PluginWrapper.getContext(), LocalNotificationReceiver.class);
        // For am.cancel to find the alarm, this intent must match the registered one in target
        // component and request code 1; extras are not part of that match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(PluginWrapper.getContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // アラームセットの解除
        AlarmManager am = (AlarmManager)PluginWrapper.getContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    public static void onBackButtonPressed() {
        Log.d("yusha", "java onBackButtonPressed");
        // Back presses are routed to H3NativeSdk with argument 2.
        H3NativeSdk.showIntersticialForce(2);
    }
    public static void vibrate(float duration) {
        // Converts seconds to milliseconds: 0.25 becomes 250 ms, and anything under 1 ms truncates
        // to 0.
        final long _duration = (long)(duration * 1000.f);
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Vibrator vibrator = (Vibrator)PluginWrapper.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(_duration);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "vibrate : " + e.getMessage());
                }
            }
        });
    }
}
