/*
 * Runs the home screen under Robolectric against replies from a mock web server. It checks the
 * header and the newest draw cards; the data, server and network error dialogs; a reply that
 * arrives after the activity is gone; the drawer; and the collapsing title.
 */
package com.demo.votelotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends LottoScreens {

    @Test
    public void showsHeaderNewestLaoDrawAndNewestHanoiDraw() {
        MainActivity activity = startHome();
        // The expected texts are those of the home reply used when a test sets none.
        assertEquals("Draw tonight", text(activity.findViewById(R.id.fragmentContainer), R.id.headTitle));
        assertEquals("At 20:30", text(activity.findViewById(R.id.fragmentContainer), R.id.headSubTitle));
        View lao = activity.findViewById(R.id.layoutItemLaoResult);
        assertEquals("10/12/2026", text(lao, R.id.tvDateLottoLao));
        // Each shorter field is the tail of the six-digit prize: 123456 gives 23456, 3456, 456 and
        // 56.
        assertEquals("123456", text(lao, R.id.tvSixDigit));
        assertEquals("23456", text(lao, R.id.tvFiveDigit));
        assertEquals("3456", text(lao, R.id.tvFourDigit));
        assertEquals("456", text(lao, R.id.tvThreeDigit));
        assertEquals("56", text(lao, R.id.tvTwoDigit));
        assertEquals("Tiger", text(lao, R.id.animalName1));
        assertEquals("Cat", text(lao, R.id.animalName2));
        assertEquals("Horse", text(lao, R.id.animalName3));
        View hanoi = activity.findViewById(R.id.layoutItemHanoiResult);
        // The card is made visible only when data is set; the data-error test finds it GONE.
        assertEquals(View.VISIBLE, hanoi.getVisibility());
        assertEquals("11/12/2026", text(hanoi, R.id.tvDateLottoHanoi));
        assertEquals("789", text(hanoi, R.id.top3digit));
        assertEquals("12", text(hanoi, R.id.down2digit));
    }

    @Test
    public void missingSectionShowsDataErrorAndKeepsCardsHidden() {
        // There is no lao_result key at all, so that list is null and home treats it as missing
        // data.
        reply("home", "{\"head\":[{\"mess_title\":\"t\",\"mess_subtitle\":\"s\"}],\"hanoi_result\":[]}");
        MainActivity activity = startHome();
        assertDialog(activity, R.string.data_error);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutItemLaoResult).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutItemHanoiResult).getVisibility());
    }

    @Test
    public void emptySectionShowsDataError() {
        // Every section is present but empty, and size 0 also counts as missing data.
        reply("home", "{\"head\":[],\"lao_result\":[],\"hanoi_result\":[]}");
        MainActivity activity = startHome();
        assertDialog(activity, R.string.data_error);
    }

    @Test
    public void leavingBeforeTheReplyShowsNothing() {
        // The home reply is held back until the activity has been destroyed; the test passes if
        // the late callback touches nothing.
        replyLate("home");
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        waitPastLateReply();
    }

    @Test
    public void httpErrorShowsServerErrorAndItsButtonLeaves() {
        // A 500 makes isSuccessful false, so the server-error dialog shows.
        replies.put("home", new MockResponse().setResponseCode(500));
        MainActivity activity = startHome();
        assertDialog(activity, R.string.error_server);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        // On home, the dialog button's back press finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsNetworkError() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkCheck.isConnect returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = startHome();
        assertDialog(activity, R.string.network_error);
        // Offline, no request reaches the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void navigationIconOpensTheDrawer() {
        MainActivity activity = startHome();
        clickNavigation(activity.findViewById(R.id.toolbar));
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // Nothing draws frames here, so the test runs the drawer's settling as each frame would.
        waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void toolbarShowsTheTitleOnlyWhenCollapsed() {
        MainActivity activity = startHome();
        CollapsingToolbarLayout bar = activity.findViewById(R.id.collapsingToolbarLayout);
        // The bar is expanded at start, so the title is the single space.
        assertEquals(" ", bar.getTitle().toString());
        ((AppBarLayout) activity.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        // The collapsed title on home is the app name.
        waitUntil(() -> activity.getString(R.string.app_name).equals(bar.getTitle().toString()));
    }
}
