/*
 * Tests the Lao and Hanoi result lists opened from home, against the same mock server. Each list
 * test waits for its rows and reads the text of their fields. The Lao test expects the shorter
 * prize fields to hold the trailing digits of the prize. For example, 654321 shows 54321 as five
 * digits and 21 as two digits, and a five-digit prize shows "-" as its six digits. The other tests
 * check the data error dialog, the toolbar's back navigation and leaving before a late reply.
 */
package com.demo.votelotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultListsTest extends LottoScreens {

    @Test
    public void laoListShowsSixAndFiveDigitPrizes() {
        // The first draw has a six-digit prize and the second a five-digit one, so both cases of
        // the six-digit field are covered.
        reply("lao-result", "{\"lao_result\":["
                + "{\"date\":\"10/12/2026\",\"prize\":\"654321\",\"animal1\":\"Tiger\",\"animal2\":\"Cat\",\"animal3\":\"Horse\"},"
                + "{\"date\":\"09/12/2026\",\"prize\":\"54321\",\"animal1\":\"Dog\",\"animal2\":\"Snake\",\"animal3\":\"Bee\"}]}");
        MainActivity activity = startHome();
        ViewGroup list = open(activity, R.id.btnLaoResult, R.string.lao_result).getView().findViewById(R.id.recyclerViewList);
        View six = row(list, 0);
        assertEquals("10/12/2026", text(six, R.id.tvDateLottoLao));
        assertEquals("654321", text(six, R.id.tvSixDigit));
        assertEquals("54321", text(six, R.id.tvFiveDigit));
        assertEquals("21", text(six, R.id.tvTwoDigit));
        assertEquals("Horse", text(six, R.id.animalName3));
        View five = row(list, 1);
        assertEquals("-", text(five, R.id.tvSixDigit));
        assertEquals("54321", text(five, R.id.tvFiveDigit));
        // The expected values are the prize's last four, three and two digits: 54321 gives 4321,
        // 321 and 21.
        assertEquals("4321", text(five, R.id.tvFourDigit));
        assertEquals("321", text(five, R.id.tvThreeDigit));
        assertEquals("21", text(five, R.id.tvTwoDigit));
        assertEquals("Dog", text(five, R.id.animalName1));
    }

    @Test
    public void hanoiListShowsItsDraws() {
        // The expected values put prize_up in top3digit and prize_down in down2digit.
        reply("hanoi-result", "{\"hanoi_result\":[{\"date\":\"11/12/2026\",\"prize_up\":\"789\",\"prize_down\":\"12\"},"
                + "{\"date\":\"10/12/2026\",\"prize_up\":\"456\",\"prize_down\":\"34\"}]}");
        MainActivity activity = startHome();
        ViewGroup list = open(activity, R.id.btnHanoiResult, R.string.hanoi_result).getView().findViewById(R.id.recyclerViewList);
        assertEquals("11/12/2026", text(row(list, 0), R.id.tvDateLottoHanoi));
        View second = row(list, 1);
        assertEquals("10/12/2026", text(second, R.id.tvDateLottoHanoi));
        assertEquals("456", text(second, R.id.top3digit));
        assertEquals("34", text(second, R.id.down2digit));
    }

    @Test
    public void emptyListShowsDataError() {
        reply("hanoi-result", "{\"hanoi_result\":[]}");
        MainActivity activity = startHome();
        open(activity, R.id.btnHanoiResult, R.string.hanoi_result);
        assertDialog(activity, R.string.data_error);
    }

    @Test
    public void navigationIconGoesBackHome() {
        // A single row with no animal fields is enough here, since only the navigation is tested.
        reply("lao-result", "{\"lao_result\":[{\"date\":\"d\",\"prize\":\"654321\"}]}");
        MainActivity activity = startHome();
        Fragment list = open(activity, R.id.btnLaoResult, R.string.lao_result);
        // Waiting for the row makes sure the reply has been handled before the screen is left.
        row(list.getView().findViewById(R.id.recyclerViewList), 0);
        // Home is looked up before leaving, so that its state can be checked once the list is
        // gone.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.home));
        clickNavigation(list.getView().findViewById(R.id.toolbar));
        // The screen leaves once its closing transition has run.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.lao_result)) == null);
        // Home is visible again and the activity stays open, so the icon removed only the list
        // screen and did not finish the app.
        assertFalse(home.isHidden());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void missingListShowsDataError() {
        // An absent "lao_result" key must give the same dialog as an empty list.
        reply("lao-result", "{}");
        MainActivity activity = startHome();
        open(activity, R.id.btnLaoResult, R.string.lao_result);
        assertDialog(activity, R.string.data_error);
    }

    @Test
    public void leavingBeforeTheReplyShowsNothing() {
        replyLate("lao-result");
        MainActivity activity = startHome();
        Fragment list = open(activity, R.id.btnLaoResult, R.string.lao_result);
        activity.onBackPressed();
        // The list is removed before its late reply arrives, and the wait that follows checks that
        // no dialog is shown.
        assertFalse(list.isAdded());
        waitPastLateReply();
    }
}
