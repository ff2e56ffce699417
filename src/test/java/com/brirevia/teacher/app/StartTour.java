package com.brirevia.teacher.app;

import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the stub server, then MyApp and the launcher as Android would, and
 * follows the app (splash, login as the seeded teacher, the main screen's three tabs), printing each
 * screen and saving a PNG of it under target/screens. Run with {@code mvn test -Dtest=StartTour}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A 1080 x 1920 px screen, the size shot() draws, so the screen sizes the app reads match the PNGs.
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTour {
    private final File dir = new File("target/screens");

    @Test
    public void tour() throws Exception {
        System.out.println("stub server: " + AppTestSupport.server().baseUrl());
        AccountHelper.logout();
        shot(launch(SplashActivity.class, null), "splash");
        LoginActivity login = follow(LoginActivity.class);
        shot(login, "login-agreement");
        tap(dialog(), "同意");
        View screen = screen(login);
        type(screen, "手机号", "13800000001");
        type(screen, "密码", "123456");
        shot(login, "login");
        tap(screen, "登录");
        tap(dialog(), "同意");
        MainActivity main = follow(MainActivity.class);
        waitFor("the home tab's modules", () -> shows(screen(main), "班级通知"));
        shot(main, "main-home");
        View tabs = main.findViewById(R.id.bottom_tab);
        tap(tabs, "班级");
        shot(main, "main-class");
        tap(tabs, "我的");
        shot(main, "main-mine");
    }

    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file.getPath());
    }
}
