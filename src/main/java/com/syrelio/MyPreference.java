/*
 * Wraps the "MyPrefs" SharedPreferences with typed getters and setters for the last daily-coin
 * time, the daily-coin flag, the coin balance and the app language. The constructor creates one
 * editor that every setter reuses, and each setter commits synchronously.
 */
package com.syrelio;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Context context;

    //saving last time || daily coin
    private static final String LAST_DAILY_COIN_TIME = "LAST_DAILY_COIN_TIME";

    private static final String IS_CHECKED_DAILY_COIN = "IS_CHECKED_DAILY_COIN";

    private static final String KEY_app_lang = "app_lang";

    public MyPreference(Context context){
        this.context = context;
        sp = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public long getLastDailyCoinTime(){
        return sp.getLong(LAST_DAILY_COIN_TIME, 0);
    }

    public void setLastDailyCoinTime(){
        editor.putLong(LAST_DAILY_COIN_TIME, System.currentTimeMillis()).commit();
    }

    /**
     * The balance is stored as text: a missing key gives 0, while stored text that isn't numeric,
     * including an empty string, makes parseInt throw NumberFormatException.
     */
    public int getCoinBalance(){
        String coinBalance = sp.getString("COIN_BALANCEKEY", "0");
        return Integer.parseInt(coinBalance);
    }

    public void setCoinBalance(int coinBalance){
        editor.putString("COIN_BALANCEKEY", coinBalance + "").commit();;
    }

    public boolean isCheckedDailyCoin(){
        // Returns true when the flag was never written, so an absent flag counts as already
        // checked.
        return sp.getBoolean(IS_CHECKED_DAILY_COIN, true);
    }

    public void setIsCheckedDailyCoin(boolean isCheckedDailyCoin){
        editor.putBoolean(IS_CHECKED_DAILY_COIN, isCheckedDailyCoin).commit();
    }

    public String getAppLanguage(){
        return sp.getString(KEY_app_lang, "en");
    }

    public void setAppLanguage(String lang){
        editor.putString(KEY_app_lang, lang).commit();
    }
}
