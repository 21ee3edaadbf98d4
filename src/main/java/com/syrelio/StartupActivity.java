/*
 * Shows a four-second countdown before a round starts, with the category image and name from
 * preferences and the level taken from ShowRoundListAdapter.roundnumber. When the countdown ends
 * it subtracts 20 from COIN_BALANCEKEY, rewrites CAT_IDKEY, opens Quizpager and finishes. Pressing
 * back or destroying the screen cancels the timer first, so onFinish neither charges coins nor
 * navigates. LoadNextRound is a background task that posts a round id to the server and, if no
 * exception occurs, stores the next round and its category under the same preference keys.
 */
package com.syrelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syrelio.adapter.RecyclerViewAdapter;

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
import org.json.JSONObject;

public class StartupActivity extends AppCompatActivity {

    /**
     * Static so onBackPressed and onDestroy can cancel the timer started in startCountDown. It holds
     * only the most recent timer.
     */
    public static CountDownTimer countDown;

    ImageView VolleyImageView;
    TextView ImageNameTextView;
    TextView timerText,level;
    String round_id="",cat_id="",cat_name="",cat_image="";

    // Upper-cases the first letter and every letter following a space, lower-cases the rest
    public static String toCamelCase(String inputString) {
        String result = "";
        // Empty input returns ""; for example, "fc BARCELONA" becomes "Fc Barcelona", because only
        // the 'B' follows a space.
        if (inputString.length() != 0) {
            char firstChar = inputString.charAt(0);
            result = result + Character.toUpperCase(firstChar);
            for (int i = 1; i < inputString.length(); i++) {
                char currentChar = inputString.charAt(i);
                if (inputString.charAt(i - 1) == ' ') {
                    result = result + Character.toUpperCase(currentChar);
                } else {
                    result = result + Character.toLowerCase(currentChar);
                }
            }
        }
        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        level = (TextView) findViewById(R.id.level);
        ImageNameTextView = (TextView) findViewById(R.id.ImageNameTextView);
        VolleyImageView = (ImageView) findViewById(R.id.VolleyImageView);
        timerText = (TextView) findViewById(R.id.timer);
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // ROUNDKEY was saved by ShowRoundListAdapter.checkCoinsAndOpenRound just before this
        // screen was opened.
        round_id = AppsContants.sharedpreferences.getString("ROUNDKEY", "");
        cat_id = AppsContants.sharedpreferences.getString("CAT_IDKEY", "");
        cat_name = AppsContants.sharedpreferences.getString("CAT_NAMEKEY", "");
        cat_image = AppsContants.sharedpreferences.getString("CAT_IMAGEKEY", "");

        // CAT_IMAGEKEY holds a drawable name such as "players_3".
        Picasso.get().load(RecyclerViewAdapter.getImageId(this, cat_image)).into(VolleyImageView);

        level.setText("Level "+ShowRoundListAdapter.roundnumber);
        ImageNameTextView.setText(toCamelCase(cat_name));
        startCountDown( cat_id);


    }

    public void startCountDown(final String cat_id) {

        // The total is 4000 ms with a 4 ms tick interval, so the label is refreshed very often
        // even though its text changes only once per second.
        countDown = new CountDownTimer(4000, 4) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the seconds part of the remaining time after whole minutes are removed,
                // padded to two digits; for example, 3500 ms gives "03" and anything under 1000 ms
                // gives "00".
                timerText.setText("" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                // COIN_BALANCEKEY must hold an integer string; ShowRoundListAdapter opens a round
                // only when it is at least 20, which matches the 20 taken off here.
                int coin_balance = Integer.parseInt(AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", ""));
                final int updateBalnce = coin_balance-20;

                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();

                  // Writes back the cat_id passed in from onCreate, which was read from this same
                  // key.
                  editor.putString("CAT_IDKEY", "" + cat_id);
                  editor.putString("COIN_BALANCEKEY", "" + updateBalnce);
                editor.commit();


                startActivity(new Intent(StartupActivity.this,Quizpager.class));
                // finish removes this screen, so pressing back in the quiz does not return to the
                // countdown.
                finish();
            }

        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity; cancelling the timer stops a later onFinish
        // from charging coins and opening the quiz.
        countDown.cancel();
        startActivity(new Intent(this,ShowRoundActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen (e.g. rotated) starts its own countdown, so this one must not charge.
        countDown.cancel();
    }

    public class LoadNextRound extends AsyncTask<String, Void, String> {
        /**
         * Set only when doInBackground catches an exception; onPostExecute then skips every
         * preference write.
         */
        boolean IsError = false;

        String UserRegisterID, Errormessage;
        ProgressDialog pDialog;

        String result = "";

        /**
         * These shadow the activity's fields of the same names, so values parsed here do not
         * change what onCreate read.
         */
        String round_id = "";
        String round_name = "";

        String cat_id = "";
        String cat_image = "";
        String image_path = "";
        String roundid="";
        String cat_name="";

        String  p_referral_code = "";

        public LoadNextRound(String roundid) {
            this.roundid = roundid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(StartupActivity.this);
            pDialog.setMessage("Loading Next Level");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://quizserver.example/api/process.php?action=next_round");
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // The server receives the round id given to the constructor as the form field
                // round_id.
                nameValuePair.add(new BasicNameValuePair("round_id",this.roundid));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
                HttpResponse response = httpClient.execute(httppost);
                String object = EntityUtils.toString(response.getEntity());
                System.out.println("#####object registration=" + object);
                JSONObject js = new JSONObject(object);

                // getString throws JSONException when category_path is absent, and the catch turns
                // that into IsError.
                image_path = js.getString("category_path");
                if (js.has("round_details")) {
                    // round_details is read as a string and parsed again as its own object;
                    // without an id, both round fields stay empty.
                    String round_details = js.getString("round_details");
                    JSONObject roundJson = new JSONObject(round_details);
                    if (roundJson.has("id")) {
                        round_id = roundJson.getString("id");
                        round_name = roundJson.getString("name");
                    }

                }

                if (js.has("category_details")) {
                    String category_details = js.getString("category_details");
                    JSONObject categoryJson = new JSONObject(category_details);

                    if (categoryJson.has("id")) {
                         cat_id = categoryJson.getString("id");
                         cat_image = categoryJson.getString("image2");
                         cat_name = categoryJson.getString("name");
                    }

                }
                else if (js.has("result")) {
                    Errormessage = js.getString("result");

                }

            } catch (Exception e) {
                IsError = true;
                Log.v("22", "22" + e.getMessage());
                e.printStackTrace();
            }
            // Returns the field result, which nothing assigns, so callers learn the outcome from
            // IsError and the parsed fields.
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the UI thread after the background work, whether or not that work failed.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (!IsError) {

                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();

                // These are the keys ShowRoundListAdapter and StartupActivity use for the current
                // round and category, so this replaces the round chosen in the list.
                editor.putString("ROUNDKEY", round_id);
                editor.putString("ROUNDNAMEKEY", round_name);

                editor.putString("CAT_IDKEY", cat_id);
                editor.putString("CAT_NAMEKEY", cat_name);
                editor.commit();
            }

        }

    }

}
