package com.syrelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shown when a round is won. Records the round in WINNING_ROUNDKEY, so the next round opens, and
 * when it is the category's last round, the category in WINNING_CATKEY, so the next category opens.
 */
public class CupWinnerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cup_winner);
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String round_id = AppsContants.sharedpreferences.getString("ROUNDKEY", "");
        String cat_id = AppsContants.sharedpreferences.getString("CAT_IDKEY", "");
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("WINNING_ROUNDKEY", addToList("WINNING_ROUNDKEY", round_id));
        ArrayList<ShowRoundItem> rounds = AppData.getListOfRounds(cat_id);
        if (!rounds.isEmpty() && rounds.get(rounds.size() - 1).getId().equals(round_id)) {
            editor.putString("WINNING_CATKEY", addToList("WINNING_CATKEY", cat_id));
        }
        editor.commit();

        findViewById(R.id.back_to_rounds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CupWinnerActivity.this, ShowRoundActivity.class));
                finish();
            }
        });
    }

    /**
     * The comma list stored under key, with id appended unless it is there already.
     */
    private String addToList(String key, String id) {
        String list = AppsContants.sharedpreferences.getString(key, "");
        if (list.equals("")) {
            return id;
        }
        return Arrays.asList(list.split(",")).contains(id) ? list : list + "," + id;
    }
}
