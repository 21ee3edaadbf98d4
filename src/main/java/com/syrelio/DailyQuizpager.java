/*
 * Runs a timed daily quiz. On opening it marks the quiz unplayable until the next day, fetches the
 * questions from the server in a background task, and pages through them one at a time. Each pager
 * page shows only the question text or image, which it reads from the static listOfQuestions by
 * position. The four answer buttons belong to the activity and are refilled whenever a page is
 * selected. A tap is checked against the current question's answers string, and a wrong answer,
 * the 20-second timer running out or the end of the last page opens the reward screen; static
 * fields such as lastQuizId, ListOfOptionSelected and currentQuizAttempted carry state between the
 * pager, the click handler and the delayed runnable that moves to the next page.
 */
package com.syrelio;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

public class DailyQuizpager extends AppCompatActivity implements View.OnClickListener {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Shared by the activity, the pager adapter and every PlaceholderFragment. The background task
     * appends to it and each page reads its entry by position, so list order is page order.
     */
    public static ArrayList<QuestionModel> listOfQuestions = new ArrayList<>();
    public static ViewPager mViewPager;
    MediaPlayer aClick;
    public static String appLanguage;
    /**
     * Set to "1" by updateGui and reset to "" by nextQuestionRunnable. Because the first runnable
     * clears it, two correct taps made before the delayed runnable fires advance only one page;
     * the second runnable finds "" and does nothing.
     */
    public static String currentQuizAttempted = "";
    public static String hideoption = "";
    /**
     * Comma-separated option keys, such as "option1,option3". Only correctly answered questions
     * reach it, because a wrong answer opens the reward screen before the runnable is posted.
     * Nothing in this class clears it.
     */
    public static String ListOfOptionSelected = "";
    TextView mtv_timer, mtv_coinBalance, mtv_questionCounter, mtv_roundTitle;
    ImageView miv_back;
    private Button mbtn_option1, mbtn_option2, mbtn_option3, mbtn_option4;

    DailyQuizPref dailyQuizPref;

    private AdView mAdView;
    Button[] arrayOfButtons;

    static JSONArray jsonArrayOfQuestions = null;
    Handler mHandler;
    LoadQuestionTask loadQuestionTask;
    /**
     * Id of the question last shown. It is saved through dailyQuizPref and sent as quiz_id by the
     * next LoadQuestionTask.
     */
    public static int lastQuizId;
    /**
     * Milliseconds left on the running timer, refreshed on every tick.
     */
    long time;
    /**
     * Key of the latest tapped option, such as "option2", which nextQuestionRunnable appends to
     * ListOfOptionSelected.
     */
    String optionSelected = "";
    TextView mtv_categories, mtv_hint;

    String round_id = "", cat_id = "", roundname = "", coin_balance = "";

    /**
     * Static so that the runnable and startRewardActivity can reach it; each startCountDown call
     * replaces it with a new timer.
     */
    public static CountDownTimer countDown;

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are not restored when the screen is recreated (e.g. rotated): they read
        // listOfQuestions, which is emptied and loaded again below.
        super.onCreate(null);
        setContentView(R.layout.activity_daily_quizpager);
        Toolbar toolbar = (Toolbar) findViewById(R.id.x_dailyquiz_toolbar);
        setSupportActionBar(toolbar);

        mtv_timer = (TextView) findViewById(R.id.xtv_timer);
        mtv_coinBalance = (TextView) findViewById(R.id.xtv_coin_balance);

        mtv_questionCounter = (TextView) findViewById(R.id.xtv_question_counter);
        mtv_roundTitle = (TextView) findViewById(R.id.xtv_round);





