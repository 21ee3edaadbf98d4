/*
 * Shows a question with four answer buttons and a hint text view. Tapping the neymar button shows
 * "Correct" and opens CupWinnerActivity; tapping the messi button shows "Wrong..." and opens
 * FailActivity.
 */
package com.syrelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class PlayerRoundOne extends Activity {
	Button btnneymar, btnmessi, btnronaldo, btnsuarez;
	TextView tvhint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_round_one);
		tvhint = (TextView) findViewById(R.id.textView7);
		btnneymar = (Button) findViewById(R.id.answer_neymar);
		btnmessi = (Button) findViewById(R.id.answer_messi);
		btnronaldo = (Button) findViewById(R.id.answer_ronaldo);
		btnsuarez = (Button) findViewById(R.id.answer_suarez);

		btnneymar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(PlayerRoundOne.this, "Correct", Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(PlayerRoundOne.this,
						CupWinnerActivity.class);
				// startActivity is called without finish(), so this question stays on the back
				// stack and Back returns to it; repeated taps stack several result screens.
				startActivity(intent);

			}
		});

		btnmessi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(PlayerRoundOne.this, "Wrong...",
						Toast.LENGTH_SHORT).show();
				Intent intentwrong = new Intent(PlayerRoundOne.this,
						FailActivity.class);
				startActivity(intentwrong);

			}
		});

	}
}
