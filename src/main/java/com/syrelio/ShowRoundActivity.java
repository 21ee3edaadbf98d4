/*
 * Shows the category chosen in the grid: its name, its description, and its rounds in a
 * three-column grid. All three are read from the shared MyPrefs values CAT_NAMEKEY, CAT_DESCKEY
 * and CAT_IDKEY. Any missing key shows as empty text or an empty id.
 */
package com.syrelio;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * The rounds of the category that was tapped in the grid.
 */
public class ShowRoundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_round);
        // AppsContants.sharedpreferences is a static field that other screens, such as
        // CupWinnerActivity, also assign and read.
        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.cat_name)).setText(AppsContants.sharedpreferences.getString("CAT_NAMEKEY", ""));
        ((TextView) findViewById(R.id.cat_desc)).setText(AppsContants.sharedpreferences.getString("CAT_DESCKEY", ""));
        RecyclerView roundList = (RecyclerView) findViewById(R.id.round_list);
        roundList.setLayoutManager(new GridLayoutManager(this, 3));
        roundList.setAdapter(new ShowRoundListAdapter(this,
                AppData.getListOfRounds(AppsContants.sharedpreferences.getString("CAT_IDKEY", ""))));
    }
}
