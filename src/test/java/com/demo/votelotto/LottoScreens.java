package com.demo.votelotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.demo.votelotto.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app against a MockWebServer that answers api.php by its "query" parameter.
 */
public abstract class LottoScreens {
    static final String HOME = "{\"head\":[{\"mess_title\":\"Draw tonight\",\"mess_subtitle\":\"At 20:30\"}],"
            + "\"lao_result\":[{\"date\":\"10/12/2026\",\"prize\":\"123456\",\"animal1\":\"Tiger\",\"animal2\":\"Cat\",\"animal3\":\"Horse\"}],"
            + "\"hanoi_result\":[{\"date\":\"11/12/2026\",\"prize_up\":\"789\",\"prize_down\":\"12\"}]}";

    /**
     * Replies are keyed by the request's "query" parameter, and a later put for the same key
     * replaces the earlier one.
     */
    final Map<String, MockResponse> replies = new HashMap<>();
    MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A request without a "query" parameter looks up null, finds nothing and gets a
                // 404.
                MockResponse reply = replies.get(request.getRequestUrl().queryParameter("query"));
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The app's API base URL now points at this server, ending in "/".
        Constants.mainURL = server.url("/").toString();
        // These statics outlive a test in the same JVM, so each test sets them again before the
        // activity starts.
        Constants.adsCont = 1;
        Constants.adsShow = 3;
        MainActivity.mInterstitialAd = null;
        // startHome always waits for home's data, so every test gets a home reply; a test can call
        // reply("home", ...) again to replace it.
        reply("home", HOME);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Answers with an empty reason phrase, as HTTP/2 servers do. */
    void reply(String query, String json) {
        // No reason phrase follows the status code, so the app must read the code alone.
        replies.put(query, new MockResponse().setStatus("HTTP/1.1 200").setBody(json));
    }

    /** Answers with a server error a second late, so that the screen can be left first. */
    void replyLate(String query) {
        replies.put(query, new MockResponse().setResponseCode(500).setHeadersDelay(1, TimeUnit.SECONDS));
    }

    /** Lets the main looper run until a late reply has come and been handed on, and checks that it showed nothing. */
    static void waitPastLateReply() {
        // Two seconds covers the one-second header delay plus the time the reply takes to reach
        // the main looper.
        long end = System.currentTimeMillis() + 2_000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Starts the app and waits until home shows its data or a dialog. */
    static MainActivity startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning on a dialog as well keeps a failing home from running out the ten-second wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                || activity.findViewById(R.id.layoutItemLaoResult).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps a home button and returns the list screen that it adds under its name. */
    static Fragment open(MainActivity activity, int button, int name) {
        activity.findViewById(button).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        // Runs the transaction the click queued, so the fragment can be found by its tag at once.
        manager.executePendingTransactions();
        return manager.findFragmentByTag(activity.getString(name));
    }

    /** Lets the main looper run, Retrofit's replies among its tasks, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Advances the paused main looper by 20 ms and runs what falls due; the sleep below
            // gives network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds on the last pass
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the one-button dialog and checks that it shows the given message. */
    static void assertDialog(Activity activity, int message) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(message), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Takes the Toolbar's first ImageButton child to be its navigation button.
            if (child instanceof ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** The item views of a RecyclerView, once it has laid them out. */
    static View row(ViewGroup list, int index) {
        // Items appear only after layout, and index counts from 0, so the count must exceed it.
        waitUntil(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }
}
