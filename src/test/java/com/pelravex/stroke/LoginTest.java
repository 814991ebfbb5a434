/*
 * Covers logging in through the login dialog, the error shown for a wrong password, and logging
 * out through the title bar's right button. A background HTTP answer is only applied once the main
 * looper runs, so each assertion on the result first polls with TestBackend.await. Login state is
 * cleared from the preferences before every test, so each test starts logged out whatever order
 * the tests run in. The first test also opens the chart page, which is only reachable while logged
 * in, and checks the URL it loads.
 */
package com.pelravex.stroke;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelravex.stroke.activity.RegisteActivity;
import com.pelravex.stroke.utils.MyPreferenceManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Login and logout from the home screen's title bar, and an H5 page that needs the login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() {
        // Sets stroke.apiurl to the local server before any application is built.
        TestBackend.start();
    }

    @Before
    public void loggedOut() {
        // the saved login lives in a static of the app and outlives each test's application
        MyPreferenceManager.getInstance().removeByKey("KEY_MYINFO_CACHE");
        MyPreferenceManager.getInstance().removeByKey("KEY_TOKEN");
    }

    private static String loginText(MainActivity main) {
        // The lookup is scoped to title_bar so it finds the title bar's own right_text.
        return ((TextView) main.findViewById(R.id.title_bar).findViewById(R.id.right_text)).getText().toString();
    }

    private static void clickLoginButton(MainActivity main) {
        main.findViewById(R.id.title_bar).findViewById(R.id.right_layout).performClick();
    }

    private static void login(String password) {
        // Assumes the login dialog is the most recent dialog, so callers must first click
        // something that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) dialog.findViewById(R.id.ed_pass)).setText(password);
        // Submitting starts an HTTP request; its answer is applied later on the main looper.
        dialog.findViewById(R.id.tx_yes).performClick();
    }

    @Test
    public void loginOpensChartThenLogoutClearsIt() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("登录", loginText(main));

        // not logged in: the chart button asks for the login
        main.findViewById(R.id.ll_shuju).performClick();
        // While logged out the chart button opens the login dialog, which login fills and submits.
        login("123456");
        // The title text changes only after the HTTP answer has been handled, so it is polled
        // rather than asserted at once.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "退出".equals(loginText(main));
            }
        });
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.ll_shuju).performClick();
        // Now logged in, the chart button starts RegisteActivity; getNextStartedActivity takes
        // that intent off the queue.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisteActivity.class.getName(), started.getComponent().getClassName());
        RegisteActivity page = Robolectric.buildActivity(RegisteActivity.class, started).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // The page URL is the backend base URL followed by the chart route.
        assertEquals(System.getProperty("stroke.apiurl") + "/pad/#/qc/chart", shadowOf(webView).getLastLoadedUrl());

        clickLoginButton(main);
        // Logout asks for confirmation in an AlertDialog, and the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录", loginText(main));
        // After logout the token is stored as an empty string, which is what getStringCache
        // returns here.
        assertEquals("", MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN"));
        main.findViewById(R.id.ll_shuju).performClick();
        // Nothing is queued, so after logout the chart button no longer starts the chart page.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickLoginButton(main);
        // The backend rejects this password, and the toast shows the message from its answer.
        login("654321");
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // Robolectric clears toasts between tests, so any toast here comes from this login
                // attempt.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", loginText(main));
        // A failed login leaves no cached user info behind.
        assertEquals("", MyPreferenceManager.getInstance().getStringCache("KEY_MYINFO_CACHE"));
    }
}
