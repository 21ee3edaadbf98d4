/*
 * Lists the categories from AppData.getListOfCategories in a two-column grid. Each cell is handled
 * by RecyclerViewAdapter, which is given this activity as its context.
 */
package com.syrelio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syrelio.adapter.RecyclerViewAdapter;

/**
 * The category grid.
 */
public class RoundRecyclerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_recycler);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new RecyclerViewAdapter(AppData.getListOfCategories(), this));
    }
}
