/*
 * Tests what happens inside room 880001 after a real entry through the home screen and the room
 * list. The backend already lists the expert there, so a room starts with two online users.
 * enterRoom stores the controller and activity in fields, and leaveRoom uses them after each test.
 * Every test must therefore call enterRoom first. Remote attendees are simulated by calling
 * MeetingRoomConfState's callbacks directly, the way the meeting server's events would arrive.
 * Helpers find fragments, list rows and views by type, and give views a fixed size so their lists
 * create rows. Most checks wait on the model through TestBackend.await, because the meeting's work
 * finishes asynchronously.
 */
package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.fragment.ChatFragment;
import com.drabefen.fastmeetingcloud.fragment.FileListFragment;
import com.drabefen.fastmeetingcloud.fragment.MarkWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.MediaShareFragment;
import com.drabefen.fastmeetingcloud.fragment.SwitchWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.fastmeetingcloud.fragment.WhiteBoardFragment;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.share.MarkZoomWbView;
import com.drabefen.manager.share.MediaShareModel;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.pelravex.backend.BackendServer;
import com.pelravex.stroke.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In a meeting room: attendees, own camera and microphone, main speaker, info and settings; an
 * attender's requests; chat; whiteboard and annotation; a shared document and picture; a remote
 * camera, screen share and media share.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {

    /**
     * The user id of the expert who is already in room 880001; the remote-video test shows that
     * this id carries the expert's nickname.
     */
    private static final long EXPERT_ID = 2001;

    /**
     * Static because the backend runs once for the class; tests read its store tables directly.
     */
    private static BackendServer server;

    /**
     * Set by enterRoom; leaveRoom drives the meeting's lifecycle through it after each test.
     */
    private ActivityController<MeetingActivity> controller;
    private MeetingActivity meeting;

    @BeforeClass
    public static void backend() {
        server = TestBackend.start();
    }

    /**
     * Runs before every test because the camera shadows are set up per test. Registers a back
     * camera with id 0 and a front camera with id 1, and grants camera and microphone permissions,
     * so the meeting can open a camera on entering.
     */
    @Before
    public void cameras() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Enters room 880001 as the app does: the home screen's meeting button logs the clinic account in
     * (or another account through the same SDK call), and the room list then opens the room.
     */
    private void enterRoom(String account, String password) {
        // The same home screen as in the app; both ways of logging in start the loading screen
        // from it.
        Activity main = Robolectric.buildActivity(com.pelravex.stroke.MainActivity.class).setup().get();
        if (account == null) {
            main.findViewById(com.pelravex.stroke.R.id.ll_huizhen).performClick();
        } else {
            // Logs in the given account through the SDK call with no room id, which leads to the
            // room list like the home button does.
            HstLoginManager.getInstance().enterRoom(main, "203.0.113.45", "1089", account, password, null);
        }
        // The first loading run logs in; the screen it opens next, the room list, is not needed
        // and is dropped.
        runLoading(shadowOf(main).getNextStartedActivity());
        Intent room = runLoading(new Intent(main, LoadingActivity.class)
                .setAction("INTENT_ACTION_ROOM_LIST").putExtra("roomId", 880001L));
        assertEquals(MeetingActivity.class.getName(), room.getComponent().getClassName());
        controller = Robolectric.buildActivity(MeetingActivity.class, room).setup();
        meeting = controller.get();
        // Two online users means both the local user and the expert who was already in the room
        // are known.
        TestBackend.await(() -> UserModel.getInstance().getLocalUser() != null
                && UserModel.getInstance().getOnlineUserNumber() == 2);
    }

    @After
    public void leaveRoom() {
        // The test relies on event code 213 to end the meeting: it then waits for the activity to
        // finish. If enterRoom was never called, meeting is null and this step fails.
        EventBus.getDefault().post(new BaseDto(213));
        TestBackend.await(() -> meeting.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Runs the loading screen for the intent and returns the screen it opens next. */
    private static Intent runLoading(Intent intent) {
        final LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        final Intent[] next = new Intent[1];
        TestBackend.await(() -> {
            // lets the loading screen's short delays pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return (next[0] = shadowOf(loading).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /**
     * Returns the first fragment of the given type that the meeting's fragment manager holds,
     * visible or not; it throws AssertionError with the type's name when there is none.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : meeting.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Searches only the rows the list has created, so the list must be laid out first. Names match
     * by prefix, so "测试诊所" also finds the own row, which is labelled with a suffix.
     */
    private static View rowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && text.getText().toString().startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Measures to exactly 720 by 1280 pixels and lays the view out at the origin. This makes a
     * ListView create rows; the tests lay out again after changes because the rows may have been
     * rebuilt.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /**
     * Idling after the click runs the work it posted, such as showing fragments and dialogs,
     * before the test reads them.
     */
    private void click(int id) {
        meeting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The share button asks a user who is not main speaker to apply; a chair becomes it at once. */
    private void becomeMainSpeaker() {
        click(R.id.meeting_bottom_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        // The chair's request is granted by the backend asynchronously, so the test waits on the
        // model's state.
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isMainSpeakerDone());
    }

    @Test
    public void attendeesCameraMicrophoneMainSpeakerInfoAndSettings() {
        enterRoom(null, null);
        // the echo check on entering measured the loopback delay and reported it
        TestBackend.await(() -> !server.store.table("meeting_echo_delays").isEmpty());
        // The first reported delay must be 40; the comment above ties it to the echo check run on
        // entering.
        assertEquals("40", server.store.table("meeting_echo_delays").get(0).get("echoDelay").getAsString());

        click(R.id.meeting_bottom_users);
        UserFragment users = fragment(UserFragment.class);
        assertTrue(users.isVisible());
        ListView list = users.getView().findViewById(R.id.user_list);
        layout(users.getView());
        // Two rows: the local user and the expert.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("测试诊所 (我)", ((TextView) rowOf(list, "测试诊所").findViewById(R.id.tv_name)).getText().toString());
        rowOf(list, "上级医院专家");

        // own camera (opened on entering) on, then off
        assertTrue(CameraDeviceController.getInstance().getOpenedCameraId() >= 0);
        // The first click turns video on and the second turns it off; each waits for the model
        // before the rows are read again.
        rowOf(list, "测试诊所").findViewById(R.id.iv_video).performClick();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isVideoDone());
        layout(users.getView());
        rowOf(list, "测试诊所").findViewById(R.id.iv_video).performClick();
        TestBackend.await(() -> !UserModel.getInstance().getLocalUser().isVideoDone());

        // own microphone on, then off (a chair speaks without asking)
        layout(users.getView());
        rowOf(list, "测试诊所").findViewById(R.id.iv_audio).performClick();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isSpeechDone());
        layout(users.getView());
        rowOf(list, "测试诊所").findViewById(R.id.iv_audio).performClick();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isSpeechNone());

        // main speaker from the attendee's menu
        layout(users.getView());
        View row = rowOf(list, "测试诊所");
        // The position passed is the row's child index; the two rows fit in 1280 pixels, so that
        // index matches the adapter position.
        list.performItemClick(row, list.indexOfChild(row), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_menu_item_speaker).performClick();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isMainSpeakerDone());
        assertTrue(UserModel.getInstance().getMainSpeakerUser().isLocalUser());

        // meeting info and the in-meeting settings from the More page: receiving no video
        click(R.id.meeting_bottom_more);
        click(R.id.layout_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("远程会诊室", ((TextView) info.findViewById(R.id.info_meeting_name)).getText().toString());
        // The online count matches the two users checked earlier.
        assertEquals("2", ((TextView) info.findViewById(R.id.onlineuser_num_textview)).getText().toString());
        info.findViewById(R.id.back_imageview).performClick();
        click(R.id.layout_setting);
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.rl_receive_video).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_receive_video_no)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ReceiveDataRules.isReceiveVideoEnable());
        settings.findViewById(R.id.back_imageview).performClick();

        // the second attendee leaves
        MeetingModel.getInstance().kickUser(EXPERT_ID);
        TestBackend.await(() -> UserModel.getInstance().getUserById(EXPERT_ID) == null);
        layout(users.getView());
        // After the list is laid out again, only the local user's row is left.
        assertEquals(1, list.getAdapter().getCount());
    }

    /** An attender asks for the microphone and for main speaker, waits for the chair, and withdraws. */
    @Test
    public void attenderAsksAndWithdraws() {
        // demo_doctor is not the chair, so its requests wait instead of being granted at once.
        enterRoom("demo_doctor", "123456");
        click(R.id.meeting_bottom_users);
        ListView list = fragment(UserFragment.class).getView().findViewById(R.id.user_list);
        layout(list);
        // The account's row shows the nickname "会诊医生"; a click on the microphone while not chair
        // only puts the request into a waiting state.
        rowOf(list, "会诊医生").findViewById(R.id.iv_audio).performClick();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isSpeechWait());

        click(R.id.meeting_bottom_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isMainSpeakerWait());
        // While the request is waiting, the room has no main speaker.
        assertNull(UserModel.getInstance().getMainSpeakerUser());
        // asked again, the dialog offers to give the request up
        click(R.id.meeting_bottom_share);
        Dialog giveUp = ShadowDialog.getLatestDialog();
        assertEquals("放弃申请", ((TextView) giveUp.findViewById(R.id.right_button)).getText().toString());
        // The give-up choice takes the user's main-speaker state back to none.
        giveUp.findViewById(R.id.right_button).performClick();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isMainSpeakerNone());
    }

    @Test
    public void chatMessageToAllShownOnceAndUnreadIsCounted() {
        enterRoom(null, null);
        click(R.id.meeting_bottom_chat);
        ChatFragment chat = fragment(ChatFragment.class);
        assertTrue(chat.isVisible());
        ((EditText) chat.getView().findViewById(R.id.msg_edittext)).setText("请看影像[赞]");
        chat.getView().findViewById(R.id.send_msg_imagebutton).performClick();
        final ListView messages = chat.getView().findViewById(R.id.msg_listview);
        // The sent message is shown once even though the server also echoes it, so the list holds
        // exactly one item.
        TestBackend.await(() -> messages.getAdapter().getCount() == 1);
        DetailMsg sent = (DetailMsg) messages.getAdapter().getItem(0);
        assertEquals("请看影像[赞]", sent.msgContent);
        // A message the user sent has msgType 1; the received one below has msgType 0.
        assertEquals(1, sent.msgType);
        assertEquals("", ((EditText) chat.getView().findViewById(R.id.msg_edittext)).getText().toString());

        // with the chat closed, the expert's message counts as unread until the chat is opened again
        chat.getView().findViewById(R.id.back_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isVisible());
        // A new MeetingRoomConfState delivers the expert's chat message as the server's callback
        // would, with 0 as the second argument.
        new MeetingRoomConfState().chatMsg(EXPERT_ID, 0, "收到");
        final TextView unread = meeting.findViewById(R.id.meeting_bottom_unread);
        TestBackend.await(() -> {
            // incoming messages reach the list in batches every 500 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return unread.isShown() && "1".equals(unread.getText().toString());
        });
        click(R.id.meeting_bottom_chat);
        // Opening the chat clears the unread count and hides the badge.
        assertFalse(unread.isShown());
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals(0, ((DetailMsg) messages.getAdapter().getItem(1)).msgType);
    }

    /** The chat closed while the meeting is in the background is hidden when the meeting comes back. */
    @Test
    public void popLayerClosedInTheBackgroundStaysClosed() {
        enterRoom(null, null);
        click(R.id.meeting_bottom_chat);
        ChatFragment chat = fragment(ChatFragment.class);
        // Saving the state between pause and stop follows the order Android uses when an activity
        // goes to the background.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // The test relies on event code 215, sent while the meeting is stopped, to close the chat
        // layer that is open.
        EventBus.getDefault().post(new BaseDto(215));
        // The check is that the layer stays hidden after start and resume; the idle runs any work
        // they posted.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isVisible());
    }

    /** Another client (the doctor's account) enters the room and leaves it: the attendee list and the online count follow. */
    @Test
    public void attendeeEntersAndLeaves() {
        enterRoom(null, null);
        click(R.id.meeting_bottom_users);
        UserFragment users = fragment(UserFragment.class);
        ListView list = users.getView().findViewById(R.id.user_list);
        TextView title = meeting.findViewById(R.id.meeting_title_textview);
        // A second conference-state object acts as the doctor's client: starting its main room and
        // completing init adds that user to the room.
        MeetingRoomConfState doctor = new MeetingRoomConfState();
        doctor.startMainMeetingRoom();
        doctor.initComplete();
        TestBackend.await(() -> UserModel.getInstance().getOnlineUserNumber() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        layout(users.getView());
        assertEquals(3, list.getAdapter().getCount());
        rowOf(list, "会诊医生");
        // The title shows the room name followed by the online count in parentheses.
        assertEquals("远程会诊室(3)", title.getText().toString());

        doctor.exitMainMeetingRoom();
        // The removal is awaited by user 1002, the id the test expects the doctor's client to have
        // had.
        TestBackend.await(() -> UserModel.getInstance().getUserById(1002) == null);
        shadowOf(Looper.getMainLooper()).idle();
        layout(users.getView());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("远程会诊室(2)", title.getText().toString());
    }

    @Test
    public void whiteboardCreatedDrawnAnnotatedAndClosed() {
        enterRoom(null, null);
        // Only a main speaker can create a whiteboard, so the test takes the role first.
        becomeMainSpeaker();
        click(R.id.meeting_bottom_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.new_white_board_textview).performClick();
        final WhiteBoardFragment board = fragment(WhiteBoardFragment.class);
        TestBackend.await(() -> board.isVisible() && !WhiteBoardManager.isEmpty());
        WhiteBoard whiteBoard = WhiteBoardModel.getInstance().getActiveWhiteBoard();

        layout(board.getView());
        // The pen stroke is drawn on the first MarkZoomWbView inside the board; it must become one
        // graphic on page 1.
        stroke(find(board.getView(), MarkZoomWbView.class));
        assertEquals(1, whiteBoard.getGraphics(1).size());
        // The new object must carry a positive id.
        assertTrue(whiteBoard.getGraphics(1).get(0).id > 0);

        // annotated from the tool ball's mark page with the pencil, which is chosen on opening
        click(R.id.tool_ball_mark);
        MarkWhiteBoardFragment mark = fragment(MarkWhiteBoardFragment.class);
        assertTrue(mark.isVisible());
        layout(mark.getView());
        stroke(find(mark.getView(), MarkZoomWbView.class));
        // The annotation is added to the same whiteboard's page 1, as a second object.
        assertEquals(2, whiteBoard.getGraphics(1).size());
        // another attendee's object leaves page 2 while page 1 is shown
        WBGraphics.WBGraphicsObj remote = new WBGraphics.WBGraphicsObj();
        remote.id = 9001;
        // Adding and then removing object 9001 on page 2 with false as the last argument leaves
        // that page empty, while page 1 stays shown.
        WhiteBoardModel.getInstance().addWbObject(whiteBoard.getId(), 2, remote, false);
        WhiteBoardModel.getInstance().removeWBObject(whiteBoard.getId(), 2, remote.id, false);
        assertTrue(whiteBoard.getGraphics(2).isEmpty());
        mark.getView().findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mark.isVisible());

        // closed from the share list that the tool ball opens
        click(R.id.tool_ball_switch);
        SwitchWhiteBoardFragment shares = fragment(SwitchWhiteBoardFragment.class);
        assertTrue(shares.isVisible());
        layout(shares.getView());
        // The close button of the first grid cell closes the only whiteboard, which leaves no
        // active board.
        find(shares.getView(), GridView.class).getChildAt(0).findViewById(R.id.ib_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WhiteBoardManager.isEmpty());
        assertNull(WhiteBoardModel.getInstance().getActiveWhiteBoard());
    }

    @Test
    public void documentAndPictureShared() throws Exception {
        enterRoom(null, null);
        becomeMainSpeaker();
        click(R.id.meeting_bottom_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.doc_textview).performClick();
        final FileListFragment files = fragment(FileListFragment.class);
        TestBackend.await(() -> files.isVisible());
        ListView list = files.getView().findViewById(R.id.docs_listview);
        layout(files.getView());
        // The backend serves exactly one document for the room.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        final WhiteBoardFragment board = fragment(WhiteBoardFragment.class);
        TestBackend.await(() -> board.isVisible() && WhiteBoardModel.getInstance().getActiveWhiteBoard() != null);
        assertEquals("病例资料.pdf", WhiteBoardModel.getInstance().getActiveWhiteBoard().getTitle());
        // Opening the document replaces the file list with the board.
        assertFalse(files.isVisible());

        // while sharing, the share button ends it; then a picture from the album opens as a board's page
        click(R.id.meeting_bottom_share);
        // A click on share while sharing ends the share, so no whiteboard is left.
        assertTrue(WhiteBoardManager.isEmpty());
        // A 64 by 48 PNG in the cache folder; its width and its file name, without extension, are
        // checked once it is shown.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "心电图.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Reports 1 << 30 bytes, which is 1 GiB, of available memory to callers of
        // ActivityManager.getMemoryInfo.
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) meeting.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Reads and drops every intent already started for a result, so the next one read is the
        // picture request.
        while (shadowOf(meeting).getNextStartedActivityForResult() != null) {
            // the permission requests made on entering
        }
        click(R.id.meeting_bottom_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(meeting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.getAction());
        // Returns the picture's file Uri as the picker's result, the way a picker would.
        shadowOf(meeting).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestBackend.await(() -> "心电图".equals(WhiteBoardModel.getInstance().getActiveWhiteBoard().getTitle())
                && WhiteBoardModel.getInstance().getActiveWhiteBoard().getBitmapWidth() == 64);
        // The picture opens as one new whiteboard; there is no second one.
        assertEquals(1, WhiteBoardManager.getWhiteBoardList().size());
    }

    /** The expert's camera and, as main speaker, his screen (sent through the meeting server as another client would). */
    @Test
    public void remoteVideoAndScreenShareAreReceived() {
        enterRoom(null, null);
        MeetingRoomConfState expert = new MeetingRoomConfState();
        // his camera: a video view with his name joins the meeting's videos
        expert.userVideoState(EXPERT_ID, (byte) 0, (byte) 2);
        TestBackend.await(() -> videoOf(EXPERT_ID) != null);
        // The first TextView inside the expert's video view is checked for his nickname.
        assertEquals("上级医院专家", find(videoOf(EXPERT_ID), TextView.class).getText().toString());

        // The expert takes the data role before his screen-share state changes; the share is then
        // expected as the first share bean, of the app-share type.
        expert.userDataState(EXPERT_ID, (byte) 2);
        expert.userVNCState(EXPERT_ID, (byte) 2);
        TestBackend.await(() -> VncRecvModel.getInstance().isStartShareScreen());
        assertEquals(RoomWndState.DataType.DATA_TYPE_APPSHARE, ShareBeanManager.getBeans().get(0).getType());
        // A VNC state of 0 ends the screen share, and the share bean is removed with it.
        expert.userVNCState(EXPERT_ID, (byte) 0);
        TestBackend.await(() -> !VncRecvModel.getInstance().isStartShareScreen());
        assertTrue(ShareBeanManager.isEmpty());
    }

    /** The expert, as main speaker, plays a video and shows it to the room; it is watched until he stops. */
    @Test
    public void remoteMediaShareIsWatched() {
        enterRoom(null, null);
        MeetingRoomConfState expert = new MeetingRoomConfState();
        expert.userDataState(EXPERT_ID, (byte) 2);
        // Data role first, then the media-share state values this test uses to start his media
        // share.
        expert.userMediaShareState(EXPERT_ID, (byte) 2, (byte) 1, (byte) 3);
        TestBackend.await(() -> MediaShareModel.getInstance().isMediaSharing());
        // his layout: the media share is the active block of the data area
        RoomWndState layout = MeetingModel.getInstance().getCurrentRoomWndState();
        // The room's current window state is rewritten as the expert's layout: normal mode, the
        // app's own data blocks, and userData set to 0. Sending it through wndState makes the
        // media share the shown block.
        layout.layoutMode = RoomWndState.LayoutMode.LAYOUT_MODE_NORMAL.getValue();
        layout.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        layout.tabArea.userData = 0;
        expert.wndState(layout, true);
        final MediaShareFragment media = fragment(MediaShareFragment.class);
        // Waits for both the fragment and its SurfaceView to be shown.
        TestBackend.await(() -> media.isVisible() && media.getSurfaceView().isShown());
        // his video is received: the app waits for its first picture
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // All-zero media-share state values stop the share; the surface is hidden and the share
        // bean is removed.
        expert.userMediaShareState(EXPERT_ID, (byte) 0, (byte) 0, (byte) 0);
        TestBackend.await(() -> !media.getSurfaceView().isShown());
        // The waiting dialog is dismissed when the share ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShareBeanManager.isEmpty());
    }

    /** The video view showing a user's video, if any. */
    private VideoScreenView videoOf(final long userId) {
        // Searches the whole window from the decor view, so a video view is found wherever the
        // layout places it.
        return findVideo(meeting.getWindow().getDecorView(), userId);
    }

    /**
     * Depth-first search for a VideoScreenView whose video info has the given user id. Views with
     * no video info are passed over; the method returns null when nothing matches.
     */
    private static VideoScreenView findVideo(View root, long userId) {
        if (root instanceof VideoScreenView && ((VideoScreenView) root).getVideoInfo() != null
                && ((VideoScreenView) root).getVideoInfo().getUserId() == userId) {
            return (VideoScreenView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                VideoScreenView found = findVideo(((ViewGroup) root).getChildAt(i), userId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One pen stroke across the view. */
    private static void stroke(View view) {
        // All three events share this down time, so the view reads them as one gesture.
        long t = SystemClock.uptimeMillis();
        // Down at (100, 100), a move to (200, 150) 10 ms later, and up at (300, 200) 20 ms later,
        // with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 200, 0));
    }

    /** Finds the first view of a type below a view. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
