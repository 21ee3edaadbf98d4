package com.syrelio;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTest {
    @Test
    public void quizLoads() throws Exception {
        setPref("COIN_BALANCEKEY", "500");
        setPref("CAT_IDKEY", "1");
        setPref("ROUNDKEY", "1");
        Quizpager q = Robolectric.buildActivity(Quizpager.class).setup().get();
        waitFor(() -> Quizpager.Questions.size() > 0 && Quizpager.countDo != null);
        advance(100);
        System.out.println("Q " + Quizpager.Questions.size() + " " + ((Button) q.findViewById(R.id.option1)).getText());
        assertEquals(3, Quizpager.Questions.size());
    }
}
