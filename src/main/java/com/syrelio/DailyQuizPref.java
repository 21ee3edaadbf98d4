/*
 * Reads and writes the daily quiz's unlock time, playable flag and last quiz id in the QUIZ_PREF
 * preference file. Each setter commits at once, so a value is stored before the setter returns.
 */
package com.syrelio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The daily quiz's state, kept in its own preference file.
 */
public class DailyQuizPref {

    /**
     * Unlike the other keys, this one is private to the class.
     */
    private static final String PLAYABLE = "daily_quiz_playable";

    private SharedPreferences sp;

    public DailyQuizPref(Context context) {
        sp = context.getSharedPreferences(AppsContants.QUIZ_PREF, Context.MODE_PRIVATE);
    }

    public long getQuizUnlockTime() {
        // Returns 0 when no unlock time has been stored yet.
        return sp.getLong(AppsContants.DAILy_QUIZ_NEXT_TIME, 0);
    }

    public void setQuizUnlockTime(long unlockTime) {
        sp.edit().putLong(AppsContants.DAILy_QUIZ_NEXT_TIME, unlockTime).commit();
    }

    public void setDailyQuizAsPlayable(boolean playable) {
        sp.edit().putBoolean(PLAYABLE, playable).commit();
    }

    public int getLastQuizId() {
        // Returns 0 until a quiz id has been stored.
        return sp.getInt(AppsContants.DAILy_QUIZ_LAST_QUIZ, 0);
    }

    public void setLastQuizId(int lastQuizId) {
        sp.edit().putInt(AppsContants.DAILy_QUIZ_LAST_QUIZ, lastQuizId).commit();
    }
}
