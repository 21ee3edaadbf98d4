/*
 * Intro screen for round two: tapping the quizstart image opens PlayerRoundTwoStart and leaves
 * this screen on the back stack beneath it.
 */
package com.syrelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class PlayerRoundTwo extends Activity{
	ImageView quizbegin;
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.player_level_two);
	quizbegin=(ImageView)findViewById(R.id.quizstart);
	quizbegin.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(PlayerRoundTwo.this, PlayerRoundTwoStart.class);
			startActivity(intent);
		}
	});

}
}
