/*
 * Collects the string keys and fixed values that other classes share, together with one static
 * SharedPreferences field. Most keys are the constant's name with a "KEY" suffix, so a stored
 * value is found only if reader and writer use the same constant.
 */
package com.syrelio;

import android.content.SharedPreferences;

public class AppsContants {

    public static final String POSITION="POSITIONKEY";
    public static final String LINK="LINKKey";
    public static final String LIKE_STATUS="LIKE_STATUSKEY";
    public static final String RATEUS_STATUS="RATEUS_STATUSKEY";
    public static final String WHATSAPP_STATUS="WHATSAPP_STATUSKEY";
    public static final String FACEBOOK_STATUS="FACEBOOK_STATUSKey";
    public static final String COMMING_STATUS="COMMING_STATUSkey";
    public static final String COIN_BALANCE="COIN_BALANCEKEY";
    public static final String FACEBOOK_current_time="FACEBOOK_current_timeKEY";
    public static final String WHATSAPP_current_time=" WHATSAPP_current_timeKEY";
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String CAT_NAME="CAT_NAMEKEY";
    public static final String CAT_DESC="CAT_DESCKEY";
    public static final String CAT_ID="CAT_IDKEY";
    public static final String CAT_IMAGE="CAT_IMAGEKEY";
    public static final String  ROUND="ROUNDKEY";
    public static final String  ROUNDNAME="ROUNDNAMEKEY";
    public static final String  WINNING_ROUND="WINNING_ROUNDKEY";
    public static final String LAST_ROUND="LAST_ROUNDKey";

   public static final  String WINNING_CAT="WINNING_CATKEY";
    /**
     * Nothing in this class assigns this field, so it stays null until other code sets it; it is
     * static, so every caller shares the one handle.
     */
    public static SharedPreferences sharedpreferences;



    /**
     * The daily quiz names below use lowercase strings instead of the suffix pattern above.
     */
    public static final String  QUIZ_PREF="daily_quiz_pref";

    /**
     * Unlike its neighbours, this is a plain int value of 10, not a key string.
     */
    public static final int  DAILY_QUIZ_REWARD_MULITIPLIER=10;
    public static final String  DAILy_QUIZ_LAST_TIME="daily_quiz_last_time";
    public static final String  DAILy_QUIZ_NEXT_TIME="daily_quiz_next_time";
    public static final String DAILy_QUIZ_LAST_QUIZ="";
    public static final int DAILy_QUIZ_REWARD=0;

}
