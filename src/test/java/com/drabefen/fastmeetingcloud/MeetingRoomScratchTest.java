package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.fragment.ChatFragment;
import com.drabefen.fastmeetingcloud.fragment.FileListFragment;
import com.drabefen.fastmeetingcloud.fragment.MarkWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.SwitchWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.fastmeetingcloud.fragment.WhiteBoardFragment;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.share.MarkZoomWbView;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.RoomWndState;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In a meeting room: attendees, own camera and microphone, main speaker, info and settings; an attender's requests; chat; whiteboard and annotation; a shared document; a received screen share. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomScratchTest {

    private static final long EXPERT_ID = 2001;

    private static BackendServer server;

    private ActivityController<MeetingActivity> controller;
    private MeetingActivity meeting;

    @BeforeClass
    public static void backend() {
        server = TestBackend.start();
    }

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
        Activity main = Robolectric.buildActivity(com.pelravex.stroke.MainActivity.class).setup().get();
        if (account == null) {
            main.findViewById(com.pelravex.stroke.R.id.ll_huizhen).performClick();
        } else {
            HstLoginManager.getInstance().enterRoom(main, "203.0.113.45", "1089", account, password, null);
        }
        runLoading(shadowOf(main).getNextStartedActivity());
        Intent room = runLoading(new Intent(main, LoadingActivity.class)
                .setAction("INTENT_ACTION_ROOM_LIST").putExtra("roomId", 880001L));
        assertEquals(MeetingActivity.class.getName(), room.getComponent().getClassName());
        controller = Robolectric.buildActivity(MeetingActivity.class, room).setup();
        meeting = controller.get();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser() != null
                && UserModel.getInstance().getOnlineUserNumber() == 2);
    }

    @After
    public void leaveRoom() {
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

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : ((FragmentActivity) meeting).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static View rowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && text.getText().toString().startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private void click(int id) {
        meeting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The share button asks a user who is not main speaker to apply; a chair becomes it at once. */
    private void becomeMainSpeaker() {
        click(R.id.meeting_bottom_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        TestBackend.await(() -> UserModel.getInstance().getLocalUser().isMainSpeakerDone());
    }

    @Test
    public void picture() throws Exception {
        enterRoom(null, null);
        becomeMainSpeaker();
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "ct.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        while (shadowOf(meeting).getNextStartedActivityForResult() != null) { }
        click(R.id.meeting_bottom_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(meeting).getNextStartedActivityForResult();
        System.out.println("REQ " + (req == null ? null : req.intent));
        shadowOf(meeting).receiveResult(req.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WhiteBoard wb = WhiteBoardModel.getInstance().getActiveWhiteBoard();
        System.out.println("WB " + (wb == null ? null : wb.getTitle() + " " + wb.getBitmapWidth()) + " visible " + fragment(WhiteBoardFragment.class).isVisible());
    }

    /** One pen stroke across the view. */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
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
