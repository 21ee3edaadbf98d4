/*
 * Follows the coin flows through real activities: the first launch seeds 500 coins and sets two
 * alarms, buying, liking the page, rating, sharing and the daily credit are each checked, and the
 * offline warning is tested too. HomeActivity's menu buttons start their screens 1 s after a tap,
 * so tap() and the offline test move the looper's clock forward. The @After method sets the
 * billing answer back to Canceled, so every purchase fails until a test sets it to paid.
 */
package com.syrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnemex.libblog.BillingProcessor;
import com.selnemex.libblog.PurchaseState;
import com.syrelio.receiver.EveryDayCoinReceiver;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CoinsTest extends AppTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=com.syrelio";
    static final String PAGE = "https://social.example/quiz-apps-page/";
    /**
     * Tests and the alarm lookup share the Robolectric application context.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        BillingProcessor.setAnswerForTests(PurchaseState.Canceled);
    }

    /**
     * Each call builds a new HomeActivity through create, start and resume, which repeats its
     * launch-time work: seeding coins, setting alarms and checking the daily coins.
     */
    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps a menu button and waits out its 1 s delay. */
    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // advance runs the clock in 50 ms steps, 20 of them here, so the delayed start has
        // happened by the time the next line reads it.
        advance(1000);
        // Returns null when the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The PendingIntent of HomeActivity's alarm that opens an activity (or sends a broadcast). */
    PendingIntent alarm(boolean activity) {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Returns the first scheduled alarm whose PendingIntent kind matches. true selects the
        // activity alarm, false the broadcast alarm.
        for (ShadowAlarmManager.ScheduledAlarm s : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(s.operation).isActivityIntent() == activity) return s.operation;
        }
        throw new AssertionError("no alarm");
    }

    @Test
    public void launchSeedsCoinsOnceSetsAlarmsAndWarnsOffline() {
        home();
        // Empty preferences, so HomeActivity seeds the balance to 500.
        assertEquals(500, coins());
        assertEquals(DailyQuizStartupActivity.class.getName(),
                shadowOf(alarm(true)).getSavedIntent().getComponent().getClassName());
        assertEquals(EveryDayCoinReceiver.class.getName(),
                shadowOf(alarm(false)).getSavedIntent().getComponent().getClassName());

        // With a balance already stored, the second launch keeps 120 instead of seeding again.
        setPref("COIN_BALANCEKEY", "120");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes MyHelper.isNetworkConnected return false, so HomeActivity shows
        // the network_lost dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity h = home();
        assertEquals(120, coins());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(app.getString(R.string.network_lost), shadowOf(d).getMessage().toString());

        h.findViewById(R.id.buttonGetCoins).performClick();
        // Nothing has started after 900 ms. The extra 100 ms then starts BuyCoinsActivity, which
        // puts the delay after 900 ms and no later than 1000 ms.
        advance(900);
        assertNull(shadowOf(h).getNextStartedActivity());
        advance(100);
        next(h, BuyCoinsActivity.class);
    }

    @Test
    public void earnCoinsShowsBalanceAndLeadsToBuyAndLike() {
        setPref("COIN_BALANCEKEY", "15");
        EarnCoinsActivity e = Robolectric.buildActivity(EarnCoinsActivity.class).setup().get();
        assertEquals("15", text(e, R.id.coin_balance));
        e.findViewById(R.id.buy_coins).performClick();
        next(e, BuyCoinsActivity.class);
        e.findViewById(R.id.like_page).performClick();
        WebViewActivity w = next(e, WebViewActivity.class);
        assertEquals(PAGE, prefs().getString("LINKKey", ""));
        assertEquals(PAGE, shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void buyCoinsAddsOnlyPaidPacks() {
        setPref("COIN_BALANCEKEY", "200");
        BuyCoinsActivity b = Robolectric.buildActivity(BuyCoinsActivity.class,
                tap(home(), R.id.buttonGetCoins)).setup().get();
        assertEquals("200", text(b, R.id.coin_balance));

        // The billing answer is not paid here, so the balance stays 200 and the failure toast is
        // shown.
        b.findViewById(R.id.buy_100).performClick();
        assertEquals(200, coins());
        assertEquals(app.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());

        BillingProcessor.setAnswerForTests(PurchaseState.PurchasedSuccessfully);
        b.findViewById(R.id.buy_500).performClick();
        // With a paid answer, the 500 pack gives 200 + 500 = 700, both stored and on the label.
        assertEquals(700, coins());
        assertEquals("700", text(b, R.id.coin_balance));
    }

    @Test
    public void rateUsRecordsAndOpensStorePage() {
        Intent i = tap(home(), R.id.rate_us);
        // The tap stores "1" under RATEUS_STATUSKEY before opening the store page with
        // ACTION_VIEW.
        assertEquals("1", prefs().getString("RATEUS_STATUSKEY", ""));
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(STORE, i.getDataString());
    }

    @Test
    public void likePageRewardsFirstLoadOnly() {
        HomeActivity h = home();
        h.findViewById(R.id.fb_like).performClick();
        WebViewActivity w = next(h, WebViewActivity.class);
        assertEquals(PAGE, prefs().getString("LINKKey", ""));
        WebView wv = w.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).getWebViewClient().onPageFinished(wv, PAGE);
        // The first finished page load adds 50 to the seeded 500, giving 550.
        assertEquals(550, coins());
        // A second load in the same WebView leaves the balance at 550, and so does a load in a
        // newly opened page below.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, PAGE);
        assertEquals(550, coins());

        h.findViewById(R.id.fb_like).performClick();
        wv = next(h, WebViewActivity.class).findViewById(R.id.web_view);
        shadowOf(wv).getWebViewClient().onPageFinished(wv, PAGE);
        assertEquals(550, coins());
    }

    @Test
    public void shareSendsStoreLink() {
        Intent i = tap(home(), R.id.share_app);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void dailyCoinsOncePerDay() {
        home();
        Intent fired = shadowOf(alarm(false)).getSavedIntent();
        // The first broadcast marks the daily coins as due. The next HomeActivity then shows the
        // daily_coins dialog and adds 50, giving 550.
        new EveryDayCoinReceiver().onReceive(app, fired);
        home();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(app.getString(R.string.daily_coins, 50), shadowOf(d).getMessage().toString());
        assertEquals(550, coins());

        // Within the same day the alarm does not make them due again.
        new EveryDayCoinReceiver().onReceive(app, fired);
        home();
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(550, coins());
    }
}
