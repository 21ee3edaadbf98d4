package com.syrelio.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrelio.MyPreference;

/**
 * Woken by HomeActivity's daily alarm: once a day has passed since the last daily coins, marks
 * them as due, and the next HomeActivity shows MyHelper.dailyCoinDialog.
 */
public class EveryDayCoinReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyPreference myPreference = new MyPreference(context);
        if (System.currentTimeMillis() - myPreference.getLastDailyCoinTime() >= AlarmManager.INTERVAL_DAY) {
            myPreference.setIsCheckedDailyCoin(false);
            myPreference.setLastDailyCoinTime();
        }
    }
}
