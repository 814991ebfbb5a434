package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.AccountLoginActivity;
import com.drabefen.fastmeetingcloud.activity.JoinMeetingActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.activity.ServerSettingActivity;
import com.drabefen.fastmeetingcloud.activity.SettingActivity;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.pelravex.stroke.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The module's own screens: join by number, a deep link, server settings, account login, room list. */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreensTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The screen that activity starts next, waiting for the asynchronous flow. */
    private static Intent next(final Activity activity) {
        final Intent[] next = new Intent[1];
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // lets the screens' short delays pass
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                next[0] = shadowOf(activity).getNextStartedActivity();
                // the screens ask for their permissions on the way
                while (next[0] != null && next[0].getComponent() == null) {
                    next[0] = shadowOf(activity).getNextStartedActivity();
                }
                return next[0] != null;
            }
        });
        return next[0];
    }

    private static String className(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(intent.toString(), type.getName(), className(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void joinsRoomByNumberAndNickname() {
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.meeting_room_number_edittext)).setText("880001");
        ((EditText) join.findViewById(R.id.nick_name_edittext)).setText("会诊护士");
        join.findViewById(R.id.btn_join_meeting).performClick();

        Intent loading = next(join);
        assertEquals("INTENT_ACTION_JOIN_MEETING", loading.getAction());
        Intent meeting = next(start(LoadingActivity.class, loading));
        assertEquals(meeting.toString(), MeetingActivity.class.getName(), className(meeting));
        assertEquals("会诊护士", UserManager.getInstance().getLocalUser().strNickName);

        // the join screen offers the last room number and nickname again
        JoinMeetingActivity again = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        assertEquals("880001", ((TextView) again.findViewById(R.id.meeting_room_number_edittext)).getText().toString());
        assertEquals("会诊护士", ((TextView) again.findViewById(R.id.nick_name_edittext)).getText().toString());
    }

    @Test
    public void deepLinkEntersRoomAsGuest() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("launcher.fsm://rid=880001/uname=%E9%93%BE%E6%8E%A5%E8%AE%BF%E5%AE%A2/utype=0"));
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));

        Intent meeting = next(start(LoadingActivity.class, link));
        assertEquals(MeetingActivity.class.getName(), className(meeting));
        assertEquals("链接访客", UserManager.getInstance().getLocalUser().strNickName);
    }

    @Test
    public void typedServerIsUsedByNextAccountLoginWhichListsRooms() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_set_server).performClick();
        ServerSettingActivity server = start(ServerSettingActivity.class, next(setting));
        server.findViewById(R.id.server_setting_switch).performClick();
        ((EditText) server.findViewById(R.id.server_address_edittext)).setText("127.0.0.1");
        ((EditText) server.findViewById(R.id.server_port_edittext)).setText("1090");
        server.findViewById(R.id.back_imageview).performClick();
        assertFalse(ServerManager.getInstance().isCurFMServer());

        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        join.findViewById(R.id.btn_account_login).performClick();
        AccountLoginActivity login = start(AccountLoginActivity.class, next(join));
        ((EditText) login.findViewById(R.id.edtTxt_account)).setText("demo_doctor");
        ((EditText) login.findViewById(R.id.edtTxt_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();

        LoadingActivity loading = start(LoadingActivity.class, next(login));
        RoomListActivity rooms = start(RoomListActivity.class, next(loading));
        assertEquals("127.0.0.1", ConfDataContainer.getInstance().getLoginInfoFromCache().lastServerAddr);

        final ListView list = rooms.findViewById(R.id.lv_room_list);
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
        // the rooms of the engine's room file, by name (pinyin) after the loading header
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("远程会诊室", ((MeetingRoomInfo) list.getItemAtPosition(1)).getRoomName());
        assertEquals("卒中筛查讨论", ((MeetingRoomInfo) list.getItemAtPosition(2)).getRoomName());

        shadowOf(list).performItemClick(2);
        Intent enter = next(rooms);
        assertEquals("INTENT_ACTION_ROOM_LIST", enter.getAction());
        assertEquals(880002L, enter.getLongExtra("roomId", -1));

        // a search by room number keeps the matching room only
        ((EditText) rooms.findViewById(R.id.et_search_room)).setText("0001");
        ListView found = rooms.findViewById(R.id.lv_search_room);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        Intent search = next(rooms);
        assertEquals("INTENT_ACTION_SEARCH_ROOM", search.getAction());
        assertEquals(880001L, search.getLongExtra("roomId", -1));
    }
}
