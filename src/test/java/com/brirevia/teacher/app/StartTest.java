/*
 * Checks that the splash screen, started with only the stub server running and no explicit logout,
 * goes on to the login screen.
 */
package com.brirevia.teacher.app;

import static com.brirevia.teacher.app.AppTestSupport.follow;
import static org.junit.Assert.assertNotNull;

import com.brirevia.teacher.app.ui.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, then login when no one is logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensLoginWhenLoggedOut() {
        AppTestSupport.server();
        AppTestSupport.launch(SplashActivity.class, null);
        LoginActivity login = follow(LoginActivity.class);
        assertNotNull(login);
    }
}
