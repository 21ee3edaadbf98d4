/*
 * Shows the lost round as a five-column grid built by FailAdapter from Quizpager's static
 * Questions list. The back button returns to the round list.
 */
package com.syrelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrelio.adapter.FailAdapter;

/**
 * Shown when a round is lost: a right or wrong icon for each question of the round.
 */
public class FailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail);
        RecyclerView failList = (RecyclerView) findViewById(R.id.fail_list);
        failList.setLayoutManager(new GridLayoutManager(this, 5));
        // Quizpager.Questions is static state shared with the quiz pager, so it must still hold
        // the round just played when this screen opens.
        failList.setAdapter(new FailAdapter(this, Quizpager.Questions));

        findViewById(R.id.back_to_rounds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FailActivity.this, ShowRoundActivity.class));
                // Finishing removes this screen from the back stack, so Back from the round list
                // does not return here.
                finish();
            }
        });
    }
}
