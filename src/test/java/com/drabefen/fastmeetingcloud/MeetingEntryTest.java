/*
 * Covers the ways into a meeting through the loading screen: the home screen's button, then the
 * room list; a refused password; and a guest joining by room id, both a known room and an unknown
 * one. runLoading builds the loading activity from a started intent and waits until it either
 * starts a next screen or finishes. openMeeting builds the meeting from that intent and waits
 * until the local user has the expected nickname. confirmExit answers the exit popup and checks
 * that the room was left. The local await advances the main looper's clock, because the loading
 * flow waits on posted delays.
 */
package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.pelravex.stroke.MainActivity;
import com.pelravex.stroke.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering a meeting room from the home screen and leaving it; a refused login; a guest join. */
@RunWith(RobolectricTestRunner.class)
public class MeetingEntryTest {

    /**
     * One backend for the whole class; every test logs in against it.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Like TestBackend.await, also letting the main looper's clock run (the flow has short delays). */
    private static void await(Callable<Boolean> condition) {
        // A 10 second deadline on the wall clock, not on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        try {
            // Only a true result ends the loop; false or null keep polling.
            while (!Boolean.TRUE.equals(condition.call())) {
                // A missed deadline throws AssertionError, which is an Error and not an Exception,
                // so the catch below lets it through unchanged.
                assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
                // Each round advances main-looper time by 50 ms and then sleeps 20 ms of real
                // time, so both posted delays and backend threads can progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception thrown by the condition itself ends the wait at once and fails the
            // test.
            throw new AssertionError(e);
        }
    }

    /** Runs the loading screen for the intent and returns the screen it opens next. */
    private static Intent runLoading(Intent intent) {
        // setup runs create, start and resume, so the loading screen begins its work here.
        final LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(loading).getNextStartedActivity();
                // Finishing with no intent counts as done as well, which lets refusal tests see a
                // null result instead of a timeout.
                return next[0] != null || loading.isFinishing();
            }
        });
        return next[0];
    }

    /**
     * The intent must target MeetingActivity, and the meeting counts as entered once the local
     * user exists with nickName. Returning the controller lets the caller drive the rest of the
     * lifecycle in confirmExit.
     */
    private static ActivityController<MeetingActivity> openMeeting(Intent intent, final String nickName) {
        assertEquals(MeetingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MeetingActivity> meeting = Robolectric.buildActivity(MeetingActivity.class, intent).setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return UserModel.getInstance().getLocalUser() != null
                        && nickName.equals(UserModel.getInstance().getLocalUser().getNickName());
            }
        });
        return meeting;
    }

    @Test
    public void homeScreenLogsInThenEntersRoomAndLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.pelravex.stroke.R.id.ll_huizhen).performClick();
        Intent loading = shadowOf(main).getNextStartedActivity();
        // The home-screen button starts the loading screen with the account-and-password login
        // action.
        assertEquals("INTENT_ACCOUNT_AND_PASSWORD_LOGING", loading.getAction());

        // no room id: the account logs in and the room list follows
        Intent roomList = runLoading(loading);
        // A login intent without a room id leads to the room list, which is compared by class
        // name.
        assertEquals("com.drabefen.fastmeetingcloud.activity.RoomListActivity", roomList.getComponent().getClassName());

        // a room of the list
        Intent enter = new Intent(main, LoadingActivity.class).setAction("INTENT_ACTION_ROOM_LIST").putExtra("roomId", 880001L);
        ActivityController<MeetingActivity> meeting = openMeeting(runLoading(enter), "测试诊所");
        // the room's attender was there before us
        boolean expertListed = false;
        for (BaseUser user : UserModel.getInstance().getUserList()) {
            // The |= keeps the flag true once any listed user has the expert's nickname, whatever
            // order the list has.
            expertListed |= "上级医院专家".equals(user.getNickName());
        }
        assertTrue(expertListed);

        meeting.get().findViewById(R.id.meeting_exit_textview).performClick();
        confirmExit(meeting);
    }

    /** Confirms leaving in the exit bubble: the room is left and the meeting screen closes, back to the home screen. */
    private static void confirmExit(ActivityController<MeetingActivity> meeting) {
        // Runs the posted work of the exit click so the popup is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the latest popup the application showed; both the exit button and the back key
        // bring up this bubble.
        PopupWindow exit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        exit.getContentView().findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(meeting.get().isFinishing());
        // Leaving clears the local user in the native UserManager, not in UserModel.
        assertNull(UserManager.getInstance().getLocalUser());
        // Finishes the lifecycle so the destroyed meeting leaves nothing running for the next
        // test.
        meeting.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logs in the clinic account with a wrong password through the SDK call, with no room id;
        // the call starts the loading screen.
        HstLoginManager.getInstance().enterRoom(main, "203.0.113.45", "1089", "测试诊所", "wrong", null);
        Intent loading = shadowOf(main).getNextStartedActivity();
        final LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The refused login finishes the loading screen with result code 8449 and starts no
        // screen.
        assertEquals(8449, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void guestJoinsRoomByIdWithItsPassword() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Joins room 880002 as a guest with the room's password, without an account.
        HstLoginManager.getInstance().joinMeeting(main, "203.0.113.45", "1089", "访客", "880002", "666888");
        ActivityController<MeetingActivity> meeting = openMeeting(runLoading(shadowOf(main).getNextStartedActivity()), "访客");
        // The back key must show the same exit bubble as the exit button, which confirmExit then
        // answers.
        meeting.get().onBackPressed();
        confirmExit(meeting);
    }

    @Test
    public void guestJoinOfUnknownRoomIsRefused() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unknown room id with an empty password.
        HstLoginManager.getInstance().joinMeeting(main, "203.0.113.45", "1089", "访客", "123456", "");
        // The loading screen finishes without opening a screen, so runLoading returns null.
        assertNull(runLoading(shadowOf(main).getNextStartedActivity()));
        // The toast uses a custom view; its message is read from toast_message inside that view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("会议室不存在", toast.getText().toString());
    }
}
