/*
 * Runs a timed four-option quiz for the round and category stored in the "MyPrefs" preferences.
 * onCreate wires up the screen and starts LoadQuestionTask. That task posts the category, round
 * and language to the server and parses the reply into the static Questions list. It then starts
 * the 20-second countdown and attaches SectionsPagerAdapter, whose PlaceholderFragment pages show
 * each question's text or image. The option buttons belong to the activity: a tap colours the
 * choice right or wrong, and one second later nextQuestionRunnable either moves to the next page
 * and restarts the timer or, on the last page, opens the winner screen only when every question
 * scored 1. The countdown's onFinish does the same when time runs out, and static fields such as
 * ansstaus, hideoption and countDown carry state between these listeners, the runnables and
 * onResume.
 */
package com.syrelio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quizpager extends AppCompatActivity {
    TextView timerText;
    /**
     * Static, so the option runnables, the countdown's own onFinish, onDestroy and onBackPressed
     * all reach the same timer. It stays null until startCountDown runs after loading.
     */
    public static CountDownTimer countDown;
    long time;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Static, and read by nextQuestionRunnable and the countdown to find the current page index,
     * which is also the index into Questions.
     */
    public static ViewPager mViewPager;
    /**
     * Shared with PlaceholderFragment and SectionsPagerAdapter, and each page index equals an
     * index in this list. onCreate replaces it with a new empty list, and LoadQuestionTask fills
     * it from its background thread before the adapter is attached.
     */
    public static ArrayList<QuestionModel> Questions = new ArrayList<QuestionModel>();
    /**
     * Empty means no answer is pending for the current page. An option tap sets it to "1", and
     * whichever of nextQuestionRunnable or the next button runs first clears it, so one tap moves
     * the pager at most once.
     */
    public static String ansstaus = "";
    /**
     * Count of questions scored 1, recomputed from zero whenever the last page is scored.
     */
    public static int total = 0;
    /**
     * When non-empty, onResume parses it as a page index and hides two wrong options on that
     * question. Option taps, the hint label and the timer reset it to empty.
     */
    public static String hideoption = "";
    /**
     * Comma-joined keys of the chosen options, e.g. "option2", then "option2,option4" after two
     * answers. Scoring here uses each question's stored final answer instead.
     */
    public static String finalAmswer = "";
    private Button option1;
    private Button option2;
    private Button option3;
    private Button option4;
    Button next;
    /**
     * Filled in onResume with the option keys that differ from the right answer; one of them is
     * picked to stay visible.
     */
    ArrayList<String> otherOptions;
    Handler mHandler;
    MediaPlayer aClick;
    TextView categories;
    private AdView mAdView;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    LoadQuestionTask loadQuestionTask;

    /**
     * Opens the hint screen. The hint label posts this with a one-second delay, after saving the
     * current page index under POSITIONKEY.
     */
    public final Runnable goHintRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            Intent intent = new Intent(Quizpager.this, HintActivity.class);
            startActivity(intent);
        }

    };

    /**
     * Round and category ids read from "MyPrefs" in onCreate and sent as sub_round and cat_id when
     * the questions are loaded.
     */
    String round_id = "";
    String cat_id = "";
    String roundname = "";
    /**
     * Static holder of the last parsed server reply; the loop in doInBackground reads each
     * question object from it.
     */
    static JSONArray jsonArrayOfQuestions = null;
    String coin_balance = "";
    private int coinBalance;
    TextView coinBalanceText;
    String comming_status = "";

    /**
     * Capitalises the first character and every character that follows a space, and lowercases all
     * others, e.g. "the BIG cat" becomes "The Big Cat". An empty string returns "", and a null
     * argument throws NullPointerException at init.length(). Only ' ' counts as a separator, so
     * "x-ray" becomes "X-ray" and a tab does not start a new word.
     */
    public  static  String toCamelCase(final String init) {
        String result = "";


        if (init.length() == 0) {
            return result;
        }
        char firstChar = init.charAt(0);
        char firstCharToUpperCase = Character.toUpperCase(firstChar);
        result += firstCharToUpperCase;
        boolean prevCharIsWhiteSpace = false;
        char currentChar, prevChar, currentCharToLowerCase, currentCharToUpperCase;
        // Starts at 1 because the first character was already added in upper case; each step looks
        // back one character to choose the case.
        for (int i = 1; i < init.length(); i++) {
            currentChar = init.charAt(i);
            prevChar = init.charAt(i - 1);
            prevCharIsWhiteSpace = prevChar == ' ';
            if (prevCharIsWhiteSpace) {
                currentCharToUpperCase = Character.toUpperCase(currentChar);
                result += currentCharToUpperCase;
            } else {
                currentCharToLowerCase = Character.toLowerCase(currentChar);
                result += currentCharToLowerCase;
            }
        }
        return result;
    }

    /**
     * The option key of the last tap, "option1" to "option4", appended to finalAmswer when the
     * delayed runnable runs.
     */
    String answers = "";
    String cat_name = "";
    /**
     * Posted one second after an option tap, while the right or wrong background stays on screen.
     * If the next button already cleared ansstaus in that second, this does nothing. Otherwise it
     * either scores the run on the last page or records the answer and moves to the next page.
     */
    public final Runnable nextQuestionRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            if (!ansstaus.equals("")) {
                ansstaus = "";
                // Page index plus one equal to the list size means the current page is the last
                // one, e.g. index 9 of 10 questions.
                if ((mViewPager.getCurrentItem() + 1) == Questions.size()) {
                    finalAmswer = finalAmswer + "," + answers;
                    Log.e("answers", finalAmswer);
                    finalAmswer.split(",");
                    total = 0;
                    // Sums each question's stored final answer, "1" for right and "0" for wrong or
                    // unanswered. A value that is not a number is skipped by the catch and adds
                    // nothing. Example: 10 questions with 9 right gives a total of 9, which is
                    // below 10 and leads to the fail screen.
                    for (int ii = 0; ii < Questions.size(); ii++) {
                        try {
                            total = total + Integer.parseInt(Questions.get(ii).getFinalAnswers());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }

                    }
                    // Only a perfect score opens the winner screen. The timer is cancelled first
                    // so its onFinish cannot score the run again. finishAffinity closes this
                    // activity together with the activities below it in the task that share its
                    // affinity.
                    if (total == Questions.size()) {
                        countDown.cancel();
                        Intent intent = new Intent(Quizpager.this, CupWinnerActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        countDown.cancel();
                        Intent intent = new Intent(Quizpager.this, FailActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }
                } else {
                    // The first answer starts the list without a leading comma.
                    if (finalAmswer.equals("")) {
                        finalAmswer = answers;

                    } else {
                        finalAmswer = finalAmswer + "," + answers;

                    }
                    // Shows again any options a hint hid on the page just answered, before the
                    // pager moves on.
                    option1.setVisibility(View.VISIBLE);
                    option2.setVisibility(View.VISIBLE);
                    option3.setVisibility(View.VISIBLE);
                    option4.setVisibility(View.VISIBLE);
                    // Moving the pager fires onPageSelected, which re-enables and resets all four
                    // option buttons for the new question. start() then runs the same timer again
                    // from the full 20 seconds.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    countDown.start();

                }

            } else {
                ansstaus = "";
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are not restored when the screen is recreated (e.g. rotated): they read
        // Questions, which is emptied and loaded again below.
        super.onCreate(null);
        setContentView(R.layout.activity_quizpager);
        // Everything from here to the end of onCreate sits inside this check. The screen's setup,
        // the question load and all listeners therefore run only when the banner ad unit string is
        // non-empty.
        if (!TextUtils.isEmpty(getString(R.string.banner_home_footer))) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            timerText = (TextView) findViewById(R.id.timer);
            categories = (TextView) findViewById(R.id.categories);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Preferences supply the round id, category id and category name for this run.
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        round_id = AppsContants.sharedpreferences.getString("ROUNDKEY", "");
        cat_id = AppsContants.sharedpreferences.getString("CAT_IDKEY", "");
        cat_name = AppsContants.sharedpreferences.getString("CAT_NAMEKEY", "");
        categories.setText(cat_name);
        // A fresh list, so questions from an earlier run are not shown again. It is assigned
        // before the task starts, because the task adds to whatever list this static field holds.
        Questions = new ArrayList<QuestionModel>();
        // The load runs on a background thread while the rest of onCreate continues, so the
        // listeners below can fire before any questions exist.
        loadQuestionTask = new LoadQuestionTask(round_id, cat_id);
        loadQuestionTask.execute();
        option1 = (Button) findViewById(R.id.option1);
        option2 = (Button) findViewById(R.id.option2);
        option3 = (Button) findViewById(R.id.option3);
        option4 = (Button) findViewById(R.id.option4);
        mViewPager = (ViewPager) findViewById(R.id.container);
        // mSectionsPagerAdapter is still null here; onPostExecute creates the real adapter once
        // the questions are loaded.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        next = (Button) findViewById(R.id.next);
        final TextView questionCounter = (TextView) findViewById(R.id.textView6);
        TextView roundName = (TextView) findViewById(R.id.textView5);
        TextView hintLabel = (TextView) findViewById(R.id.textView7);
        ImageView back = (ImageView) findViewById(R.id.back);
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        roundname = AppsContants.sharedpreferences.getString("ROUNDNAMEKEY", "");
        roundName.setText(roundname);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        hintLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the current page index under POSITIONKEY and clears hideoption before the
                // hint screen opens. On return, onResume hides options only if hideoption has been
                // given a value in the meantime.
                playSound();
                hideoption="";
                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("POSITIONKEY", "" + mViewPager.getCurrentItem());
                editor.commit();
                mHandler = new Handler();
                mHandler.postDelayed(goHintRunnable, 1000);
            }
        });

        option1.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                playSound();
                // Marks an answer as pending for nextQuestionRunnable and the next button. The other
                // three options are dimmed and disabled so this question takes only one answer.
                ansstaus = "1";
                option2.setBackground(getResources().getDrawable(R.drawable.black));
                option3.setBackground(getResources().getDrawable(R.drawable.black));
                option4.setBackground(getResources().getDrawable(R.drawable.black));
                hideoption="";
                option2.setEnabled(false);
                option3.setEnabled(false);
                option4.setEnabled(false);
                answers = "option1";
                // Questions is empty until loading finishes. A tap before then throws
                // IndexOutOfBoundsException, which is logged, and no advance is scheduled, though
                // the other options stay disabled.
                try {
                    // The stored answer must equal the tapped option's key exactly. The result is
                    // kept on the question as "1" or "0" for scoring.
                    if (Questions.get(mViewPager.getCurrentItem()).getAnswers().equals("option1")) {
                        Questions.get(mViewPager.getCurrentItem()).setFinalAnswers("1");
                        option1.setBackground(getResources().getDrawable(R.drawable.rightbackground));
                    } else {
                        option1.setBackground(getResources().getDrawable(R.drawable.wrongbackground));
                        Questions.get(mViewPager.getCurrentItem()).setFinalAnswers("0");
                    }
                    // The tapped button stays enabled, so a second quick tap posts a second run.
                    // The first run clears ansstaus and advances; the later one then finds the
                    // flag empty and does nothing.
                    mHandler = new Handler();
                    mHandler.postDelayed(nextQuestionRunnable, 1000);


                } catch (IndexOutOfBoundsException e) {

                    Log.e("Quizpager", e.getLocalizedMessage());
                }

            }
        });
        // Same flow as option1 with "option2" as the key; option1, option3 and option4 are dimmed
        // and disabled.
        option2.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                playSound();
                ansstaus = "1";
                hideoption="";
                option1.setBackground(getResources().getDrawable(R.drawable.black));
                option3.setBackground(getResources().getDrawable(R.drawable.black));
                option4.setBackground(getResources().getDrawable(R.drawable.black));
                answers = "option2";
                option1.setEnabled(false);
                option3.setEnabled(false);
                option4.setEnabled(false);
                try {
                    if (Questions.get(mViewPager.getCurrentItem()).getAnswers().equals("option2")) {
                        Questions.get(mViewPager.getCurrentItem()).setFinalAnswers("1");
                        option2.setBackground(getResources().getDrawable(R.drawable.rightbackground));
                    } else {
                        Questions.get(mViewPager.getCurrentItem()).setFinalAnswers("0");
                        option2.setBackground(getResources().getDrawable(R.drawable.wrongbackground));
                    }
                    mHandler = new Handler();
                    mHandler.postDelayed(nextQuestionRunnable, 1000);


                } catch (IndexOutOfBoundsException e) {
                    Log.e("Quizpager", e.getLocalizedMessage());
                }

            }
        });
        // Same flow as option1 with "option3" as the key; the other three options are dimmed and
        // disabled.
        option3.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                playSound();
                ansstaus = "1";
                hideoption="";
                option1.setBackground(getResources().getDrawable(R.drawable.black));
                option2.setBackground(getResources().getDrawable(R.drawable.black));
                option4.setBackground(getResources().getDrawable(R.drawable.black));
                answers = "option3";
                option2.setEnabled(false);
                option1.setEnabled(false);
                option4.setEnabled(false);
                try {
                    if (Questions.get(mViewPager.getCurrentItem()).getAnswers().equals("option3")) {
                        Questions.get(mViewPager.getCurrentItem()).setFinalAnswers("1");
                        option3.setBackground(getResources().getDrawable(R.drawable.rightbackground));
                    } else {
                        Questions.get(mViewPager.getCurrentItem()).setFinalAnswers("0");
                        option3.setBackground(getResources().getDrawable(R.drawable.wrongbackground));
                    }
                    mHandler = new Handler();
                    mHandler.postDelayed(nextQuestionRunnable, 1000);


                } catch (IndexOutOfBoundsException e) {
                    Log.e("Quizpager", e.getLocalizedMessage());
                }
            }

        });

        // Same flow as option1 with "option4" as the key; the other three options are dimmed and
        // disabled.
        option4.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                playSound();
                ansstaus = "1";
                hideoption="";
                option1.setBackground(getResources().getDrawable(R.drawable.black));
                option2.setBackground(getResources().getDrawable(R.drawable.black));
                option3.setBackground(getResources().getDrawable(R.drawable.black));
                answers = "option4";
                option2.setEnabled(false);
                option3.setEnabled(false);
                option1.setEnabled(false);
                try {
                    if (Questions.get(mViewPager.getCurrentItem()).getAnswers().equals("option4")) {
                        Questions.get(mViewPager.getCurrentItem()).setFinalAnswers("1");
                        option4.setBackground(getResources().getDrawable(R.drawable.rightbackground));
                    } else {
                        Questions.get(mViewPager.getCurrentItem()).setFinalAnswers("0");
                        option4.setBackground(getResources().getDrawable(R.drawable.wrongbackground));
                    }
                    mHandler = new Handler();
                    mHandler.postDelayed(nextQuestionRunnable, 1000);


                } catch (IndexOutOfBoundsException e) {
                    Log.e("Quizpager", e.getLocalizedMessage());
                }


            }
        });


        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // Called repeatedly while the pager scrolls, and i is the page at the left edge.
                // The counter therefore reads "Question 3/10" while moving from the third page
                // toward the fourth, and "Question 4/10" once the fourth settles.
                questionCounter.setText("Question " + (i + 1) + "" + "/" + Questions.size());
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageSelected(int i) {
                option1.setEnabled(true);
                option2.setEnabled(true);
                option3.setEnabled(true);
                option4.setEnabled(true);

                option1.setBackground(getResources().getDrawable(R.drawable.black));
                option2.setBackground(getResources().getDrawable(R.drawable.black));
                option3.setBackground(getResources().getDrawable(R.drawable.black));
                option4.setBackground(getResources().getDrawable(R.drawable.black));
                option1.setText(Questions.get(i).getOption1());
                option2.setText(Questions.get(i).getOption2());
                option3.setText(Questions.get(i).getOption3());
                option4.setText(Questions.get(i).getOption4());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves on only after an option was tapped; clearing the flag lets one tap allow
                // one advance. Unlike nextQuestionRunnable, this neither records the answer nor restarts
                // the timer.
                if (!ansstaus.equals("")) {
                    ansstaus = "";
                    // A hint may have hidden two options on this question.
                    option1.setVisibility(View.VISIBLE);
                    option2.setVisibility(View.VISIBLE);
                    option3.setVisibility(View.VISIBLE);
                    option4.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                } else {
                    ansstaus = "";
                }
            }
        });


        // Shows a fixed snackbar message and has no other effect.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }


    }

    /**
     * Fetches the questions for one round and category. onPreExecute shows a progress dialog, and
     * doInBackground posts the form and fills the static Questions list. onPostExecute then either
     * closes the screen on error or starts the timer and attaches the pager adapter.
     */
    private class LoadQuestionTask extends AsyncTask<String, Void, String> {

        /**
         * Returned by doInBackground unchanged, so onPostExecute always receives "".
         */
        String result = "";
        /**
         * Set when the request or the JSON parsing fails, and read in onPostExecute on the UI
         * thread.
         */
        boolean IsError = false;
        ProgressDialog progressDialog;
        /**
         * These shadow the activity's fields of the same names and hold the values passed to the
         * constructor.
         */
        String round_id = "";
        String cat_id = "";
        String jsoprofile;
        String jsonStr;


        public LoadQuestionTask(String round_id, String cat_id) {
            this.round_id = round_id;
            this.cat_id = cat_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Quizpager.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Questions");
            // Cancelling the dialog only hides it; the request keeps running and onPostExecute
            // still follows.
            progressDialog.setCancelable(true);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread; MyPreference supplies the value sent as lang.
            MyPreference appPref = new MyPreference(Quizpager.this);
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(HttpUrlPath.urlPath + HttpUrlPath.actionshow_question);
            try {

                // The three form fields are URL-encoded into the POST body.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);

                nameValuePair.add(new BasicNameValuePair("cat_id", cat_id));
                nameValuePair.add(new BasicNameValuePair("sub_round", round_id));
                nameValuePair.add(new BasicNameValuePair("lang", appPref.getAppLanguage()));

                post.setEntity(new UrlEncodedFormEntity(nameValuePair));

                HttpResponse response = client.execute(post);

                HttpEntity httpEntity = response.getEntity();

                jsonStr = EntityUtils.toString(httpEntity);

                System.out.println("#####object registration=" + jsonStr);

                // The reply must be a JSON array; any other body throws JSONException and sets
                // IsError.
                jsonArrayOfQuestions = new JSONArray(jsonStr);


                for (int i = 0; i < jsonArrayOfQuestions.length(); i++) {

                    // Every listed key must be present in each object. getString throws
                    // JSONException for a missing one, which ends the loop and leaves the
                    // questions parsed so far in Questions. onPostExecute then closes the screen
                    // because IsError is set.
                    JSONObject c = jsonArrayOfQuestions.getJSONObject(i);

                    String id = c.getString("id");
                    String type = c.getString("type");
                    String image = c.getString("image");
                    String option1 = c.getString("option1");
                    String option2 = c.getString("option2");
                    String option3 = c.getString("option3");
                    String option4 = c.getString("option4");
                    String answers = c.getString("answers");
                    String question=c.getString("question");
                    String placeHolderImg=c.getString("placeHolderImg");

                    // Option texts are camel-cased before storing, and the answer string is passed
                    // as received, with "0" alongside. The last argument joins the raw option
                    // texts with commas, e.g. "red,blue,green,pink".
                    Questions.add(new QuestionModel(image, placeHolderImg, id, type,toCamelCase( option1), toCamelCase(option2),
                            toCamelCase(option3),  toCamelCase(option4),answers, "0",question,option1+","+option2+","+option3+","+option4));
                }

            } catch (final IOException e) {
                IsError = true;
                e.printStackTrace();

            } catch (final JSONException e) {
                IsError = true;
                e.printStackTrace();
            }

            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A network error or a malformed reply ends the quiz with a message.
            if (IsError) {
                Toast.makeText(Quizpager.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }


         // The countdown starts as soon as loading ends, even when the reply held no questions.
         startCountDown();
            // The option buttons belong to the activity, not the pages, so the texts for the first
            // page shown are set here; later pages get theirs in onPageSelected. With an empty
            // reply the buttons keep whatever text they had.
            if (Questions.size() != 0) {
                option1.setText(Questions.get(mViewPager.getCurrentItem()).getOption1());
                option2.setText(Questions.get(mViewPager.getCurrentItem()).getOption2());
                option3.setText(Questions.get(mViewPager.getCurrentItem()).getOption3());
                option4.setText(Questions.get(mViewPager.getCurrentItem()).getOption4());
            }
            // The adapter takes the same list object that doInBackground filled, and attaching it
            // creates the first page fragments.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), Questions);
            if (mViewPager != null) {
                mViewPager.setAdapter(mSectionsPagerAdapter);
            }
        }
    }

    public void hintDialog(View view) {
    }

    /**
     * Creates a 20-second timer that ticks every 20 ms, starts it at once and replaces the static
     * countDown. The runnables and onFinish call start() on this same timer for each new page.
     */
    public void startCountDown() {


        countDown = new CountDownTimer(20000, 20) {
            public void onTick(long millisUntilFinished) {
                // Shows the seconds left within the current minute as two digits. For example,
                // 12345 ms left gives 12 s minus 0 min, shown as "12", and 5000 ms shows "05". The
                // timer never exceeds 20 s, so the minute part is always 0.
                timerText.setText("" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                // Remaining milliseconds, updated on every tick.
                time = millisUntilFinished;
            }

            // When the countdown expires, an unanswered question keeps its loaded "0" and so
            // counts as wrong. On the last page the run is scored exactly as in nextQuestionRunnable.
            public void onFinish() {
                if ((mViewPager.getCurrentItem() + 1) == Questions.size()) {
                    total = 0;
                    for (int ii = 0; ii < Questions.size(); ii++) {
                        try {
                            total = total + Integer.parseInt(Questions.get(ii).getFinalAnswers());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                    if (total == Questions.size()) {
                        countDown.cancel();
                        Intent intent = new Intent(Quizpager.this, CupWinnerActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        countDown.cancel();
                        Intent intent = new Intent(Quizpager.this, FailActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }
                } else {
                    // Sets the fragment class's shared st flag to "1" and moves on without
                    // appending to finalAmswer, so the skipped question keeps its loaded "0".
                    PlaceholderFragment.st="1";
                    hideoption="";
                    option1.setVisibility(View.VISIBLE);
                    option2.setVisibility(View.VISIBLE);
                    option3.setVisibility(View.VISIBLE);
                    option4.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    // Runs the timer again from the full 20 seconds for the new page.
                    countDown.start();


                }


            }
        }.start();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quizpager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs on first start and each time the screen returns, for example from the hint screen.
        // It refreshes the coin balance from preferences and applies any pending option hiding.
        super.onResume();
        coinBalanceText=(TextView)findViewById(R.id.coin_balance);
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        comming_status = AppsContants.sharedpreferences.getString("COMMING_STATUSkey", "");
        coinBalanceText.setText(coin_balance);
        // hideoption holds a page index as a decimal string, e.g. "3" for the fourth question.
        if (!hideoption.equals("")){
            try
            {
                // An index outside Questions, for example while the list is still empty, throws
                // IndexOutOfBoundsException, which is logged and leaves all options as they were.
                String rightAnswer = Questions.get(Integer.parseInt(hideoption)).getAnswers();
        otherOptions = new ArrayList<String>();
        String arr[] = {"option1","option2","option3","option4"};
        // otherOptions holds the three options other than the right one. If the stored answer matches
        // none of the four, all four go in and the final else branch below treats the answer as
        // option4.
        for (int k=0; k<arr.length; k++){
            if (!rightAnswer.equals(arr[k])){
                otherOptions.add(arr[k]);
            }
        }
        // Picks one wrong option at random to stay visible alongside the right one, so exactly two
        // options remain shown.
        Random r= new Random();
        String keptOption = otherOptions.get(r.nextInt(otherOptions.size()));
        // Example: right answer "option3" and keptOption "option1" shows option1 and option3 and hides
        // option2 and option4.
        if (rightAnswer.equals("option1")){
            option1.setVisibility(View.VISIBLE);
            if (keptOption.equals("option2")){
                option2.setVisibility(View.VISIBLE);
                option3.setVisibility(View.GONE);
                option4.setVisibility(View.GONE);
            }
            else if (keptOption.equals("option3")){
                option3.setVisibility(View.VISIBLE);
                option2.setVisibility(View.GONE);
                option4.setVisibility(View.GONE);
            }
            else {
                option4.setVisibility(View.VISIBLE);
                option2.setVisibility(View.GONE);
                option3.setVisibility(View.GONE);
            }
        }
        else if (rightAnswer.equals("option2")){
            option2.setVisibility(View.VISIBLE);
            if (keptOption.equals("option1")){
                option1.setVisibility(View.VISIBLE);
                option3.setVisibility(View.GONE);
                option4.setVisibility(View.GONE);
            }
            else if (keptOption.equals("option3")){
                option1.setVisibility(View.GONE);
                option3.setVisibility(View.VISIBLE);
                option4.setVisibility(View.GONE);
            }
            else {
                option1.setVisibility(View.GONE);
                option4.setVisibility(View.VISIBLE);
                option3.setVisibility(View.GONE);
            }
        }
        else if (rightAnswer.equals("option3")){
            option3.setVisibility(View.VISIBLE);
            if (keptOption.equals("option1")){
                option1.setVisibility(View.VISIBLE);
                option2.setVisibility(View.GONE);
                option4.setVisibility(View.GONE);
            }
            else if (keptOption.equals("option2")){
                option1.setVisibility(View.GONE);
                option2.setVisibility(View.VISIBLE);
                option4.setVisibility(View.GONE);
            }
            else {
                option1.setVisibility(View.GONE);
                option4.setVisibility(View.VISIBLE);
                option2.setVisibility(View.GONE);
            }
        }
        else {
            option4.setVisibility(View.VISIBLE);
            if (keptOption.equals("option1")){
                option1.setVisibility(View.VISIBLE);
                option2.setVisibility(View.GONE);
                option3.setVisibility(View.GONE);
            }
            else if (keptOption.equals("option2")){
                option1.setVisibility(View.GONE);
                option2.setVisibility(View.VISIBLE);
                option3.setVisibility(View.GONE);
            }
            else {
                option1.setVisibility(View.GONE);
                option2.setVisibility(View.GONE);
                option3.setVisibility(View.VISIBLE);
            }
        }
            }
        catch (IndexOutOfBoundsException e) {
            Log.e("Quizpager", e.getLocalizedMessage());
        }

    }else {
            // With no pending hint, all four options are shown again.
            hideoption="";
            option1.setVisibility(View.VISIBLE);
            option2.setVisibility(View.VISIBLE);
            option3.setVisibility(View.VISIBLE);
            option4.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Supplies one PlaceholderFragment per question. The page count follows the size of the list
     * it was given, which is the object the static Questions held when the adapter was built.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        ArrayList<QuestionModel> Questions;

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<QuestionModel> Questions) {
            super(fm);
            this.Questions = Questions;

        }

        @Override
        public Fragment getItem(int position) {
            // Only the position is passed; the fragment reads its question from the static
            // Questions list.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {

            return Questions.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Every page reports the same title, "1".
            return "1";

        }
    }


    /**
     * Renders one question page: the question text, or an image when the question path has a file
     * name after its last "/". Its static option buttons and st flag are shared by every instance.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";
        Handler mHandler;
        Integer coinBalance;
        String roundname = "";
        String coin_balance = "";
        /**
         * Static, so the button from the most recently created page view replaces the one from
         * earlier pages.
         */
        public static Button option1;
        public static Button option2;
        public static Button option3;
        public static Button option4;
        ArrayList<String> otherOptions;
        public static String st="";

        /**
         * The index goes into the arguments bundle so it is still there when the framework
         * re-creates the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The framework needs a public no-argument constructor to re-create the fragment.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.player_round_one, container, false);
            LinearLayout layout =(LinearLayout)rootView.findViewById(R.id.linear);
            option1 = (Button) rootView.findViewById(R.id.option1);
            ImageView img = (ImageView) rootView.findViewById(R.id.img);
            RelativeLayout img_relative = (RelativeLayout) rootView.findViewById(R.id.img_relative);
            TextView textView = (TextView) rootView.findViewById(R.id.question);
            RelativeLayout question_relative = (RelativeLayout) rootView.findViewById(R.id.question_relative);

            // Index into the outer class's static Questions; it must be below that list's size
            // when the page is built.
            int i = getArguments().getInt(ARG_SECTION_NUMBER);

            option1.setText(Questions.get(i).getOption1());

                // Takes the part of the question path after the last "/"; an empty part shows the
                // question text, anything else shows the image. For example, "uploads/" gives ""
                // and shows the text, while "uploads/dog.png" gives "dog.png" and shows the image.
                // A path with no "/" is used whole, because lastIndexOf returns -1 and substring
                // starts at 0.
                if (Questions.get(i).getQuestion().substring(Questions.get(i).getQuestion().lastIndexOf("/") + 1).equals("")) {
                    textView.setText(Questions.get(i).getQuestionText());
                    img_relative.setVisibility(View.GONE);
                    question_relative.setVisibility(View.VISIBLE);
                }  else {
                    // The image loaded is the placeholder image under the local asset path. Spaces
                    // are written as %20 so Uri.parse keeps the name intact, e.g. "red car.png"
                    // becomes "red%20car.png".
                    String imagePath = HttpUrlPath.localAssetPath
                            + (Questions.get(i).getPlaceHolderImg()).replaceAll(" ", "%20");
                    // Glide shows the loading drawable as a thumbnail until the image arrives,
                    // then crops the image to fill the view with a cross-fade.
                    Glide.with(getActivity())
                            .load(Uri.parse(imagePath))
                            .centerCrop()
                            .crossFade()
                            .thumbnail(Glide
                                    .with(getActivity()).load(R.drawable.loading))
                            .into(img);
                    img_relative.setVisibility(View.VISIBLE);
                    question_relative.setVisibility(View.GONE);
                }

                return rootView;
        }

        /**
         * Shows an alert titled with the app name. Lollipop and later use the Material light alert
         * theme and older versions the default one; OK just closes the dialog.
         */
        public void hintsAlert() {

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                builder= new AlertDialog.Builder(getActivity(),android.R.style.Theme_Material_Light_Dialog_Alert);
            }
            else {
                builder= new AlertDialog.Builder(getActivity());
            }
            builder.setTitle(getResources().getString(R.string.app_name))
                    .setMessage("What is the functionality  of hints ? ")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })

                    .setIcon(R.drawable.player)
                    .show();

        }
    }

    public void playSound() {
        // A new MediaPlayer is created on every call, so quick taps can overlap. Each is released
        // when it has played.
        aClick = MediaPlayer.create(this, R.raw.tick);
        aClick.setOnCompletionListener(MediaPlayer::release);
        aClick.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDown can still be null if the screen closes before loading finishes. Cancelling stops
        // onFinish from opening result screens after this activity is gone.
        if (countDown != null) {
            countDown.cancel();
        }
        // A load still running must not start the timer once this screen is gone.
        if (loadQuestionTask != null) {
            loadQuestionTask.cancel(false);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. The timer is then cancelled so its onFinish
        // does not open a result screen later.
        super.onBackPressed();
        if (countDown != null) {
            countDown.cancel();
        }
    }

}
