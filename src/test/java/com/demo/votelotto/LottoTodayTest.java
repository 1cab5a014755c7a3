/*
 * Tests the two image grids reached from home and the image viewer they open, running the app
 * against the mock server of LottoScreens. Each test first registers the reply for its query and
 * then starts home, because the grid asks for its list only when its button is tapped. tapImage is
 * shared by both grid tests: it opens a grid, checks that the two items share one row, taps one
 * and returns the intent that the tap started. The other tests check that an empty or absent list
 * gives the data error dialog, and that leaving before a late reply shows nothing.
 */
package com.demo.votelotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LottoTodayTest extends LottoScreens {
    static final String TWO_IMAGES = "{\"lotto-today\":[{\"img\":\"http://localhost/a.png\"},{\"img\":\"http://localhost/b.png\"}]}";

    /** Opens a grid from home, checks that it shows both images side by side, taps one. */
    static Intent tapImage(MainActivity activity, int button, int name, int index) {
        // open finds the fragment by the tag taken from the given string, so the button and the
        // string must belong to the same screen.
        RecyclerView grid = open(activity, button, name).getView().findViewById(R.id.recyclerViewList);
        // Waiting for the second item makes sure that both items have been laid out before their
        // positions are compared.
        View second = row(grid, 1);
        assertEquals(2, grid.getAdapter().getItemCount());
        // An equal top with a greater left means that the two items sit side by side in one row
        // rather than one under the other.
        assertEquals(grid.getChildAt(0).getTop(), second.getTop());
        assertTrue(second.getLeft() > grid.getChildAt(0).getLeft());
        grid.getChildAt(index).performClick();
        // Robolectric records the started intent without running ViewLottoActivity, so the test
        // reads its extras directly.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewLottoActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void laoGridTapOpensTheImageUnderItsTitle() {
        reply("lao-lotto", TWO_IMAGES);
        MainActivity activity = startHome();
        // Index 0 is the first entry of TWO_IMAGES, so the extra must be a.png.
        Intent intent = tapImage(activity, R.id.btnLaoLotto, R.string.lao_lotto, 0);
        assertEquals("http://localhost/a.png", intent.getStringExtra("image_url"));
        assertEquals(activity.getString(R.string.lao_lotto), intent.getStringExtra("title"));
    }

    @Test
    public void hanoiGridTapOpensTheImageUnderItsTitle() {
        reply("hanoi-lotto", TWO_IMAGES);
        MainActivity activity = startHome();
        // Index 1 picks the second entry, b.png, which shows that the tapped position chooses the
        // image.
        Intent intent = tapImage(activity, R.id.btnHanoiLotto, R.string.hanoi_lotto, 1);
        assertEquals("http://localhost/b.png", intent.getStringExtra("image_url"));
        assertEquals(activity.getString(R.string.hanoi_lotto), intent.getStringExtra("title"));
    }

    @Test
    public void viewerShowsItsImageUnderItsTitleAndGoesBack() throws Exception {
        // The image URL points at the mock server, so the viewer's load shows up as a recorded
        // request. It has no "query" parameter, so the dispatcher answers 404, and only the path
        // is checked.
        Intent intent = new Intent().putExtra("title", "Lao Lotto Today").putExtra("image_url", server.url("/a.png").toString());
        ViewLottoActivity viewer = Robolectric.buildActivity(ViewLottoActivity.class, intent).setup().get();
        Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        assertEquals("Lao Lotto Today", toolbar.getTitle().toString());
        // The image is fetched off the main thread, so the test waits for the server to count the
        // request before taking it.
        waitUntil(() -> server.getRequestCount() > 0);
        assertEquals("/a.png", server.takeRequest().getPath());
        // The navigation icon is found as the toolbar's first ImageButton child.
        clickNavigation(toolbar);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void emptyListShowsDataError() {
        reply("lao-lotto", "{\"lotto-today\":[]}");
        MainActivity activity = startHome();
        open(activity, R.id.btnLaoLotto, R.string.lao_lotto);
        assertDialog(activity, R.string.data_error);
    }

    @Test
    public void missingListShowsDataError() {
        // An absent "lotto-today" key gives the same dialog as the empty array above.
        reply("hanoi-lotto", "{}");
        MainActivity activity = startHome();
        open(activity, R.id.btnHanoiLotto, R.string.hanoi_lotto);
        assertDialog(activity, R.string.data_error);
    }

    @Test
    public void leavingBeforeTheReplyShowsNothing() {
        // The headers come a second late, so the back press below lands before any reply.
        replyLate("hanoi-lotto");
        MainActivity activity = startHome();
        Fragment grid = open(activity, R.id.btnHanoiLotto, R.string.hanoi_lotto);
        activity.onBackPressed();
        // The fragment is already removed when the late 500 arrives, so waitPastLateReply checks
        // that no dialog appears.
        assertFalse(grid.isAdded());
        waitPastLateReply();
    }
}