        miv_back=(ImageView)findViewById(R.id.xiv_back);
        miv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity together with the activities below it in the
                // same task.
                finishAffinity();
            }
        });

        mbtn_option1 = (Button) findViewById(R.id.xbtn_dailyquiz_option1);
        mbtn_option1.setOnClickListener(this);
        mbtn_option2 = (Button) findViewById(R.id.xbtn_dailyquiz_option2);
        mbtn_option2.setOnClickListener(this);
        mbtn_option3 = (Button) findViewById(R.id.xbtn_dailyquiz_option3);
        mbtn_option3.setOnClickListener(this);
        mbtn_option4 = (Button) findViewById(R.id.xbtn_dailyquiz_option4);
        mbtn_option4.setOnClickListener(this);

        // Index n-1 holds the button for option n, the mapping that updateGui relies on.
        arrayOfButtons = new Button[]{mbtn_option1, mbtn_option2, mbtn_option3, mbtn_option4};

        mViewPager = (ViewPager) findViewById(R.id.x_dailyquiz_container);
        // mSectionsPagerAdapter is still null at this point, so the pager shows no pages until
        // onPostExecute sets a real adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);



        dailyQuizPref = new DailyQuizPref(this);
        // These preferences are written before the load starts, so they take effect even when
        // loading fails or the screen is left at once.
        dailyQuizPref.setDailyQuizAsPlayable(false);
        dailyQuizPref.setQuizUnlockTime(MyHelper.getNextDateInMillis());
        lastQuizId = dailyQuizPref.getLastQuizId();
        // A fresh static list, so questions from an earlier visit are not appended to.
        listOfQuestions = new ArrayList<>();


        MyPreference myPreference = new MyPreference(this);
        appLanguage=myPreference.getAppLanguage();
        // Load the daily quiz questions in the background.
        loadQuestionTask = new LoadQuestionTask(lastQuizId, appLanguage);
        loadQuestionTask.execute();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is built from the position, so position 2 of 5 questions reads
                // "Question 3/5". During a swipe, position is the leftmost page currently visible.
                mtv_questionCounter.setText(getString(R.string.question) + " " + (position + 1) + "/" + listOfQuestions.size());
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageSelected(int position) {
                    // The id is parsed as an int, so a non-numeric id throws
                    // NumberFormatException. The saved value is what the next LoadQuestionTask
                    // sends as quiz_id.
                    lastQuizId = Integer.parseInt(listOfQuestions.get(mViewPager.getCurrentItem()).getId());
                Log.d("devlog", "onPageSelected:LastQuizId " + lastQuizId);
                dailyQuizPref.setLastQuizId(lastQuizId);


                //setting all button background black after moving to other page
                    mbtn_option1.setEnabled(true);
                    mbtn_option2.setEnabled(true);
                    mbtn_option3.setEnabled(true);
                    mbtn_option4.setEnabled(true);
                    mbtn_option1.setBackground(getResources().getDrawable(R.drawable.black));
                    mbtn_option2.setBackground(getResources().getDrawable(R.drawable.black));
                    mbtn_option3.setBackground(getResources().getDrawable(R.drawable.black));
                    mbtn_option4.setBackground(getResources().getDrawable(R.drawable.black));


                    //setting text for buttons
                    mbtn_option1.setText(listOfQuestions.get(position).getOption1());
                    mbtn_option2.setText(listOfQuestions.get(position).getOption2());
                    mbtn_option3.setText(listOfQuestions.get(position).getOption3());
                    mbtn_option4.setText(listOfQuestions.get(position).getOption4());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Fetches the questions and appends them to listOfQuestions. A network or JSON error ends the
     * quiz with a message.
     */
    private class LoadQuestionTask extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        /**
         * Never reassigned, so doInBackground always returns "". The outcome reaches onPostExecute
         * through IsError and listOfQuestions instead.
         */
        String result = "";
        boolean IsError = false;
        String jsonStr;
        String lastQuestionId;
        String language = "";

        public LoadQuestionTask(int lastQuiz, String lang) {
            this.lastQuestionId = String.valueOf(lastQuiz);
            language = lang;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DailyQuizpager.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Questions");
            // Because the dialog is cancelable, a user who dismisses it leaves isShowing false in
            // onPostExecute. The preference and alarm block there is then skipped.
            progressDialog.setCancelable(true);
            progressDialog.show();


        }

        @Override
        protected String doInBackground(String... voids) {

            HttpClient client = new DefaultHttpClient();
            // A form-encoded POST carrying two fields, quiz_id and lang.
            HttpPost post = new HttpPost(HttpUrlPath.urlPath + HttpUrlPath.actionshow_daily_quiz);
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("quiz_id", lastQuestionId));
                nameValuePair.add(new BasicNameValuePair("lang", language));
                post.setEntity(new UrlEncodedFormEntity(nameValuePair));
                Log.d("devlog", "url path " + post.toString());
                // EXECUTING THE REQUEST
                HttpResponse httpResponse = client.execute(post);
                jsonStr = EntityUtils.toString(httpResponse.getEntity());

                System.out.println("#####object registration=" + jsonStr);
                // The body must be a JSON array. Every key read below is required: getString
                // throws on a missing key, which stops the loop and fails the load.
                jsonArrayOfQuestions = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArrayOfQuestions.length(); i++) {
                    JSONObject question = jsonArrayOfQuestions.getJSONObject(i);
                    String id = question.getString("id");
                    String type = question.getString("type");
                    String image = question.getString("image");
                    String option1 = question.getString("option1");
                    String option2 = question.getString("option2");
                    String option3 = question.getString("option3");
                    String option4 = question.getString("option4");
                    String answers = question.getString("answers");
                    String questionText = question.getString("question");
                    String placeHolderimg = question.getString("placeHolderImg");


                    // The options are title-cased for display, while the last argument keeps the
                    // raw text joined by commas. For example, option1 "red apple" is shown as "Red
                    // Apple" but stays "red apple" in the joined string. Entries added before a
                    // JSONException stay in the list, even though the error then ends the screen.
                    listOfQuestions.add(new QuestionModel(image,
                            placeHolderimg, id, type,
                            DailyQuizpager.toCamelCase(option1), DailyQuizpager.toCamelCase(option2), DailyQuizpager.toCamelCase(option3),
                            DailyQuizpager.toCamelCase(option4), answers, "0", questionText, option1 + "," + option2 + "," + option3 + "," + option4));
                }
            } catch (IOException e) {
                IsError = true;
                e.printStackTrace();
            } catch (JSONException e) {
                IsError = true;
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);


            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                DailyQuizPref preference = new DailyQuizPref(DailyQuizpager.this);
                preference.setDailyQuizAsPlayable(false);
                preference.setQuizUnlockTime(MyHelper.getNextDateInMillis());
                // Schedules a repeating alarm that first fires at the next date and repeats every
                // AlarmManager.INTERVAL_DAY.
                MyHelper.startDailyQuizAlarm(DailyQuizpager.this, MyHelper.getNextDateInMillis(), AlarmManager.INTERVAL_DAY);
            }
            // A network error or a malformed reply ends the quiz with a message.
            if (IsError) {
                Toast.makeText(DailyQuizpager.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The timer starts even when the reply held no questions, so the reward screen still
            // opens after 20 seconds.
            startCountDown();
            // Setting the adapter below does not select a page, so onPageSelected does not run for
            // the first question; its options are written here instead.
            if(listOfQuestions.size() != 0 ) {
                //setting text for buttons
                mbtn_option1.setText(listOfQuestions.get(mViewPager.getCurrentItem()).getOption1());
                mbtn_option2.setText(listOfQuestions.get(mViewPager.getCurrentItem()).getOption2());
                mbtn_option3.setText(listOfQuestions.get(mViewPager.getCurrentItem()).getOption3());
                mbtn_option4.setText(listOfQuestions.get(mViewPager.getCurrentItem()).getOption4());

            }

            // The adapter holds the same list object, so getCount always equals
            // listOfQuestions.size().
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), listOfQuestions);
            if (mViewPager != null)
                mViewPager.setAdapter(mSectionsPagerAdapter);

        }
    }

    /**
     * Upper-cases the first character and every character that follows a space, and lower-cases
     * all others, so "new YORK city" becomes "New York City". An empty string returns "", and a
     * null argument throws NullPointerException on length().
     */
    public static String toCamelCase(String inputString) {
        String camel = "";
        for (int i = 0; i < inputString.length(); i++) {
            char oneChar = inputString.charAt(i);
            if (i == 0) {
                camel = camel + Character.toUpperCase(oneChar);
            } else if (inputString.charAt(i - 1) == ' ') {
                camel = camel + Character.toUpperCase(oneChar);
            } else {
                camel = camel + Character.toLowerCase(oneChar);
            }

        }
        return camel;
    }



    /**
     * Makes one page per question. Each page gets only its position and reads the question from
     * the static list.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        ArrayList<QuestionModel> Questions;

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<QuestionModel> Questions) {
            super(fm);
            this.Questions = Questions;
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Questions.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "1";
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        public static String st = "";
        public static Button option1, option2, option3, option4;
        Integer coinBalance;

        Handler mHandler;

        String roundname = "", coin_balance = "";
        ArrayList<String> otherOptions;

        public PlaceholderFragment() {
        }

        /**
         * The position goes into the arguments bundle, so it is still available when the framework
         * recreates the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_daily_quiz, container, false);

            ImageView img = (ImageView) rootView.findViewById(R.id.xiv_fragment_dailyquiz_img);
            RelativeLayout img_relative = (RelativeLayout) rootView.findViewById(R.id.xl_fragment_dailyquiz_img_container);
            TextView textView = (TextView) rootView.findViewById(R.id.xtv_fragment_dailyquiz_question);
            RelativeLayout question_relative = (RelativeLayout) rootView.findViewById(R.id.xl_fragment_dailquiz_question_container);

            int i = getArguments().getInt(ARG_SECTION_NUMBER);
            // Takes the text after the last "/" of getQuestion(). With no slash, lastIndexOf
            // returns -1, so the whole string is used. For example, "pics/q1.png" gives "q1.png"
            // (an image page), while "pics/" or "" gives "" (a text page).
            String fileName = listOfQuestions.get(i).getQuestion().substring(listOfQuestions.get(i).getQuestion().lastIndexOf("/") + 1);
            if (fileName.equals("")) {
                //means only text question no pic.
                textView.setText(listOfQuestions.get(i).getQuestionText());
                img_relative.setVisibility(View.GONE);
                question_relative.setVisibility(View.VISIBLE);
            } else {
                //picture question, show the placeholder image
                String imagePath = HttpUrlPath.localAssetPath + listOfQuestions.get(i).getPlaceHolderImg().replaceAll(" ", "%20");

                // The loading drawable is shown as a thumbnail until the image arrives, then
                // crossfades into the centre-cropped picture.
                Glide.with(getActivity())
                        .load(Uri.parse(imagePath))
                        .centerCrop()
                        .crossFade()
                        .thumbnail(Glide.with(getActivity()).load(R.drawable.loading))
                        .into(img);
                img_relative.setVisibility(View.VISIBLE);
                question_relative.setVisibility(View.GONE);

            }
            return rootView;
        }
    }

    public void startCountDown() {
        // Counts down 20 seconds and ticks every 20 ms.
        countDown = new CountDownTimer(20000, 20) {
            public void onTick(long millisUntilFinished) {
                // Subtracting the whole-minute part leaves the seconds within the current minute,
                // which under 20 seconds is all remaining seconds, rounded down and printed as two
                // digits. For example, 12,345 ms shows "12" and 950 ms shows "00".
                mtv_timer.setText("" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                time = millisUntilFinished;


            }

            public void onFinish() {
                // Running out of time ends the quiz the same way a wrong answer does.
                startRewardActivity();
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
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //click listener
    @Override
    public void onClick(View v) {
        // Turns the tapped button's id into an option number from 1 to 4, the only values
        // updateGui accepts.
        switch (v.getId()) {
            case R.id.xbtn_dailyquiz_option1:
                updateGui(1);
                break;
            case R.id.xbtn_dailyquiz_option2:
                updateGui(2);
                break;
            case R.id.xbtn_dailyquiz_option3:
                updateGui(3);
                break;
            case R.id.xbtn_dailyquiz_option4:
                updateGui(4);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mtv_coinBalance = (TextView) findViewById(R.id.xtv_coin_balance);
        // The balance is re-read from "MyPrefs" on every resume, so a value changed on another
        // screen shows on return. A missing key shows empty text.
        AppsContants.sharedpreferences=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        coin_balance=AppsContants.sharedpreferences.getString("COIN_BALANCEKEY","");
        mtv_coinBalance.setText(coin_balance);
    }

    public void playSound() {
        // A new player is created for each tap, and the completion listener releases it once the
        // tick has played.
        aClick = MediaPlayer.create(this, R.raw.tick);
        aClick.setOnCompletionListener(MediaPlayer::release);
        aClick.start();
    }


    public void updateGui(int optionNmbr) {
        // The answer is correct only when "option" + n equals the question's answers string
        // exactly. For example, tapping the third button matches "option3". Taps before any
        // question has loaded do nothing.
        if (listOfQuestions.size() == 0)
            return;
        playSound();


        // optionNmbr must be 1 to 4, or the array index throws.
        final Button btn = arrayOfButtons[optionNmbr - 1];
        String selectedOptionByUser = "option" + optionNmbr;
        optionSelected = selectedOptionByUser;

        //quiz attempted
        currentQuizAttempted = "1";



        // Clears the previous highlight before the tapped button is coloured.
        for (int i = 0; i < arrayOfButtons.length; i++) {
            arrayOfButtons[i].setBackground(getResources().getDrawable(R.drawable.black));
        }
        //changing gui
        String correctOption = listOfQuestions.get(mViewPager.getCurrentItem()).getAnswers();
        if (selectedOptionByUser.equals(correctOption)) {
            //right answer


            btn.setBackground(getResources().getDrawable(R.drawable.rightbackground));
            // The buttons stay enabled during the following one-second delay; onPageSelected later
            // re-enables and resets them anyway.
            listOfQuestions.get(mViewPager.getCurrentItem()).setFinalAnswers("1");


        } else {
            //wrong answer
            btn.setBackground(getResources().getDrawable(R.drawable.wrongbackground));
            listOfQuestions.get(mViewPager.getCurrentItem()).setFinalAnswers("0");
            // A wrong answer ends the quiz at once. No runnable is posted, so this option is never
            // added to ListOfOptionSelected.
            startRewardActivity();
            return;

        }
        mHandler = new Handler();
        // The one-second delay keeps the right-answer colour visible before the page changes.
        mHandler.postDelayed(nextQuestionRunnable, 1000);
    }

    public void startRewardActivity() {

        // Assumes startCountDown has already created countDown, which happens only after loading
        // finishes.
        countDown.cancel();
        // Cancelling the timer first stops its onFinish from opening a second reward screen. This
        // activity is not finished here.
        Intent intent = new Intent(this, DailyQuizRewardActivity.class);
        startActivity(intent);


    }

    public final Runnable nextQuestionRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            // An empty flag means this is a leftover runnable from an extra tap, and it does
            // nothing.
            if (!currentQuizAttempted.equals("")) {
                //response received move to other Page
                currentQuizAttempted = "";
                // This value is not written to dailyQuizPref here. onPageSelected saves the id of
                // whichever page it selects.
                lastQuizId = Integer.parseInt(listOfQuestions.get(mViewPager.getCurrentItem()).getId());
                // Current item 4 with 5 questions means this was the last page.
                if (mViewPager.getCurrentItem() + 1 == listOfQuestions.size()) {
                    // With earlier answers "option1,option3" and this one "option2", the result is
                    // "option1,option3,option2".
                    ListOfOptionSelected = ListOfOptionSelected + "," + optionSelected;
                    Log.e("optionSelected", ListOfOptionSelected);
                    startRewardActivity();//means this is last page

                } else {
                    //this is not last page
                    if (ListOfOptionSelected.equals("")) {
                        ListOfOptionSelected = optionSelected;
                    } else {
                        ListOfOptionSelected = ListOfOptionSelected + "," + optionSelected;
                    }
                    // Changing the page fires onPageSelected, which refills the buttons and
                    // re-enables them.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    // Restarts the same 20-second timer for the next question.
                    countDown.start();

                }

            } else {
                currentQuizAttempted = "";
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDown exists only once the questions have finished loading.
        if (countDown != null)
            countDown.cancel();
        // A load still running must not start the timer once this screen is gone.
        if (loadQuestionTask != null)
            loadQuestionTask.cancel(false);

    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity before the reward screen is opened.
        super.onBackPressed();
        if (countDown != null)
            countDown.cancel();
        // With FLAG_ACTIVITY_CLEAR_TOP, if a DailyQuizRewardActivity is already in the task, the
        // activities above it are cleared instead of a second copy being stacked.
        startActivity(new Intent(this, DailyQuizRewardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
