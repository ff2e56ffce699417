/*
 * Drives the teacher's own profile screens under Robolectric against the stub school server. Each
 * test logs in as the seeded teacher, launches an activity, acts on it through its visible texts,
 * and then checks the teacher's JSON row in the server store. The first test edits the name and
 * sex and saves through the top bar. The other two tests hand a generated PNG back as the result
 * of the gallery intent and expect the avatar field to become a URL under the server's files path.
 * The local helper find locates the TopBar, whose right-hand text acts as the save button.
 */
package com.brirevia.teacher.app.ui.main;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.account.AccountHelper;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.J;
import server.SchoolServer;

/** My profile (MyInforActivity): viewing and editing it, and a new avatar from the album. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private SchoolServer server;
    /**
     * Looked up once per test; later assertions read fields off this object instead of looking the
     * teacher up again.
     */
    private JsonObject teacher;

    /**
     * Logs out first so that no session from an earlier test survives, then logs in with a token
     * the store issues for the seeded teacher, so the screens' requests act on that row.
     */
    @Before
    public void logIn() {
        server = AppTestSupport.server();
        teacher = server.store().find("teachers", "mobile", "13800000001");
        AccountHelper.logout();
        AccountHelper.login(server.store().issueToken(teacher), "13800000001", "", "1001", "1", "王老师");
        MyApp.getInstance().initThirdSdk();
    }

    /**
     * The one-element array is an out-parameter: callers that need the activity itself, to check
     * isFinishing or to feed it results, pass it, and others may pass null. The root view is
     * returned only after the teacher's name shows, so the profile has loaded before anything is
     * typed into it.
     */
    private View openProfile(MyInforActivity[] out) {
        MyInforActivity a = launch(MyInforActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInforActivity.class));
        if (out != null) {
            out[0] = a;
        }
        View screen = screen(a);
        waitFor("the profile", () -> shows(screen, "王老师"));
        return screen;
    }

    @Test
    public void profileShowsTheTeacherAndSavesNameAndSex() {
        MyInforActivity[] a = new MyInforActivity[1];
        View screen = openProfile(a);
        byText(screen, "学府实验学校");
        byText(screen, "13800000001");
        byText(screen, "班主任");

        // The name field is found by its current text, the loaded name, and that text is replaced.
        type(screen, "王老师", "王晓红");
        // The screen shows the female label at first; tapping it opens a chooser, and picking the
        // male option is expected to be stored as sex 1.
        tap(screen, "女");
        tap(dialog(), "男");
        // The top bar's right-hand text is the save action, and the activity finishing is taken as
        // the sign that the save went through.
        find(screen, TopBar.class).getTvRight().performClick();
        waitFor("the saved profile", () -> a[0].isFinishing());
        // Reads the row while holding the store's monitor, the same lock the other checks take
        // when they read server data.
        synchronized (server.store()) {
            assertEquals("王晓红", J.str(teacher, "nickname"));
            assertEquals(1, J.num(teacher, "sex"));
        }
    }

    @Test
    public void albumPictureBecomesTheAvatarOnTheServer() throws Exception {
        MyInforActivity[] a = new MyInforActivity[1];
        openProfile(a);
        // Tapping the avatar row opens a choice dialog, and its album option must start an
        // ACTION_GET_CONTENT intent for a result.
        a[0].findViewById(com.brirevia.teacher.app.R.id.rl_head_img).performClick();
        tap(dialog(), "从相册选择");
        Intent pick = shadowOf(a[0]).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // No real picker runs under Robolectric, so the test delivers the file URI itself as an OK
        // result for that same intent.
        shadowOf(a[0]).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("me.png"))));
        waitFor("the uploaded avatar", () -> {
            synchronized (server.store()) {
                return J.str(teacher, "avatar").contains("/files/");
            }
        });
        // This check is stricter than the wait: the URL must start with the server's base URL
        // followed by files/, not merely contain /files/.
        assertTrue(J.str(teacher, "avatar").startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void headImageScreenUploadsThePickedPictureAndRefusesNone() throws Exception {
        // Starts with an empty avatar extra, so saving before any picture is picked must be
        // refused with a toast.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyHeadImgActivity.class)
                .putExtra("nickName", "王老师").putExtra("avatar", "");
        MyHeadImgActivity a = launch(MyHeadImgActivity.class, start);
        View screen = screen(a);
        byText(screen, "王老师");
        TopBar save = find(screen, TopBar.class);
        save.getTvRight().performClick();
        assertEquals("请选择一张照片", ShadowToast.getTextOfLatestToast());

        // On this screen the select button starts the picker for a result directly, with no dialog
        // in between.
        a.findViewById(com.brirevia.teacher.app.R.id.btn_select_phone).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("head.png"))));
        save.getTvRight().performClick();
        waitFor("the upload", a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(J.str(teacher, "avatar").startsWith(server.baseUrl() + "files/"));
    }

    /**
     * Writes a 40x40 ARGB bitmap as a PNG into the app's cache dir under the given name, replacing
     * any earlier file, and returns the file so that its file URI can serve as the picked image.
     * PNG is lossless, so the quality value of 100 has no effect.
     */
    private static File picture(String name) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }


    /**
     * Depth-first pre-order search: the root is checked first, then each child subtree in index
     * order, so the first match in layout order wins. Returns null when no view matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
