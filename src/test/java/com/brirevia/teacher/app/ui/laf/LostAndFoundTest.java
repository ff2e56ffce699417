/*
 * Tests lost and found as a teacher who opens it from the home modules. It checks that each list
 * row agrees with that item's page and that viewing an item marks it read on the server. It also
 * checks that the banner picture tapped is the one previewed, that a push with send_type 9 opens
 * the list, and that the image pager starts at the index it is given. The public push() helper
 * builds the Umeng message these tests click.
 */
package com.brirevia.teacher.app.ui.laf;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.ui.school.SchoolTest.logInAs;
import static com.brirevia.teacher.app.ui.school.SchoolTest.openModule;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.J;
import server.SchoolServer;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.ui.school.SchoolTest;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/** Lost and found: the list, an item with its photos, the image pager. */
@RunWith(RobolectricTestRunner.class)
public class LostAndFoundTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
    }

    @Test
    public void listThenItemMarksItRead() {
        LostAndFoundActivity list = openModule("失物招领", LostAndFoundActivity.class);
        View v = screen(list);
        waitFor("the items", () -> shows(v, "蓝色水杯"));
        // each item's page shows its text, and its time as its row does
        for (String[] item : new String[][]{{"黑色雨伞", "图书馆门口的黑色雨伞，已被认领。"}, {"蓝色水杯", "在操场看台捡到一个蓝色水杯。"}}) {
            // Climbs from the title to the list's direct child, which is the row, so tv_time is
            // read from that item's row and not another's.
            View row = byText(v, item[0]);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            String time = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
            // The list activity stays underneath, so after each item page is followed the next
            // title can still be tapped on v.
            tap(v, item[0]);
            View info = screen(follow(LostAndFoundInfoActivity.class));
            waitFor("the item", () -> shows(info, item[1]) && shows(info, item[0]) && shows(info, time));
        }
        // Item 1's read_by array must hold teacher 1001 once the pages have been viewed.
        assertTrue(J.has(J.arr(server.store().byId("lost_found", 1), "read_by"), 1001));
    }

    @Test
    public void theSecondPictureTappedIsTheOnePreviewed() {
        View v = screen(openModule("失物招领", LostAndFoundActivity.class));
        waitFor("the items", () -> shows(v, "蓝色水杯"));
        tap(v, "蓝色水杯");
        LostAndFoundInfoActivity info = follow(LostAndFoundInfoActivity.class);
        waitFor("the item", () -> shows(screen(info), "在操场看台捡到一个蓝色水杯。"));
        // The teacher swipes the banner to the second of the two pictures (page p shows picture p % 2) and taps it.
        ViewPager pictures = (ViewPager) ((ViewGroup) info.findViewById(R.id.banner)).getChildAt(0);
        // Rounds the current page down to an even one and adds one, so the page shows picture 1
        // while staying near where the pager started: page 500 becomes 501, and page 7 becomes 6 +
        // 1 = 7.
        pictures.setCurrentItem(pictures.getCurrentItem() / 2 * 2 + 1, false);
        // Idling the main looper lets the page change and layout settle before the touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the pager's centre, 50 ms apart with no movement, make a tap on the
        // page in view.
        float x = pictures.getWidth() / 2f, y = pictures.getHeight() / 2f;
        pictures.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pictures.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The wait accepts either index, so a wrong picture fails at the assertion below with its
        // message and not as a timeout.
        waitFor("the preview", () -> ShadowDialog.getLatestDialog() != null && (shows(dialog(), "1/2") || shows(dialog(), "2/2")));
        assertTrue("the preview shows 2/2", shows(dialog(), "2/2"));
    }

    @Test
    public void pushType9OpensTheList() {
        // A lost-and-found push is tapped when no module was opened since the app started.
        SchoolTest.setOpenedModule(null);
        // send_type 9 is what routes this click to the list.
        PushAgent.getInstance(MyApp.getInstance()).click(push("9"));
        LostAndFoundActivity list = follow(LostAndFoundActivity.class);
        waitFor("the items", () -> shows(screen(list), "蓝色水杯"));
    }

    /** A notification of the given send_type, as Umeng hands it to the app. */
    public static UMessage push(String sendType) {
        try {
            // class_id 101 is the seeded class. The JSONException from put is checked, so it is
            // rethrown unchecked and callers need no throws clause.
            return new UMessage(new JSONObject().put("title", "通知").put("extra", new JSONObject().put("send_type", sendType).put("class_id", "101")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void imagePagerOpensAtTheGivenPicture() {
        // Two picture URLs served by the stub server, with pageindex 1 naming the second of them.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.fileUrl("laf1.png"), server.fileUrl("laf2.png")));
        ShowImageActivity show = launch(ShowImageActivity.class,
                new Intent().putExtra("IMAGES", urls).putExtra("pageindex", 1));
        android.support.v4.view.ViewPager pager = show.findViewById(com.brirevia.teacher.app.R.id.viewpager);
        // The adapter holds one page for each URL, and the pager opens on the index from the
        // extra.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
