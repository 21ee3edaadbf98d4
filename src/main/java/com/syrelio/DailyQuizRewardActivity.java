/*
 * Credits coins for a finished daily quiz and shows the result screen. onCreate plays a win sound
 * and starts loading a full-screen interstitial ad. It sums the per-question scores held in
 * DailyQuizpager.listOfQuestions, turns the total into a coin reward and adds that to the balance
 * kept as a string in the "MyPrefs" shared preferences. The share button, the next-level button
 * and the back key lead on from here. The latter two return to RoundRecyclerActivity and show the
 * ad if it has loaded.
 */
package com.syrelio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DailyQuizRewardActivity extends Activity{

    Button shareresult, btnnextlevel;
    RelativeLayout mrl_main_bg;
    ImageView miv_congratsImage, miv_rewardImage;
    TextView mtv_reward;
    /**
     * Coins earned this run; the share text and the zero-reward check both read it.
     */
    int rewardedCoins;
    InterstitialAd mInterstitialAd;
    String coinBalance;
    MediaPlayer aClick;
    /**
     * Running total of the parsed getFinalAnswers values, starting at zero so the loop can add to
     * it.
     */
    int rightQuiz=0;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_reward);
        aClick = MediaPlayer.create(this, R.raw.win);
        aClick.start();
        // All setup below, including the views, the click handlers and the coin credit, runs only
        // when the interstitial ad unit string is non-empty.
        if (!TextUtils.isEmpty(getString(R.string.interstitial_full_screen))) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mtv_reward = (TextView) findViewById(R.id.xtv_reward);

            // Each question's final answer is a numeric string. For example, values "1", "0" and
            // "1" give rightQuiz 2, and rewardedCoins is then 2 times
            // DAILY_QUIZ_REWARD_MULITIPLIER.
            for (int i = 0; i < DailyQuizpager.listOfQuestions.size(); i++) {
                rightQuiz = rightQuiz + Integer.parseInt(DailyQuizpager.listOfQuestions.get(i).getFinalAnswers());
            }
            rewardedCoins = rightQuiz * AppsContants.DAILY_QUIZ_REWARD_MULITIPLIER;
            mtv_reward.setText(getString(R.string.you_win) + " + " + rewardedCoins);
            AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            coinBalance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
            // The new balance is computed on every creation, but the check below stores it only on
            // the first one.
            int integer_coin_balance = Integer.parseInt(coinBalance) + rewardedCoins;
            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
            // commit() writes synchronously. The credit is made on the first onCreate only, not
            // when the screen is recreated (e.g. rotated).
            if (savedInstanceState == null)
                editor.putString("COIN_BALANCEKEY", "" + integer_coin_balance).commit();

            shareresult = (Button) findViewById(R.id.shareresult);
            shareresult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Soccer Quiz");
                    // The share text puts this run's coin count between localized strings.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_hurry) + " " + rewardedCoins +
                            getString(R.string.coins) + ".\n" + getString(R.string.very_interesting_game) +
                            ".\n" + "https://play.google.com/store/apps/details?id=com.syrelio");
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            });

            btnnextlevel=(Button) findViewById(R.id.nextlevel);
            btnnextlevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If a RoundRecyclerActivity is already in the task, CLEAR_TOP closes the
                    // activities above it, this one included, instead of stacking a new copy.
                    startActivity(new Intent(DailyQuizRewardActivity.this, RoundRecyclerActivity.class).
                            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    showInterstitialAd();
                }
            });
            mrl_main_bg=(RelativeLayout)findViewById(R.id.xrl_reward_container);
            miv_congratsImage=(ImageView)findViewById(R.id.imageView9);
            miv_rewardImage=(ImageView)findViewById(R.id.trophy);

            // A zero reward swaps in the lose background and face image, hides the congratulation
            // image and replaces the "you win" text set earlier.
            if (rewardedCoins==0){
                mrl_main_bg.setBackground(getResources().getDrawable(R.drawable.win_gradient));
                miv_congratsImage.setVisibility(View.INVISIBLE);
                miv_rewardImage.setImageResource(R.drawable.loseface);
                mtv_reward.setText(getString(R.string.you_got) + " "+ rewardedCoins);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; the ad is then shown and the round list brought forward.
        super.onBackPressed();
        showInterstitialAd();
        startActivity(new Intent(this, RoundRecyclerActivity.class).
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The win sound player is released on the first pause, and since it is created only in
        // onCreate, it does not play again on resume.
        aClick.release();
    }

    /**
     * Shows the ad only once its load has completed; otherwise the tap or back press just
     * navigates.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
