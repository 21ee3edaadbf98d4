/*
 * Runs the home screen. It shows a banner ad, seeds a 500-coin balance on first run, schedules
 * daily alarms and wires the start, buy-coins, rate, like and share buttons. Most buttons play a
 * tick sound and post a Runnable through a new Handler, so the next screen opens about a second
 * later. State is shared with other screens through the "MyPrefs" SharedPreferences held in
 * AppsContants.sharedpreferences. onResume reloads the status flags, one of which rateUsRunnable
 * checks.
 */
package com.syrelio;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syrelio.receiver.EveryDayCoinReceiver;

import java.util.Date;

public class HomeActivity extends Activity {

    private AdView mAdView;
    Handler mHandler;
    Date userDob = new Date();
    Date today = new Date();
    /**
     * Loaded from preferences in onResume so they reflect values written elsewhere since the last
     * visit; of these only rateusStatus is read in this class.
     */
    String likestatus, whatsappstatus, facebookstatus, rateusStatus;
    /**
     * Read from preferences in onCreate; of these only coinBalance is acted on, to decide whether
     * to seed the starting balance.
     */
    String coinBalance = "", whatsapp_current_time = "", whatsapp_status = "",
            facebook_current_time, facebook_status;
    Button btn_startGame, btn_buyCoins, btn_RateUs, btn_fbLike, btn_shareApp;
    int updateBalnce;
    MediaPlayer aClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // All setup below, including the button listeners, alarms and daily-coin dialog, sits
        // inside this check and runs only when the banner_home_footer string is non-empty.
        if(!TextUtils.isEmpty(getString(R.string.banner_home_footer))){
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Every override here has an empty body except onAdOpened, which only calls the
            // parent.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            mAdView.loadAd(adRequest);


            DailyQuizPref dailyQuizPref = new DailyQuizPref(this);
            // The unlock time is set to MyHelper's next date only when the stored value is 0; any
            // nonzero value is kept across launches.
            if (dailyQuizPref.getQuizUnlockTime() == 0) {
                dailyQuizPref.setQuizUnlockTime(MyHelper.getNextDateInMillis());
            }
            // 24hours
            MyHelper.startDailyQuizAlarm(this, MyHelper.getNextDateInMillis(), AlarmManager.INTERVAL_DAY);

            btn_startGame = (Button) findViewById(R.id.buttonStart);
            btn_buyCoins = (Button) findViewById(R.id.buttonGetCoins);
            btn_RateUs = (Button) findViewById(R.id.rate_us);
            btn_fbLike = (Button) findViewById(R.id.fb_like);
            btn_shareApp = (Button) findViewById(R.id.share_app);

            AppsContants.sharedpreferences = getSharedPreferences(
                    "MyPrefs", Context.MODE_PRIVATE);
            // An empty string means no balance has been stored yet, the case handled just below.
            coinBalance = AppsContants.sharedpreferences.getString(
                    "COIN_BALANCEKEY", "");
            whatsapp_current_time = AppsContants.sharedpreferences.getString(
                    " WHATSAPP_current_timeKEY", "");
            facebook_current_time = AppsContants.sharedpreferences.getString(
                    "FACEBOOK_current_timeKEY", "");
            whatsapp_status = AppsContants.sharedpreferences.getString(
                    "WHATSAPP_STATUSKEY", "");
            facebook_status = AppsContants.sharedpreferences.getString(
                    "FACEBOOK_STATUSKey", "");
            // First run: the store gets a balance of 500 coins. The local coinBalance field stays
            // "" because only the store is written.
            if (coinBalance.equals("")) {
                AppsContants.sharedpreferences = getSharedPreferences(
                        "MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences
                        .edit();
                editor.putString("COIN_BALANCEKEY", "500");
                editor.commit();
            }

            btn_startGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSound();
                    mHandler = new Handler();
                    // The Runnable runs about one second after the tick sound starts, on the main
                    // thread's looper.
                    mHandler.postDelayed(startGameRunnable, 1000);
                }
            });
            btn_buyCoins.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    playSound();
                    mHandler = new Handler();
                    mHandler.postDelayed(buyCoinsRunnable, 1000);
                }
            });
            btn_RateUs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    playSound();
                    mHandler = new Handler();
                    mHandler.postDelayed(rateUsRunnable, 1000);
                }
            });
            btn_fbLike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the other buttons, this one plays no sound and opens at once; the
                    // page address is handed over through the LINKKey preference rather than as an
                    // Intent extra.
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences
                            .edit();
                    editor.putString(
                            "LINKKey",
                            "https://social.example/quiz-apps-page/");
                    editor.commit();
                    startActivity(new Intent(HomeActivity.this,
                            WebViewActivity.class));
                }
            });
            btn_shareApp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    playSound();
                    mHandler = new Handler();
                    mHandler.postDelayed(shareAppRunnable, 1000);
                }
            });

            // Only shows a warning; setup continues either way, and startGameRunnable checks the
            // network again when the start button is tapped.
            if (!MyHelper.isNetworkConnected(HomeActivity.this)) {
                AlertDialog alertDialog = new AlertDialog.Builder(
                        HomeActivity.this).create();
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage(getString(R.string.network_lost));

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_text),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                alertDialog.show();
            }

            Intent alarmIntent = new Intent(HomeActivity.this, EveryDayCoinReceiver.class);
            // Request code 0 and flags 0 give back the same PendingIntent for an equal Intent on
            // later launches, so scheduling it again replaces the earlier alarm instead of adding
            // another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // First trigger is now, then roughly once a day; the timing is inexact so the system
            // can batch it, and RTC_WAKEUP wakes the device for it.
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

            MyPreference myPreference = new MyPreference(this);
            // isCheckedDailyCoin() returns true when the flag was never written, so the dialog
            // shows only after the flag has been stored as false. It is then set back to true,
            // which limits it to one showing per reset.
            if(!myPreference.isCheckedDailyCoin()){
                MyHelper.dailyCoinDialog(HomeActivity.this);

                myPreference.setIsCheckedDailyCoin(true);
            }
        }

    }


    public final Runnable buyCoinsRunnable = new Runnable() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

        public void run() {
            // With FLAG_ACTIVITY_CLEAR_TOP, if BuyCoinsActivity is already in the task, the
            // activities above it are closed instead of a second copy being stacked.
            Intent i = new Intent(HomeActivity.this, BuyCoinsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    };

    public final Runnable startGameRunnable = new Runnable() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

        public void run() {
            // Connectivity is checked again at tap time; when offline, the same dialog as in
            // onCreate appears and the screen stays as it is.
            if(MyHelper.isNetworkConnected(HomeActivity.this)){
                Intent i = new Intent(HomeActivity.this, RoundRecyclerActivity.class);
                startActivity(i);
            }else {
                AlertDialog alertDialog = new AlertDialog.Builder(
                        HomeActivity.this).create();
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setMessage(getString(R.string.network_lost));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_text),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
            }

        }
    };

    public final Runnable rateUsRunnable = new Runnable() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

        public void run() {
            // rateusStatus comes from onResume. The first tap stores "1" under RATEUS_STATUSKEY;
            // later taps skip the write but still open the store page.
            if (rateusStatus.equals("")) {
                AppsContants.sharedpreferences = getSharedPreferences(
                        "MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences
                        .edit();
                editor.putString("RATEUS_STATUSKEY", "1");
                editor.commit();
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.syrelio"));
            startActivity(intent);

        }
    };

    public final Runnable shareAppRunnable = new Runnable() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

        public void run() {

            // ACTION_SEND with type text/plain lets the user pick any installed app that accepts
            // shared text.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is the localized blurb, a period, a newline and then the store link.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.very_interesting_game)+".\nhttps://play.google.com/store/apps/" +
                    "details?id=com.syrelio");

            startActivity(share);
        }
    };

    public void playSound() {
        // Each call makes its own MediaPlayer and releases it on completion, so overlapping taps
        // each play to the end.
        aClick = MediaPlayer.create(HomeActivity.this, R.raw.tick);
        aClick.setOnCompletionListener(MediaPlayer::release);
        aClick.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and each time the screen returns to the foreground, so
        // rateUsRunnable sees a flag written since the last visit.
        AppsContants.sharedpreferences = getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        likestatus = AppsContants.sharedpreferences.getString(
                "LIKE_STATUSKEY", "");

        whatsappstatus = AppsContants.sharedpreferences.getString(
                "WHATSAPP_STATUSKEY", "");

        facebookstatus = AppsContants.sharedpreferences.getString(
                "FACEBOOK_STATUSKey", "");
        rateusStatus = AppsContants.sharedpreferences.getString(
                "RATEUS_STATUSKEY", "");
    }

}
