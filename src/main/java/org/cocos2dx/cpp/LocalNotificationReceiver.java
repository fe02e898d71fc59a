/*
 * Shows a notification when an alarm broadcast arrives, with the app name as title and the
 * intent's "message" extra as text, under the id in "notification_id" (0 if absent); tapping it
 * opens AppActivity and removes it.
 */
package org.cocos2dx.cpp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import jp.co.tellenex.simulationyusha.android.R;

// registerLocalNotificationで登録したアラームを受け取り、通知を表示する
public class LocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 通知をタップするとゲームを開く
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra("message"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already shown replaces that notification instead of adding another.
        nm.notify(intent.getIntExtra("notification_id", 0), builder.build());
    }
}
