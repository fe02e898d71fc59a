/*
 * Opens links, checks whether a link or app is usable, and shows a share chooser, all through
 * PluginWrapper's context. Failures while opening or sharing are logged, not thrown.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.util.Log;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.plugin.PluginWrapper;

public class H3NativeNavigator {
    private static String LOG_TAG = "h3 native navigator";

    // URLを処理
    public static void openUrl(String url) {
        try {
            // ACTION_VIEW lets the system choose the handler; if none exists, the exception is
            // caught and logged.
            PluginWrapper.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.d(LOG_TAG, "openUrl : " + e.getMessage());
        }
    }

    // 渡したURLが利用可能かを取得
    public static boolean isUrlAvailable(String url) {
        String regex = "//";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);

        // URLでない場合はパッケージ名とみなし、インストール済みかを返す
        if (!m.find()) {
            // Any string containing "//" counts as available without checking for a handler;
            // anything else, such as a package name, is checked against installed apps.
            return packageExists(url);
        }
        return true;
    }

    // ソーシャル共有を表示(SNS共有を想定)
    public static void navigateToSocial(String text, String url) {
        try {
            // アプリ選択画面を表示
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from((Activity)PluginWrapper.getContext());
            builder.setChooserTitle("アプリケーションを選択");
            // Text and link are joined by one space into a single plain-text message.
            builder.setText(text + " " + url);
            builder.setType("text/plain");
            builder.startChooser();
        } catch (Exception e) {
            Log.d(LOG_TAG, "navigateToLine : " + e.getMessage());
        }
    }

    // パッケージが存在するかを取得
    private static boolean packageExists(String targetPackage){
        boolean isExists = false;
        PackageManager pm = PluginWrapper.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only apps with a launcher activity are listed, so an installed package without one
        // reports false.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

        if (list == null) {
            return isExists;
        }

        for(ResolveInfo info : list){
            if (info.activityInfo.packageName.equals(targetPackage)) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }
}
