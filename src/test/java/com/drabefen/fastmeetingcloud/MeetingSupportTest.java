/*
 * Robolectric tests for the support flows: feedback with logs uploaded to an FTP server, an update
 * offered and its package downloaded, and a smart pen found over Bluetooth LE and connected. The
 * backend and the FTP server start once for the class, and ftpHome is kept so tests can find
 * uploaded files under it. The update test adds a release row to the backend's store and removes
 * it again in a finally block so later tests see no newer version. Screen hops use the same next()
 * as the screen tests: the main looper runs and the tests wait until an explicit screen intent has
 * been started.
 */
package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.FeedbackActivity;
import com.drabefen.fastmeetingcloud.activity.JoinMeetingActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.activity.SettingActivity;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.view.RobotPenDialog;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.robotPen.RobotPenNotify;
import com.google.gson.JsonObject;
import com.pelravex.backend.BackendServer;
import com.pelravex.stroke.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with logs to FTP, an update offered and downloaded, the smart pen found and connected. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSupportTest {

    /**
     * The FTP server's root folder on disk, where the uploaded feedback archives are looked for.
     */
    private static File ftpHome;

    @BeforeClass
    public static void servers() {
        TestBackend.start();
        ftpHome = MeetingFtpServer.start();
    }

    private static Intent next(final Activity activity) {
        final Intent[] next = new Intent[1];
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // Component-less intents such as permission requests are skipped until a screen
                // intent or an empty queue is reached.
                do {
                    next[0] = shadowOf(activity).getNextStartedActivity();
                } while (next[0] != null && next[0].getComponent() == null);
                return next[0] != null;
            }
        });
        return next[0];
    }

    /**
     * A depth-first search that returns the first file whose name ends with the suffix, or null if
     * none is found.
     */
    private static File find(File dir, String suffix) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that cannot be listed, which ends the loop and yields
        // null.
        for (int i = 0; files != null && i < files.length; i++) {
            // A folder is searched before later entries at the same level, so a match deeper down
            // comes first.
            File found = files[i].isDirectory() ? find(files[i], suffix) : files[i].getName().endsWith(suffix) ? files[i] : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void feedbackWithTodaysLogsReachesFtpServer() throws Exception {
        // External storage is reported as mounted for the feedback flow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next(setting)).setup().get();
        ((EditText) feedback.findViewById(R.id.edtTxt_feedback)).setText("视频卡顿");
        ((EditText) feedback.findViewById(R.id.edtTxt_phone)).setText("13800000000");
        feedback.findViewById(R.id.btn_send).performClick();

        // Feedback archives arrive under android/manual in the FTP root.
        final File manual = new File(ftpHome, "android/manual");
        // A showing dialog with an OK button marks the end of the upload.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null;
            }
        });
        File zip = find(manual, ".zip");
        // The report inside the archive holds the typed description and contact as XML elements.
        String report = new String(ZipUtil.unpackEntry(zip, "Report.xml"), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("<desc>视频卡顿</desc>") && report.contains("<contact>13800000000</contact>"));
        // The log sits under a folder named like the archive's parent folder, so both are named
        // alike.
        assertTrue(ZipUtil.containsEntry(zip, "log/" + zip.getParentFile().getName() + "/meetingcore.log"));
    }

    @Test
    public void newerReleaseIsOfferedOnJoinAndItsPackageDownloaded() throws Exception {
        // start returns the server, whose store the release is added to.
        BackendServer server = TestBackend.start();
        JsonObject release = new JsonObject();
        release.addProperty("productid", "stroke-meeting");
        release.addProperty("version", "3.18.0");
        // An optional update, so the dialog can be put off and the join go on.
        release.addProperty("optionalUpdate", true);
        release.addProperty("title", "远程会诊 3.18");
        release.addProperty("desc", "会诊更流畅");
        release.addProperty("path", "/download/meeting.apk?version=3.18.0");
        // The release row has to be in the store before the join screen is built.
        server.store.table("meeting_client_versions").add(release);
        // The finally block removes the row even when an assertion fails.
        try {
            JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
            // JoinMeeting's own check offers it first
            TestBackend.await(new Callable<Boolean>() {
                public Boolean call() {
                    // The looper is run on each call so the join screen's own check can show its
                    // dialog.
                    shadowOf(Looper.getMainLooper()).idle();
                    return ShadowDialog.getLatestDialog() instanceof PrivateUpdateDialog;
                }
            });
            ((EditText) join.findViewById(R.id.meeting_room_number_edittext)).setText("880001");
            ((EditText) join.findViewById(R.id.nick_name_edittext)).setText("升级测试");
            join.findViewById(R.id.btn_join_meeting).performClick();
            final LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, next(join)).setup().get();

            TestBackend.await(new Callable<Boolean>() {
                public Boolean call() {
                    // Only the exact class counts here, whereas the check above also allows
                    // subclasses.
                    return ShadowDialog.getLatestDialog().getClass() == PublicUpdateDialog.class;
                }
            });
            final Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("远程会诊 3.18", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
            update.findViewById(R.id.btn_update_now).performClick();

            // The download is written to the external cache folder under this fixed name.
            final File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "fastmeeting_update.apk");
            TestBackend.await(new Callable<Boolean>() {
                public Boolean call() {
                    // The wait ends when the file has bytes and the button is enabled again.
                    return apk.length() > 0 && update.findViewById(R.id.btn_update_now).isEnabled();
                }
            });
            // The downloaded text names the product and version of the release row.
            assertEquals("stand-in package stroke-meeting 3.18.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

            // an optional update: "later" goes on into the room
            update.findViewById(R.id.btn_update_later).performClick();
            // With "later", the loading screen goes on into the meeting.
            assertEquals(MeetingActivity.class.getName(), next(loading).getComponent().getClassName());
        } finally {
            server.store.table("meeting_client_versions").remove(release);
        }
    }

    @Test
    public void penIsFoundAndConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is on and the scan permissions are granted before the scan starts.
        adapter.enable();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothDevice pen = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(pen).setName("RobotPen T7");

        // the pen is in range, the meeting screen binds the pen service and opens "my device"
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(pen, null, -40, 0));
        // A plain activity hosts the pen notifier and the dialog.
        Activity meeting = Robolectric.buildActivity(Activity.class).setup().get();
        new RobotPenNotify(meeting);
        RobotPenDialog dialog = new RobotPenDialog(meeting, true);
        dialog.show();
        // Running the looper delivers the queued scan result to the dialog's list.
        shadowOf(Looper.getMainLooper()).idle();

        final ListView list = dialog.findViewById(R.id.dialog_pen_listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the device's address in reverse byte order: 11:22:33:44:55:66 appears as
        // 66:55:44:33:22:11.
        assertEquals("66:55:44:33:22:11", ((TextView) row.findViewById(R.id.tv_device_address)).getText().toString());
        shadowOf(list).performItemClick(0);
        // Connecting runs asynchronously; the wait ends once the model reports a connected device.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return RobotPenModel.getInstance().getConnectedDevice() != null;
            }
        });
        assertEquals("RobotPen T7", RobotPenModel.getInstance().getConnectedDevice().getName());
        // The row is built again so it shows the connected state.
        View connected = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_robot_connected);
        assertEquals(View.VISIBLE, connected.getVisibility());
    }
}
