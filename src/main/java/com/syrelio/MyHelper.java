/*
 * Holds static helpers used by the screens: a tick sound, a network check, the next local
 * midnight, the repeating alarm that opens the daily quiz, and the daily coin credit with its
 * dialog. None of them keeps state between calls. Coins are stored through MyPreference.
 */
package com.syrelio;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Calendar;

public class MyHelper {

    public static final int DAILY_COINS = 50;

    public static void playSound(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.tick);
        // Each call creates its own player, and the player frees itself once the sound ends.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, and this returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Midnight at the start of the next day, in local time.
     */
    public static long getNextDateInMillis() {
        Calendar calendar = Calendar.getInstance();
        // Suppose it is 15:30:12.345 on the 31st. Zeroing the fields gives 00:00:00.000 on the
        // 31st, and adding one day gives midnight of the 1st of the next month. Calendar rolls the
        // month over.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Opens DailyQuizStartupActivity at firstAt and then every interval. The same request code
     * replaces an alarm set before.
     */
    public static void startDailyQuizAlarm(Context context, long firstAt, long interval) {
        Intent intent = new Intent(context, DailyQuizStartupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts firstAt in wall-clock milliseconds and may wake the device.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, firstAt, interval, pendingIntent);
    }

    public static void dailyCoinDialog(Activity activity) {
        MyPreference myPreference = new MyPreference(activity);
        // The coins are credited before the dialog appears, so they count even if the dialog is
        // never dismissed. The OK button has no listener and only closes the dialog.
        myPreference.setCoinBalance(myPreference.getCoinBalance() + DAILY_COINS);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.daily_coins, DAILY_COINS))
                .setPositiveButton(R.string.ok_text, null)
                .show();
    }
}
