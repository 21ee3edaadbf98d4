package com.syrelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shown when a round or a hint costs more coins than the balance: the balance and the ways to
 * get more.
 */
public class EarnCoinsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coins);
        findViewById(R.id.buy_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EarnCoinsActivity.this, BuyCoinsActivity.class));
            }
        });
        // The same page and reward as the home screen's Like button.
        findViewById(R.id.like_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("LINKKey", "https://social.example/quiz-apps-page/");
                editor.commit();
                startActivity(new Intent(EarnCoinsActivity.this, WebViewActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.coin_balance)).setText("" + new MyPreference(this).getCoinBalance());
    }
}
