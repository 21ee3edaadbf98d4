/*
 * Lets the player spend stored coins on one of two hints, one costing 50 coins and one costing
 * 100. Both handlers read the balance from the "MyPrefs" SharedPreferences, subtract the cost,
 * write the result back as text with COMMING_STATUSkey set to "1", and close the screen. When the
 * balance is below the cost, EarnCoinsActivity opens about a second later instead. The 50-coin
 * hint hands the stored POSITIONKEY value to Quizpager.hideoption. The 100-coin hint marks the
 * current Quizpager question's final answer "1" and, on the last question, scores the whole quiz
 * and opens a win or fail screen.
 */
package com.syrelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class HintActivity extends Activity {


   /**
    * New balance after a deduction, computed from coin_balance and stored back as text.
    */
   int coinBalance;
   Handler mHandler;
    MediaPlayer aClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        AppsContants.sharedpreferences = getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        // The cost checks in both click handlers compare against this value read at creation; the
        // spend paths re-read the store just before subtracting.
        coin_balance = AppsContants.sharedpreferences.getString(
                "COIN_BALANCEKEY", "");

        RelativeLayout remove_2 = (RelativeLayout) findViewById(R.id.remove_2);
        RelativeLayout remove_complete = (RelativeLayout) findViewById(R.id.remove_complete);
        remove_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Integer.parseInt(coin_balance) < 50) {
                    playSound();
                    mHandler = new Handler();
                    // EarnCoinsActivity opens about one second after the tick sound starts, and
                    // this screen stays open beneath it.
                    mHandler.postDelayed(earnCoinsRunnable, 1000);

                } else {
                    playSound();
                    try {
                        AppsContants.sharedpreferences = getSharedPreferences(
                                "MyPrefs", Context.MODE_PRIVATE);
                        coin_balance = AppsContants.sharedpreferences.getString(
                                "COIN_BALANCEKEY", "");
                        position = AppsContants.sharedpreferences.getString(
                                "POSITIONKEY", "");

                        // Example: a stored "120" gives 70. A non-numeric stored value throws here
                        // and is caught below, so nothing is written and the screen stays open.
                        coinBalance = Integer.parseInt(coin_balance) - 50;
                        AppsContants.sharedpreferences = getSharedPreferences(
                                "MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences
                                .edit();
                        editor.putString("COIN_BALANCEKEY", ""
                                + coinBalance);

                        editor.putString("COMMING_STATUSkey", "1");

                        // commit() writes synchronously, so the new balance and status are stored
                        // before finish() runs.
                        editor.commit();
                        // The position read from POSITIONKEY is passed on through a static field
                        // of Quizpager, the only output of the 50-coin hint besides the deduction.
                        Quizpager.hideoption = position;
                       finish();
                    } catch (NumberFormatException e) {
                        Toast.makeText(HintActivity.this, "Please Try Again",
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });
        remove_complete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Integer.parseInt(coin_balance) < 100) {
                    playSound();
                    mHandler = new Handler();
                    mHandler.postDelayed(earnCoinsRunnable, 1000);

                } else {
                    playSound();
                    try {
                        AppsContants.sharedpreferences = getSharedPreferences(
                                "MyPrefs", Context.MODE_PRIVATE);
                        coin_balance = AppsContants.sharedpreferences.getString(
                                "COIN_BALANCEKEY", "");

                        coinBalance = Integer.parseInt(coin_balance) - 100;
                        AppsContants.sharedpreferences = getSharedPreferences(
                                "MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences
                                .edit();
                        editor.putString("COIN_BALANCEKEY", ""
                                + coinBalance);
                        editor.putString("COMMING_STATUSkey", "1");

                        editor.commit();
                        // finish() only schedules this activity to close; the Quizpager updates
                        // below still run within this same click.
                        finish();


                        // Marks the question currently shown in Quizpager's pager with the final
                        // answer "1".
                        Quizpager.Questions.get(Quizpager.mViewPager.getCurrentItem()).setFinalAnswers("1");

                        // True only on the last page: with 10 questions, current item 9 gives 9 +
                        // 1 == 10.
                        if(Quizpager.Questions.size()==Quizpager.mViewPager.getCurrentItem()+1)
                        {
                            int total=0;
                            for(int ii=0;ii< Quizpager.Questions.size();ii++)
                            {

                                try{
                                    // Entries that don't parse as integers throw, are logged and
                                    // add nothing to the total.
                                    total+=Integer.parseInt(Quizpager.Questions.get(ii).getFinalAnswers());
                                }catch (NumberFormatException e)
                                {

                                        e.printStackTrace();

                                }
                            }
                            // Example: 10 questions each holding "1" sum to 10 and open
                            // CupWinnerActivity; if one holds "0" the sum is 9 and FailActivity
                            // opens. Both branches cancel countDown first, and finishAffinity()
                            // also closes the activities below this one in the task.
                            if(total== Quizpager.Questions.size())
                            {
                                Quizpager.countDown.cancel();
                                startActivity(new Intent(HintActivity.this,
                                        CupWinnerActivity.class));
                                finishAffinity();
                            }
                            else
                            {
                                Quizpager.countDown.cancel();
                                startActivity(new Intent(HintActivity.this,
                                        FailActivity.class));
                                finishAffinity();
                            }
                        }
                        else {
                            // Not the last question: countDown.onFinish() is called at once instead
                            // of waiting for the timer.
                            Quizpager.countDown.onFinish();
                        }

                    } catch (NumberFormatException e) {
                        Toast.makeText(HintActivity.this, "Please Try Again",
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    String coin_balance = "", position = "";

    /**
     * Posted from both hint handlers when the balance is below that hint's cost.
     */
    public final Runnable earnCoinsRunnable = new Runnable() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

        public void run() {
            Intent i = new Intent(HintActivity.this, EarnCoinsActivity.class);
            startActivity(i);
        }
    };

    /**
     * Creates a new MediaPlayer on every call, released when it has played.
     */
    public void playSound(){
        aClick = MediaPlayer.create(HintActivity.this, R.raw.tick);
        aClick.setOnCompletionListener(MediaPlayer::release);
        aClick.start();
    }
}
