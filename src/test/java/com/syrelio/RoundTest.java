/*
 * Drives the app in Robolectric from the category grid through the round list, the countdown
 * screen, the three-question Quizpager, the hint screen and the win and fail screens. Each test
 * checks which activity a tap starts and what the tap stores in the shared preferences. The
 * helpers build activities, take the next started intent, and lay out RecyclerViews so that their
 * rows exist. rounds() and startup() chain together to walk the usual path, so later tests begin
 * partway in. Quizpager keeps its state in static fields, which reset clears before every test.
 */
package com.syrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class RoundTest extends AppTest {

    /**
     * Controller of the last Quizpager built, kept so that a test can pause, resume, destroy or
     * recreate that same activity instead of building a new one.
     */
    ActivityController<Quizpager> qc;

    @Before
    public void reset() {
        // Each frame moves Robolectric's clock by the frame delay; with the quiz's 20 ms ticks the
        // default delay lets one idle run the clock on to the timer's end.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        // These Quizpager fields are static and outlive any activity, so without clearing them a
        // hidden option, an answer state or a running timer from an earlier test would carry over;
        // a null countDown is also what quiz() waits to see replaced.
        Quizpager.hideoption = "";
        Quizpager.ansstaus = "";
        Quizpager.finalAmswer = "";
        Quizpager.countDown = null;
        // Every test starts at 500 coins, so one 20-coin round start leaves 480 and a second
        // leaves 460.
        setPref("COIN_BALANCEKEY", "500");
    }

    static <T extends Activity> T build(Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready for clicks.
        return Robolectric.buildActivity(cls).setup().get();
    }

    static String started(Activity a) {
        // Taking the intent removes it from the queue, so a second call gives the next start or
        // null; this is how a test proves a screen was started only once.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int res(Drawable d) {
        // The resource id the drawable was created from, which lets a test compare a shown image
        // with an R.drawable id.
        return shadowOf(d).getCreatedFromResId();
    }

    /** Item pos of the RecyclerView listId, after a layout pass. */
    static View item(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        // A RecyclerView creates row views only during layout, so an unlaid list has none;
        // measuring it exactly 1080 by 6000 pixels gives room for every row used here (the round
        // list has 9), so the view holder for pos is found rather than null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static ImageView tile(Activity a, int pos) {
        return item(a, R.id.recyclerview, pos).findViewById(R.id.VolleyImageView);
    }

    static View round(Activity a, int pos) {
        return item(a, R.id.round_list, pos).findViewById(R.id.relative_round);
    }

    static int lock(Activity a, int pos) {
        return item(a, R.id.round_list, pos).findViewById(R.id.lock_image).getVisibility();
    }

    /** Category grid → tap the first category → its round list. */
    static ShowRoundActivity rounds() {
        // Tapping the first category starts the round list only after a delay: in
        // categoryGridOpensFirstCategory nothing has started at 500 ms and the start is there at
        // 1000 ms, hence the wait of 1000 ms.
        RoundRecyclerActivity a = build(RoundRecyclerActivity.class);
        tile(a, 0).performClick();
        advance(1000);
        return next(a, ShowRoundActivity.class);
    }

    /** Round list → tap round 1 → the countdown screen. */
    static StartupActivity startup() {
        ShowRoundActivity s = rounds();
        round(s, 0).performClick();
        advance(1000);
        return next(s, StartupActivity.class);
    }

    /** Quizpager on category 1 round 1, its 3 questions loaded. */
    Quizpager quiz() throws Exception {
        // These preferences choose which category and round Quizpager loads; quiz() then waits
        // until countDown is set, which in quizLoadFailsLeftOrRotated stays null when the load
        // fails or the activity is gone.
        setPref("CAT_IDKEY", "1");
        setPref("ROUNDKEY", "1");
        qc = Robolectric.buildActivity(Quizpager.class).setup();
        waitFor(() -> Quizpager.countDown != null);
        advance(100);
        return qc.get();
    }

    /** The activity's option n (the pages also hold a view with id option1). */
    static Button opt(Activity q, int n) {
        // Options sit in two rows of two, so options 1 and 2 share a parent with option2, and
        // options 3 and 4 share one with option4; (n - 1) % 2 picks the left or right child, e.g.
        // n = 3 gives the option4 row and child 0, and n = 2 gives the option2 row and child 1.
        ViewGroup row = (ViewGroup) q.findViewById(n < 3 ? R.id.option2 : R.id.option4).getParent();
        return (Button) row.getChildAt((n - 1) % 2);
    }

    static void answer(Activity q, int n) {
        opt(q, n).performClick();
        advance(1000);
    }

    static View page(Quizpager q, int i) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<container
        // id>:<position>", so this finds the view of page i.
        return q.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + i).getView();
    }

    static HintActivity hint(Quizpager q, String coins) {
        // The balance is set before the tap, so that the hint screen prices its hints against it;
        // textView7 is the control that opens HintActivity.
        setPref("COIN_BALANCEKEY", coins);
        q.findViewById(R.id.textView7).performClick();
        advance(1000);
        return next(q, HintActivity.class);
    }

    static void assertLostDialog() {
        // The dialog is dismissed once checked, so that the next check looks at a dialog shown by
        // the next tap.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("Network connection lost", shadowOf(d).getMessage().toString());
        d.dismiss();
    }

    // Category grid, a locked category's tap doing nothing, and each tap's sound released once played
    @Test
    public void categoryGridOpensFirstCategory() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the taps create; two taps must give exactly two players, each
        // of them in END state, that is, released once its sound is done.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RoundRecyclerActivity a = build(RoundRecyclerActivity.class);
        assertEquals(4, count(a, R.id.recyclerview));
        int[] images = {R.drawable.playerunlock, R.drawable.worldcuphiden, R.drawable.clubshidden, R.drawable.ruleshidden1};
        String[] names = {"PLAYERS", "WORLD CUP", "CLUBS", "RULES"};
        for (int i = 0; i < 4; i++) {
            assertEquals(images[i], res(tile(a, i).getDrawable()));
            assertEquals(names[i], ((TextView) item(a, R.id.recyclerview, i).findViewById(R.id.ImageNameTextView)).getText().toString());
        }
        // The second category still shows its hidden image, so the tap must start nothing even
        // after the full delay.
        tile(a, 1).performClick();
        advance(1000);
        assertNull(started(a));
        tile(a, 0).performClick();
        // After 500 ms nothing has started yet; after another 500 ms the round list has, so the
        // start comes between the two.
        advance(500);
        assertNull(started(a));
        advance(500);
        assertEquals(ShowRoundActivity.class.getName(), started(a));
        assertEquals("1", prefs().getString("CAT_IDKEY", ""));
        assertEquals("PLAYERS", prefs().getString("CAT_NAMEKEY", ""));
        assertEquals("players_3", prefs().getString("CAT_IMAGEKEY", ""));
        assertEquals(2, players.size());
        for (ShadowMediaPlayer p : players) {
            assertEquals(ShadowMediaPlayer.State.END, p.getState());
        }
    }

    // Round list, a locked round's toast, and the 19/20-coin check
    @Test
    public void roundListOpensFirstRoundWithEnoughCoins() {
        ShowRoundActivity s = rounds();
        assertEquals("PLAYERS", text(s, R.id.cat_name));
        assertEquals("\"Questions About Player Images With Hidden Eyes\"", text(s, R.id.cat_desc));
        assertEquals(9, count(s, R.id.round_list));
        assertEquals(View.GONE, lock(s, 0));
        assertEquals(View.VISIBLE, lock(s, 1));
        // The locked round shows its toast at once, and no wait makes it start anything.
        round(s, 1).performClick();
        assertEquals("You have to complete previous roound", ShadowToast.getTextOfLatestToast());
        advance(1000);
        assertNull(started(s));
        // At 19 coins the tap goes straight to EarnCoinsActivity with no wait, so the coin check
        // runs on the tap itself; at 20 coins the round starts after the delay, which makes 20 the
        // round's price.
        setPref("COIN_BALANCEKEY", "19");
        round(s, 0).performClick();
        assertEquals(EarnCoinsActivity.class.getName(), started(s));
        setPref("COIN_BALANCEKEY", "20");
        round(s, 0).performClick();
        advance(1000);
        assertEquals(StartupActivity.class.getName(), started(s));
        assertEquals("1", prefs().getString("ROUNDKEY", ""));
    }

    // Countdown, charge, Quizpager; Back cancels without charge
    @Test
    public void countdownChargesAndStartsQuiz() throws Exception {
        StartupActivity st = startup();
        assertEquals("Level 1", text(st, R.id.level));
        assertEquals("Players", text(st, R.id.ImageNameTextView));
        ImageView img = st.findViewById(R.id.VolleyImageView);
        // The image comes in after setup, so this polls up to 40 times, each time moving the clock
        // 50 ms and letting 20 ms of real time pass, until the image is set.
        for (int i = 0; i < 40 && img.getDrawable() == null; i++) {
            advance(50);
            Thread.sleep(20);
        }
        assertNotNull(img.getDrawable());
        assertEquals(R.drawable.players_3, shadowOf(((BitmapDrawable) img.getDrawable()).getBitmap()).getCreatedFromResId());
        // Nothing is charged or started before the countdown ends; 4000 ms later the 20 coins are
        // taken (500 to 480) and Quizpager starts.
        assertEquals(500, coins());
        assertNull(started(st));
        advance(4000);
        assertEquals(480, coins());
        assertEquals(Quizpager.class.getName(), started(st));

        st = startup();
        advance(1000);
        // Back during the countdown returns to the round list, and the countdown must then neither
        // start the quiz nor charge: the balance stays 480.
        st.onBackPressed();
        assertEquals(ShowRoundActivity.class.getName(), started(st));
        advance(4000);
        assertNull(started(st));
        assertEquals(480, coins());

        // recreated (e.g. rotated) during the countdown: one charge, one quiz
        ActivityController<StartupActivity> c = Robolectric.buildActivity(StartupActivity.class).setup();
        // Recreated 1 s into the countdown, the screen must still charge just once (480 to 460)
        // and start just one Quizpager, which the second started() call being null proves.
        advance(1000);
        c.recreate();
        advance(4000);
        assertEquals(460, coins());
        assertEquals(Quizpager.class.getName(), started(c.get()));
        assertNull(started(c.get()));
    }

    // Quiz: picture and text pages, colours, next page after 1 s, all right → cup
    @Test
    public void quizAllRightWins() throws Exception {
        Quizpager q = quiz();
        // Questions is static and holds the three loaded questions.
        assertEquals(3, Quizpager.Questions.size());
        assertEquals(View.VISIBLE, page(q, 0).findViewById(R.id.img_relative).getVisibility());
        assertEquals("Yellow Card", opt(q, 1).getText().toString());
        // The right colour shows on the tap itself, but the pager moves to the next page only once
        // 1000 ms have passed.
        opt(q, 1).performClick();
        assertEquals(R.drawable.rightbackground, res(opt(q, 1).getBackground()));
        advance(1000);
        assertEquals(1, Quizpager.mViewPager.getCurrentItem());
        assertEquals("Which national team does Lionel Messi play for?",
                ((TextView) page(q, 1).findViewById(R.id.question)).getText().toString());
        assertEquals("Argentina", opt(q, 2).getText().toString());
        answer(q, 2);
        answer(q, 3);
        assertEquals(CupWinnerActivity.class.getName(), started(q));
    }

    // Round lost with one wrong answer: wrong colour, FailActivity's icons, back to the rounds
    @Test
    public void oneWrongLosesAndShowsIcons() throws Exception {
        Quizpager q = quiz();
        // Option 2 is wrong on the first question (option 1 is right), so it turns the wrong
        // colour, and two right answers after it still lose the round.
        opt(q, 2).performClick();
        assertEquals(R.drawable.wrongbackground, res(opt(q, 2).getBackground()));
        advance(1000);
        answer(q, 2);
        answer(q, 3);
        FailActivity f = next(q, FailActivity.class);
        assertEquals(3, count(f, R.id.fail_list));
        // One icon per question, in question order: the wrong first answer and then the two right
        // ones.
        int[] icons = {R.drawable.wrong, R.drawable.right, R.drawable.right};
        for (int i = 0; i < 3; i++) {
            assertEquals(icons[i], res(((ImageView) item(f, R.id.fail_list, i).findViewById(R.id.grid_item_image)).getDrawable()));
        }
        f.findViewById(R.id.back_to_rounds).performClick();
        assertEquals(ShowRoundActivity.class.getName(), started(f));
    }

    // 20 s without an answer moves on and the question counts as wrong
    @Test
    public void timedOutQuestionCountsAsWrong() throws Exception {
        Quizpager q = quiz();
        // At 19.5 s the first question is still showing; by 20.1 s the pager has moved on, so the
        // limit falls between the two.
        advance(19500);
        assertEquals(0, Quizpager.mViewPager.getCurrentItem());
        advance(600);
        assertEquals(1, Quizpager.mViewPager.getCurrentItem());
        answer(q, 2);
        answer(q, 3);
        assertEquals(FailActivity.class.getName(), started(q));
    }

    // Both hints just below (49, 99) and at (50, 100) their prices
    @Test
    public void hintsChargeAndHelp() throws Exception {
        Quizpager q = quiz();
        // 49 coins is one short of the 50-coin remove-two hint and 99 is one short of the 100-coin
        // complete hint; both send the player to EarnCoinsActivity and leave the balance unchanged
        // at 99.
        HintActivity h = hint(q, "49");
        h.findViewById(R.id.remove_2).performClick();
        advance(1000);
        assertEquals(EarnCoinsActivity.class.getName(), started(h));
        h = hint(q, "99");
        h.findViewById(R.id.remove_complete).performClick();
        advance(1000);
        assertEquals(EarnCoinsActivity.class.getName(), started(h));
        assertEquals(99, coins());

        // At exactly 50 coins the hint closes its screen and takes all 50; Quizpager applies it
        // once it resumes, so the right option 1 stays and only two of the four are left showing.
        h = hint(q, "50");
        h.findViewById(R.id.remove_2).performClick();
        assertTrue(h.isFinishing());
        assertEquals(0, coins());
        qc.pause().resume();
        assertEquals(View.VISIBLE, opt(q, 1).getVisibility());
        int shown = 0;
        for (int n = 1; n <= 4; n++) if (opt(q, n).getVisibility() == View.VISIBLE) shown++;
        assertEquals(2, shown);

        // The complete hint at 100 coins answers the current question for the player and turns the
        // page; answering question 2 right and using it again on question 3 wins, so a completed
        // question counts as right.
        h = hint(q, "100");
        h.findViewById(R.id.remove_complete).performClick();
        assertEquals(0, coins());
        assertEquals(1, Quizpager.mViewPager.getCurrentItem());
        answer(q, 2);
        h = hint(q, "100");
        h.findViewById(R.id.remove_complete).performClick();
        assertEquals(CupWinnerActivity.class.getName(), started(h));
    }

    // a failed load says so and closes; leaving during the load starts no timer; a rotated quiz loads again
    @Test
    public void quizLoadFailsLeftOrRotated() throws Exception {
        setPref("CAT_IDKEY", "1");
        setPref("ROUNDKEY", "1");
        String url = HttpUrlPath.urlPath;
        // Pointing the URL at a script that is not served makes the load fail; the wait ends on
        // either outcome, and the activity must have said so and started no timer.
        HttpUrlPath.urlPath = url.replace("process.php", "gone.php");
        qc = Robolectric.buildActivity(Quizpager.class).setup();
        waitFor(() -> qc.get().isFinishing() || Quizpager.countDown != null);
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        assertNull(Quizpager.countDown);

        HttpUrlPath.urlPath = url;
        List<Runnable> loads = new ArrayList<>();
        // The AsyncTask work is collected instead of run, so the load can be finished only after
        // the activity is destroyed; the late result must start no timer.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        qc = Robolectric.buildActivity(Quizpager.class).setup();
        qc.pause().stop().destroy();
        loads.forEach(Runnable::run);
        advance(100);
        assertNull(Quizpager.countDown);

        // Loads run on the calling thread again, so quiz() finds its questions straight away.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Quizpager q = quiz();
        answer(q, 1);
        loads.clear();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // The activity is recreated with its reload held back; once the reload runs, the new
        // activity must still be on page 1 and show the second question's options.
        qc.recreate();
        loads.forEach(Runnable::run);
        advance(100);
        assertEquals(1, Quizpager.mViewPager.getCurrentItem());
        assertEquals("Argentina", opt(qc.get(), 2).getText().toString());
    }

    // A won round opens the next round; the last round won opens the next category
    @Test
    public void winUnlocksNextRoundAndCategory() {
        setPref("CAT_IDKEY", "1");
        setPref("ROUNDKEY", "1");
        // Winning round 1 of category 1 stores it as the won round, which unlocks round 2 but not
        // round 3.
        CupWinnerActivity w = build(CupWinnerActivity.class);
        assertEquals("1", prefs().getString("WINNING_ROUNDKEY", ""));
        w.findViewById(R.id.back_to_rounds).performClick();
        ShowRoundActivity s = next(w, ShowRoundActivity.class);
        assertEquals(View.GONE, lock(s, 1));
        assertEquals(View.VISIBLE, lock(s, 2));
        round(s, 1).performClick();
        advance(1000);
        assertEquals(StartupActivity.class.getName(), started(s));
        assertEquals("2", prefs().getString("ROUNDKEY", ""));

        // Round 9 is the category's last round, so winning it records category 1 as won and
        // unlocks the second tile, whose tap stores category id "3".
        setPref("ROUNDKEY", "9");
        build(CupWinnerActivity.class);
        assertEquals("1", prefs().getString("WINNING_CATKEY", ""));
        RoundRecyclerActivity a = build(RoundRecyclerActivity.class);
        assertEquals(R.drawable.worldcupunlock, res(tile(a, 1).getDrawable()));
        assertEquals(R.drawable.clubshidden, res(tile(a, 2).getDrawable()));
        tile(a, 1).performClick();
        advance(1000);
        assertEquals(ShowRoundActivity.class.getName(), started(a));
        assertEquals("3", prefs().getString("CAT_IDKEY", ""));
    }

    // goQuestionRunnable and goRoundRunnable offline
    @Test
    public void offlineTapsShowDialogAndOpenNothing() {
        ShowRoundActivity s = rounds();
        // With no active network the app treats the device as offline, so a round tap shows the
        // lost-connection dialog, starts nothing and charges nothing; the same holds for a
        // category tap.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        round(s, 0).performClick();
        advance(1000);
        assertNull(started(s));
        assertLostDialog();
        assertEquals(500, coins());
        RoundRecyclerActivity a = build(RoundRecyclerActivity.class);
        tile(a, 0).performClick();
        advance(1000);
        assertNull(started(a));
        assertLostDialog();
    }

    @Test
    public void fixedRounds() {
        // The fixed rounds need no load: in round one the neymar answer is right, with a "Correct"
        // toast, and messi is wrong; in round two the quizstart button opens the question screen,
        // where ronaldo is right.
        PlayerRoundOne one = build(PlayerRoundOne.class);
        one.findViewById(R.id.answer_neymar).performClick();
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());
        assertEquals(CupWinnerActivity.class.getName(), started(one));
        one.findViewById(R.id.answer_messi).performClick();
        assertEquals(FailActivity.class.getName(), started(one));
        PlayerRoundTwo two = build(PlayerRoundTwo.class);
        two.findViewById(R.id.quizstart).performClick();
        PlayerRoundTwoStart start = next(two, PlayerRoundTwoStart.class);
        start.findViewById(R.id.answer_ronaldo).performClick();
        assertEquals(CupWinnerActivity.class.getName(), started(start));
        start.findViewById(R.id.answer_messi).performClick();
        assertEquals(FailActivity.class.getName(), started(start));
    }
}
