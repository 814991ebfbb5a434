/*
 * Drives a user through the join screen into a meeting, passes an exception to the default
 * uncaught-exception handler, then runs the application's onCreate again and checks the upload.
 * Two results are checked: a crash archive in the FTP folder, and a crash record in the test
 * backend. The backend and the FTP server are started once for the class. The helper next polls
 * the main looper for the screen each activity starts, and find searches the FTP tree for the
 * uploaded archive. crash calls whatever default handler is installed, so the application must
 * have set one before the test runs.
 */
package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.activity.JoinMeetingActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.google.gson.JsonObject;
import com.pelravex.backend.BackendServer;
import com.pelravex.stroke.TestBackend;

import org.junit.After;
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
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app's start (MyApplication): a crash in a meeting is logged, and the next start uploads it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingCrashTest {

    /**
     * Root folder of the loopback FTP server, as returned by MeetingFtpServer.start; the crash
     * archive is looked for below it.
     */
    private static File ftpHome;

    /**
     * Runs once per class, so both servers stay up for every test here; the FTP start also sets
     * the system property that points the app's FTP client at the server.
     */
    @BeforeClass
    public static void servers() {
        TestBackend.start();
        ftpHome = MeetingFtpServer.start();
    }

    @After
    public void noCrashHandlerLeft() {
        // Removes the default handler after each test, so a handler set during one test does not
        // receive uncaught exceptions from the next test in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** The crash handler ends the process; here that end is stopped, as the process has to go on. */
    private static void crash(Throwable error) {
        // The replacement manager allows every permission check, so only checkExit changes
        // behaviour; without it the handler's System.exit would end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // Turns the exit into an exception carrying the status, for example "exit 0",
                // which the catch below reads.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Runs the handler on the test thread, so anything it writes or schedules happens
            // before the assertions below.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            fail("the crash handler did not end the process");
        } catch (SecurityException exit) {
            // The handler must end the process with status 0; any other status fails here.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restores the normal state even when the assertion fails, so later code can exit the
            // JVM as usual.
            System.setSecurityManager(null);
        }
    }

    /**
     * Returns the next activity intent a screen started that names a component; started intents
     * without a component are read and dropped. Each poll advances the main looper by 20 ms, so
     * the screen's short delays can pass. TestBackend.await repeats the poll until an intent is
     * found.
     */
    private static Intent next(final Activity activity) {
        final Intent[] next = new Intent[1];
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // Drains intents whose component is null; the loop ends on the first explicit
                // intent or when none is left.
                do {
                    next[0] = shadowOf(activity).getNextStartedActivity();
                } while (next[0] != null && next[0].getComponent() == null);
                return next[0] != null;
            }
        });
        return next[0];
    }

    /**
     * Depth-first search of dir for the first file whose name ends with suffix; it returns null if
     * there is none or if dir cannot be listed.
     */
    private static File find(File dir, String suffix) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // A subdirectory is searched recursively; a plain file matches only by name suffix.
            // The first match found in listing order is returned.
            File found = files[i].isDirectory() ? find(files[i], suffix) : files[i].getName().endsWith(suffix) ? files[i] : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void crashInMeetingIsLoggedAndUploadedAtNextStart() throws Exception {
        // Makes the external storage state read as mounted for code that checks it before writing
        // files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.meeting_room_number_edittext)).setText("880001");
        ((EditText) join.findViewById(R.id.nick_name_edittext)).setText("崩溃测试");
        join.findViewById(R.id.btn_join_meeting).performClick();
        // The join click only started an intent; the loading screen is built from it here by hand,
        // and it must then start MeetingActivity.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, next(join)).setup().get();
        assertEquals(MeetingActivity.class.getName(), next(loading).getComponent().getClassName());

        // The exception's class and message come back below as the record's crashDesc, in
        // Throwable.toString form: "java.lang.IllegalStateException: " followed by the message.
        crash(new IllegalStateException("视频解码失败"));

        // the next start of the app
        RuntimeEnvironment.getApplication().onCreate();
        // The crash upload goes to android/crash under the FTP root, one of the two folders
        // MeetingFtpServer creates.
        final File crashDir = new File(ftpHome, "android/crash");
        // The backend has already been started for the class, and its meeting_crashes table is
        // read here. The list is polled inside the await that follows, so rows added later must
        // show up in it.
        final List<JsonObject> reports = TestBackend.start().store.table("meeting_crashes");
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return find(crashDir, ".zip") != null && !reports.isEmpty();
            }
        });
        File zip = find(crashDir, ".zip");
        assertTrue(ZipUtil.containsEntry(zip, "Report.xml"));
        String report = new String(ZipUtil.unpackEntry(zip, "Report.xml"), StandardCharsets.UTF_8);
        // The message argument prints the whole report if either part is missing; the user name
        // must be the nickname typed on the join screen.
        assertTrue(report, report.contains("<text>crash</text>") && report.contains("UserName:崩溃测试"));
        JsonObject info = reports.get(reports.size() - 1);
        // The last row is the newest; earlier rows may come from other runs against the same
        // backend store.
        assertEquals("java.lang.IllegalStateException: 视频解码失败", info.get("crashDesc").getAsString());
        // Checks only the tail of the URL, the uploaded archive's folder name and file name, so
        // the host and path prefix the app adds may vary.
        assertTrue(info.get("downloadURL").getAsString().endsWith(zip.getParentFile().getName() + "/" + zip.getName()));
    }
}
