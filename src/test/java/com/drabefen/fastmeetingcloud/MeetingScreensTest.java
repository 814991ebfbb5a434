/*
 * Robolectric tests that walk the app's meeting screens end to end against a test backend started
 * once for the class. Each test builds a screen, fills its fields and clicks. It then follows the
 * chain of started intents with next(), which runs the main looper and waits until an explicit
 * screen intent appears, and start(), which checks that target and builds the screen. After a
 * chain completes, the assertions read the singletons the flow fills: UserManager, GlobalData,
 * ServerManager and ConfDataContainer. The cloud tests go through cloudLogin, which requires that
 * no private server is set.
 */
package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.AboutActivity;
import com.drabefen.fastmeetingcloud.activity.AccountLoginActivity;
import com.drabefen.fastmeetingcloud.activity.CreateMeetingActivity;
import com.drabefen.fastmeetingcloud.activity.JoinMeetingActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingInfoActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.activity.ServerSettingActivity;
import com.drabefen.fastmeetingcloud.activity.SettingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.ui.StartTheMiddleTierActivity;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.pelravex.stroke.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The module's own screens: join by number, a deep link, server settings, account login, room list;
 * on the public cloud (no server set) also creating and editing a room, and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreensTest {

    /**
     * Runs once before any test, so the backend is up before the first screen is built.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The screen that activity starts next, waiting for the asynchronous flow. */
    private static Intent next(final Activity activity) {
        // A one-element array, because the anonymous Callable can only capture effectively final
        // locals; call writes the found intent here and the method reads it after the wait.
        final Intent[] next = new Intent[1];
        // The condition given to await is true once an explicit screen intent has been taken from
        // the activity's queue of started intents.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // lets the screens' short delays pass
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // Each call takes intents off the queue, so an intent returned here is not seen
                // again by a later next() on the same activity.
                next[0] = shadowOf(activity).getNextStartedActivity();
                // the screens ask for their permissions on the way
                while (next[0] != null && next[0].getComponent() == null) {
                    next[0] = shadowOf(activity).getNextStartedActivity();
                }
                // False means no screen has been started yet.
                return next[0] != null;
            }
        });
        // Holds the intent found by the call that made the wait succeed.
        return next[0];
    }

    /**
     * Gives null for an implicit intent, so start's equality check fails and prints that intent
     * instead of throwing.
     */
    private static String className(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Fails with the whole intent in the message when a step leads to another screen, then runs
     * the full lifecycle with that intent so the screen reads its action and extras as in the app.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(intent.toString(), type.getName(), className(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Chain: join screen, then LoadingActivity with action INTENT_ACTION_JOIN_MEETING, then
     * MeetingActivity.
     */
    @Test
    public void joinsRoomByNumberAndNickname() {
        // Room number and nickname are typed in before the join button is clicked.
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.meeting_room_number_edittext)).setText("880001");
        ((EditText) join.findViewById(R.id.nick_name_edittext)).setText("会诊护士");
        join.findViewById(R.id.btn_join_meeting).performClick();

        // The first hop is checked by its action only; start then checks the class.
        Intent loading = next(join);
        assertEquals("INTENT_ACTION_JOIN_MEETING", loading.getAction());
        Intent meeting = next(start(LoadingActivity.class, loading));
        assertEquals(meeting.toString(), MeetingActivity.class.getName(), className(meeting));
        // The typed nickname reaches the engine's local user.
        assertEquals("会诊护士", UserManager.getInstance().getLocalUser().strNickName);
        // The room's info came from the cloud.
        assertEquals("远程会诊室", GlobalData.getPreRoomInfo().getRoomName());

        // the join screen offers the last room number and nickname again
        JoinMeetingActivity again = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        // The second join screen gets no input, so both fields must come from stored values of the
        // last join.
        assertEquals("880001", ((TextView) again.findViewById(R.id.meeting_room_number_edittext)).getText().toString());
        assertEquals("会诊护士", ((TextView) again.findViewById(R.id.nick_name_edittext)).getText().toString());
    }

    @Test
    public void deepLinkEntersRoomAsGuest() {
        // The room id, the percent-encoded user name and the user type are carried as path
        // segments of the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("launcher.fsm://rid=880001/uname=%E9%93%BE%E6%8E%A5%E8%AE%BF%E5%AE%A2/utype=0"));
        // Resolving through the package manager turns the implicit link into an explicit intent,
        // so start can check that it leads to LoadingActivity.
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));

        // The loading screen alone joins from the link, with no join screen before it.
        Intent meeting = next(start(LoadingActivity.class, link));
        assertEquals(MeetingActivity.class.getName(), className(meeting));
        // The nickname the engine uses is the uname segment after URL decoding.
        assertEquals("链接访客", UserManager.getInstance().getLocalUser().strNickName);
    }

    @Test
    public void anotherAppsAccountGoesOnToLoginAndWithoutOneTheScreenCloses() {
        // Account, password, server address and port, passed as extras the way another app would
        // call this screen.
        Intent login = new Intent().putExtra("userName", "demo_doctor").putExtra("userPwd", "123456")
                .putExtra("svrAddress", "127.0.0.1").putExtra("svrPort", "1090");
        StartTheMiddleTierActivity middle = Robolectric.buildActivity(StartTheMiddleTierActivity.class, login).setup().get();
        // The middle screen finishes as soon as it has handed the account on.
        assertTrue(middle.isFinishing());
        // Chain: middle screen, then LoadingActivity, then RoomListActivity; start checks each
        // step.
        start(RoomListActivity.class, next(start(LoadingActivity.class, next(middle))));
        // With no extras the screen also finishes at once.
        assertTrue(Robolectric.buildActivity(StartTheMiddleTierActivity.class).setup().get().isFinishing());
    }

    @Test
    public void typedServerIsUsedByNextAccountLoginWhichListsRooms() {
        // Settings, then server settings; the switch turns the private server on before the
        // address and port are typed.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_set_server).performClick();
        ServerSettingActivity server = start(ServerSettingActivity.class, next(setting));
        server.findViewById(R.id.server_setting_switch).performClick();
        ((EditText) server.findViewById(R.id.server_address_edittext)).setText("127.0.0.1");
        ((EditText) server.findViewById(R.id.server_port_edittext)).setText("1090");
        // Leaving the screen applies the typed server, which the next line confirms by checking
        // that the current server is no longer the cloud.
        server.findViewById(R.id.back_imageview).performClick();
        assertFalse(ServerManager.getInstance().isCurFMServer());

        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        // The account login comes from the join screen, so it uses the server set above.
        join.findViewById(R.id.btn_account_login).performClick();
        AccountLoginActivity login = start(AccountLoginActivity.class, next(join));
        ((EditText) login.findViewById(R.id.edtTxt_account)).setText("demo_doctor");
        ((EditText) login.findViewById(R.id.edtTxt_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();

        LoadingActivity loading = start(LoadingActivity.class, next(login));
        RoomListActivity rooms = start(RoomListActivity.class, next(loading));
        // The login cache keeps the server address that was typed in the settings.
        assertEquals("127.0.0.1", ConfDataContainer.getInstance().getLoginInfoFromCache().lastServerAddr);

        final ListView list = rooms.findViewById(R.id.lv_room_list);
        // The rooms load asynchronously; the wait ends when the adapter holds more rows than the
        // list's header views.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
        // the rooms of the engine's room file, by name (pinyin) after the loading header
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("远程会诊室", ((MeetingRoomInfo) list.getItemAtPosition(1)).getRoomName());
        assertEquals("卒中筛查讨论", ((MeetingRoomInfo) list.getItemAtPosition(2)).getRoomName());

        // Position 2 is the second room, so its id is 880002.
        shadowOf(list).performItemClick(2);
        Intent enter = next(rooms);
        assertEquals("INTENT_ACTION_ROOM_LIST", enter.getAction());
        assertEquals(880002L, enter.getLongExtra("roomId", -1));

        // a search by room number keeps the matching room only
        ((EditText) rooms.findViewById(R.id.et_search_room)).setText("0001");
        ListView found = rooms.findViewById(R.id.lv_search_room);
        // "0001" matches only room 880001 of the two.
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        Intent search = next(rooms);
        assertEquals("INTENT_ACTION_SEARCH_ROOM", search.getAction());
        assertEquals(880001L, search.getLongExtra("roomId", -1));
    }

    @Test
    public void cloudJoinOfUnknownNumberIsRefused() {
        // 123456 is not a room on the cloud, so the loading screen finishes instead of going on.
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.meeting_room_number_edittext)).setText("123456");
        ((EditText) join.findViewById(R.id.nick_name_edittext)).setText("会诊护士");
        join.findViewById(R.id.btn_join_meeting).performClick();
        final LoadingActivity loading = start(LoadingActivity.class, next(join));
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return loading.isFinishing();
            }
        });
        // The toast uses a custom layout, so its text is read from the toast_message view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("会议室不存在", toast.getText().toString());
    }

    /** Account login from the join screen with no server set, i.e. on the public cloud. */
    private static AccountLoginActivity cloudLogin(String account, String password) {
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        // Precondition: no private server is set, so the login goes to the public cloud.
        assertTrue(ServerManager.getInstance().isCurFMServer());
        join.findViewById(R.id.btn_account_login).performClick();
        AccountLoginActivity login = start(AccountLoginActivity.class, next(join));
        ((EditText) login.findViewById(R.id.edtTxt_account)).setText(account);
        ((EditText) login.findViewById(R.id.edtTxt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Returns right after the click; the caller follows the login's next intent.
        return login;
    }

    @Test
    public void cloudAccountLoginRefusesWrongPasswordAndKeepsRoomListOpen() {
        AccountLoginActivity login = cloudLogin("demo_doctor", "654321");
        Intent request = next(login);
        final LoadingActivity loading = start(LoadingActivity.class, request);
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return loading.isFinishing();
            }
        });
        // Robolectric does not pass results back on its own, so the loading screen's result code
        // is handed to the login screen, which shows the error on the password field.
        shadowOf(login).receiveResult(request, shadowOf(loading).getResultCode(), null);
        assertEquals("账号或密码错误，请检查输入", ((TextInputLayout) login.findViewById(R.id.til_password)).getError().toString());

        // A correct password leads on to the room list through the same chain.
        RoomListActivity rooms = start(RoomListActivity.class, next(start(LoadingActivity.class, next(cloudLogin("demo_doctor", "123456")))));
        // A second of looper time lets any delayed finish run before the check that the list stays
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(rooms.isFinishing());
        // A cloud account may create rooms.
        assertEquals(View.VISIBLE, rooms.findViewById(R.id.btn_create_meeting).getVisibility());
    }

    @Test
    public void cloudAccountCreatesRoomEntersAndEditsIt() {
        // The controller is kept so the list can be paused and resumed later to reload its rooms.
        Intent list = next(start(LoadingActivity.class, next(cloudLogin("demo_doctor", "123456"))));
        ActivityController<RoomListActivity> controller = Robolectric.buildActivity(RoomListActivity.class, list).setup();
        RoomListActivity rooms = controller.get();
        rooms.findViewById(R.id.btn_create_meeting).performClick();
        CreateMeetingActivity create = start(CreateMeetingActivity.class, next(rooms));
        ((EditText) create.findViewById(R.id.edtTxt_room_name)).setText("卒中会诊");
        ((EditText) create.findViewById(R.id.edtTxt_max_user_count)).setText("6");
        create.findViewById(R.id.btn_complete).performClick();

        // The cloud gives the room the next free number, and the engine lets its owner in.
        MeetingInfoActivity info = start(MeetingInfoActivity.class, next(create));
        // Rooms 880001 and 880002 exist, so the new room gets 880003.
        assertEquals(880003L, info.getIntent().getLongExtra("roomId", -1));
        assertEquals("卒中会诊", ((TextView) info.findViewById(R.id.tv_meeting_info_room_name)).getText().toString());
        // Zero users in the room out of the maximum of 6 typed in.
        assertEquals("0/6", ((TextView) info.findViewById(R.id.tv_meeting_info_user_count)).getText().toString());
        info.findViewById(R.id.btn_meeting_info_enter).performClick();
        // Entering goes through the loading screen to the meeting.
        assertEquals(MeetingActivity.class.getName(), className(next(start(LoadingActivity.class, next(info)))));
        // The meeting uses the account's nickname, not a typed one.
        assertEquals("会诊医生", UserManager.getInstance().getLocalUser().strNickName);
        assertEquals("卒中会诊", ConfDataContainer.getInstance().getCurrentRoomInfo().roomName);

        // The own room is listed with its info, whose edit renames it on the cloud.
        controller.pause().resume();
        // The pause and resume before this reload the own-room list.
        ListView myRooms = rooms.findViewById(R.id.lv_my_room_list);
        // Row 0 is built directly through the adapter and its info button clicked.
        myRooms.getAdapter().getView(0, null, myRooms).findViewById(R.id.ib_room_info).performClick();
        MeetingInfoActivity own = start(MeetingInfoActivity.class, next(rooms));
        own.findViewById(R.id.btn_meeting_info_edit).performClick();
        // The edit form is filled from the room, so the maximum of 6 shows again.
        final CreateMeetingActivity edit = start(CreateMeetingActivity.class, next(own));
        assertEquals("6", ((EditText) edit.findViewById(R.id.edtTxt_max_user_count)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtTxt_room_name)).setText("卒中会诊二室");
        edit.findViewById(R.id.btn_complete).performClick();
        // The edit screen finishes once the rename has been saved.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // Resumed again so the list fetches the renamed room; the wait ends when row 0 has the new
        // name.
        controller.pause().resume();
        final ListView refreshed = rooms.findViewById(R.id.lv_my_room_list);
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "卒中会诊二室".equals(((MeetingRoomInfo) refreshed.getItemAtPosition(0)).getRoomName());
            }
        });
    }

    @Test
    public void aboutChecksForUpdateOnTheCloudBeforeLogin() {
        // The update check runs from the about screen with no login.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rl_check_upgrade).performClick();
        final TextView[] tip = new TextView[1];
        // The result is shown in a dialog; the wait ends once its tip view exists.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                tip[0] = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_tip);
                return tip[0] != null;
            }
        });
        // The expected text says the installed version is already the latest.
        assertEquals("当前已是最新版本", tip[0].getText().toString());
    }
}
