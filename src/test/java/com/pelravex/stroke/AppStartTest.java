/*
 * Boots the app under Robolectric with the test backend running and checks the logged-out home
 * screen: the title bar labels, the consultation entry, the crash-upload app key and the version
 * in the drawer. It then opens and closes the left drawer through the title bar's left button,
 * letting the slide finish after each click.
 */
package com.pelravex.stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.receiver.HstApplication;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts through MyApplication to its home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any activity is built, so stroke.apiurl already points at the local
        // server when the application starts.
        TestBackend.start();
    }

    @Test
    public void startsToHomeScreenWithDrawer() {
        // Robolectric creates the application named in the manifest, so this confirms the test
        // goes through MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView right = activity.findViewById(R.id.right_text);
        assertEquals("登录", right.getText().toString());
        assertTrue(activity.findViewById(R.id.ll_huizhen).isShown());
        assertEquals("菜单", ((TextView) activity.findViewById(R.id.left_text)).getText().toString());
        // The crash-upload parameters are built from the running application, so the key shows
        // what MyApplication configured.
        assertEquals("stroke", HstApplication.createCrashUploadParam().appkey);

        activity.findViewById(R.id.left_layout).performClick();
        // The drawer slides open, so isDrawerOpen would still be false right after the click.
        settle(activity);
        assertTrue(activity.drawerlayout.isDrawerOpen(Gravity.LEFT));
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tx_version)).getText().toString());
        // The same button toggles, so a second click closes the drawer.
        activity.findViewById(R.id.left_layout).performClick();
        settle(activity);
        assertFalse(activity.drawerlayout.isDrawerOpen(Gravity.LEFT));
    }

    /** Lets the drawer's slide run to its end (the clock is Robolectric's). */
    private static void settle(MainActivity activity) {
        // Moves Robolectric's paused clock one second so posted animation frames run, then
        // computeScroll lets the drawer's drag helper finish settling, and the last idle runs
        // whatever the settle posted.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        activity.drawerlayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
