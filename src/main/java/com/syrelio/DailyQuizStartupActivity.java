/*
 * Shows the daily quiz intro screen, whose start button pulses with a scale animation. Tapping the
 * button plays a sound through MyHelper and opens DailyQuizpager, leaving this screen on the back
 * stack.
 */
package com.syrelio;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class DailyQuizStartupActivity extends AppCompatActivity {

    Button mbtn_startQuizActivity;
    Animation scale_anim;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_startup_screen);
        mbtn_startQuizActivity=(Button)findViewById(R.id.button2);
        scale_anim = AnimationUtils.loadAnimation(this, R.anim.button_scale);
        // The animation starts as soon as the layout is set, before any tap.
        mbtn_startQuizActivity.startAnimation(scale_anim);

        mbtn_startQuizActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is triggered before the quiz screen is launched.
                MyHelper.playSound(DailyQuizStartupActivity.this);
                Intent intent = new Intent(DailyQuizStartupActivity.this, DailyQuizpager.class);
                startActivity(intent);
            }
        });
    }
}
