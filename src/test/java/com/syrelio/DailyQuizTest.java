package com.syrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class DailyQuizTest extends AppTest {

    @Before
    public void reset() {
        DailyQuizpager.currentQuizAttempted = "";
        DailyQuizpager.ListOfOptionSelected = "";
        DailyQuizpager.countDown = null;
        setPref("COIN_BALANCEKEY", "100");
        // frames run on the looper's clock only: unpaused, each frame moves the clock 15 ms, and the
        // 20 ms timer's redraws then keep idle() going until the 20 s timer ends
        ShadowChoreographer.setPaused(true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static final int[] OPTIONS = {R.id.xbtn_dailyquiz_option1, R.id.xbtn_dailyquiz_option2,
            R.id.xbtn_dailyquiz_option3, R.id.xbtn_dailyquiz_option4};

    /** Taps the start screen's button and waits until the pager has shown its loaded questions. */
    static DailyQuizpager play(DailyQuizStartupActivity start) throws Exception {
        start.findViewById(R.id.button2).performClick();
        DailyQuizpager p = next(start, DailyQuizpager.class);
        // the loader's result waits behind a frame's barrier: move the clock for the frames
        waitFor(() -> { advance(20); return text(p, OPTIONS[0]).length() > 0; });
        return p;
    }

    /** Taps option n (1..4) and lets the 1 s page-advance run. */
    static void answer(DailyQuizpager p, int n) {
        p.findViewById(OPTIONS[n - 1]).performClick();
        advance(1000);
    }

    static List<String> ids() {
        return DailyQuizpager.listOfQuestions.stream().map(QuestionModel::getId).collect(Collectors.toList());
    }

    static DailyQuizStartupActivity startScreen() {
        return Robolectric.buildActivity(DailyQuizStartupActivity.class).setup().get();
    }

    @Test
    public void alarmOpensQuizAndAllRightIsRewarded() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent alarm = shadowOf(home.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .map(a -> shadowOf(a.operation).getSavedIntent())
                .filter(i -> DailyQuizStartupActivity.class.getName().equals(i.getComponent().getClassName()))
                .findFirst().get();
        DailyQuizpager p = play(Robolectric.buildActivity(DailyQuizStartupActivity.class, alarm).setup().get());
        assertEquals(List.of("101", "102", "103"), ids());
        assertEquals("100", text(p, R.id.xtv_coin_balance));
        advance(1500);
        assertEquals("18", text(p, R.id.xtv_timer));
        // set from onPageScrolled; later pages' scrolls need draw passes, which Robolectric skips
        assertEquals("Question 1/3", text(p, R.id.xtv_question_counter));
        // daily question k (0-based) is answered right by option k+1
        String[][] shown = {{"Portugal", "France", "Germany", "Wales"},
                {"Cristiano Ronaldo", "Lionel Messi", "Michel Platini", "Johan Cruyff"},
                {"Netherlands", "Germany", "Spain", "Uruguay"}};
        for (int k = 0; k < 3; k++) {
            assertEquals(k, DailyQuizpager.mViewPager.getCurrentItem());
            for (int o = 0; o < 4; o++) {
                assertEquals(shown[k][o], text(p, OPTIONS[o]));
            }
            answer(p, k + 1);
        }
        DailyQuizRewardActivity r = next(p, DailyQuizRewardActivity.class);
        assertEquals(130, coins());
        assertEquals("You win + 30", text(r, R.id.xtv_reward));
        // recreated (e.g. rotated): no second credit
        Robolectric.buildActivity(DailyQuizRewardActivity.class).setup(new Bundle());
        assertEquals(130, coins());
        r.findViewById(R.id.shareresult).performClick();
        Intent share = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("30 coins"));
        r.findViewById(R.id.nextlevel).performClick();
        assertEquals(RoundRecyclerActivity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongAnswerEndsQuizOnceAndNextQuizGoesOn() throws Exception {
        DailyQuizpager p = play(startScreen());
        answer(p, 1);
        answer(p, 1); // wrong on page 2 of 3
        DailyQuizRewardActivity r = next(p, DailyQuizRewardActivity.class);
        advance(21000); // past the 1 s page-advance and the 20 s timer
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals(1, DailyQuizpager.mViewPager.getCurrentItem());
        assertEquals(110, coins());
        assertEquals("You win + 10", text(r, R.id.xtv_reward));
        assertEquals(View.VISIBLE, r.findViewById(R.id.imageView9).getVisibility());

        // the last page reached (102) is stored and sent: the next quiz has only 103
        assertEquals(102, new DailyQuizPref(p).getLastQuizId());
        DailyQuizpager p2 = play(startScreen());
        assertEquals(List.of("103"), ids());
        answer(p2, 1); // wrong on the last page: none right
        r = next(p2, DailyQuizRewardActivity.class);
        advance(21000);
        assertNull(shadowOf(p2).getNextStartedActivity());
        assertEquals(110, coins());
        assertEquals("You got 0", text(r, R.id.xtv_reward));
        assertEquals(View.INVISIBLE, r.findViewById(R.id.imageView9).getVisibility());
        ImageView trophy = r.findViewById(R.id.trophy);
        assertEquals(R.drawable.loseface, shadowOf(trophy.getDrawable()).getCreatedFromResId());
    }

    // a failed load says so and closes, and a tap then does nothing; a rotated quiz loads again
    @Test
    public void failedLoadAndRotation() throws Exception {
        String url = HttpUrlPath.urlPath;
        HttpUrlPath.urlPath = url.replace("process.php", "gone.php");
        DailyQuizpager p = Robolectric.buildActivity(DailyQuizpager.class).setup().get();
        waitFor(() -> { advance(20); return p.isFinishing() || DailyQuizpager.countDown != null; });
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        assertNull(DailyQuizpager.countDown);
        p.findViewById(OPTIONS[0]).performClick();
        assertNull(shadowOf(p).getNextStartedActivity());

        HttpUrlPath.urlPath = url;
        ActivityController<DailyQuizpager> c = Robolectric.buildActivity(DailyQuizpager.class).setup();
        waitFor(() -> { advance(20); return text(c.get(), OPTIONS[0]).length() > 0; });
        // recreated (e.g. rotated)
        Bundle saved = new Bundle();
        c.pause().stop().saveInstanceState(saved).destroy();
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        DailyQuizpager p2 = Robolectric.buildActivity(DailyQuizpager.class).setup(saved).get();
        loads.forEach(Runnable::run);
        waitFor(() -> { advance(20); return text(p2, OPTIONS[0]).length() > 0; });
        assertEquals("Portugal", text(p2, OPTIONS[0]));
    }
}
