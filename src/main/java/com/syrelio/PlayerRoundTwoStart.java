/*
 * Round two's answer screen. The ronaldo button shows "Correct" and opens CupWinnerActivity, and
 * the messi button shows "Wrong..." and opens FailActivity. Neither handler calls finish(), so
 * Back returns to this question.
 */
package com.syrelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class PlayerRoundTwoStart extends Activity {
	Button btnronaldo, btnmessi, btnsuarez, btnneymar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_round_two_start);
		btnronaldo = (Button) findViewById(R.id.answer_ronaldo);

		btnmessi = (Button) findViewById(R.id.answer_messi);
		btnsuarez = (Button) findViewById(R.id.answer_suarez);
		btnneymar = (Button) findViewById(R.id.answer_neymar);

		btnronaldo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(PlayerRoundTwoStart.this, "Correct",
						Toast.LENGTH_SHORT).show();
				Intent intentcorrect = new Intent(PlayerRoundTwoStart.this,
						CupWinnerActivity.class);
				// Each tap starts a new result activity, so repeated taps stack several copies
				// above this screen.
				startActivity(intentcorrect);

			}
		});
		btnmessi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(PlayerRoundTwoStart.this, "Wrong...",
						Toast.LENGTH_SHORT).show();
				Intent intentwrong = new Intent(PlayerRoundTwoStart.this,
						FailActivity.class);
				startActivity(intentwrong);

			}
		});
	}
}
