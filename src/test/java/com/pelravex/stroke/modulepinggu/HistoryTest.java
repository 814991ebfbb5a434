/*
 * Checks that measurements saved through the result screens can be found again: listed in
 * BloodHistory's tabs, shown on the HealthJiance dashboard, and removed by swipe or long press.
 * Readings enter either through enterBloodPressure on a Bloodpressure screen or through a result
 * screen's Launch followed by next(). awaitMarked then waits until the local row is flagged as
 * uploaded. history() opens the list from the result screen, and awaitRows polls its adapter
 * count. The backend is started once per class into MeasureTest.server, so most tests use their
 * own patient id. The random-measure user is shared, and its rows are counted rather than assumed.
 */
package com.pelravex.stroke.modulepinggu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelravex.stroke.MainActivity;
import com.pelravex.stroke.R;
import com.pelravex.stroke.TestBackend;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.module_stroke.AddStrokeActivity;
import com.pelravex.stroke.module_stroke.bean.HighRiskBean;
import com.pelravex.stroke.modulepinggu.shenghua.ShenghuaResult;
import com.pelravex.stroke.modulepinggu.xuetang.XuetangRes;
import com.pelravex.stroke.modulepinggu.xueya.Bloodpressure;
import com.pelravex.stroke.modulepinggu.xueya.XueyaResultActivity;
import com.pelravex.stroke.view.BottomDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import static com.pelravex.stroke.modulepinggu.MeasureTest.click;
import static com.pelravex.stroke.modulepinggu.MeasureTest.enterBloodPressure;
import static com.pelravex.stroke.modulepinggu.MeasureTest.forPatient;
import static com.pelravex.stroke.modulepinggu.MeasureTest.local;
import static com.pelravex.stroke.modulepinggu.MeasureTest.next;
import static com.pelravex.stroke.modulepinggu.MeasureTest.text;
import static com.pelravex.stroke.modulepinggu.MeasureTest.uploaded;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A saved measurement shows in its history tab and on the dashboard; a delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Formatted once at class load and passed to the Launch calls that take a time, so those
     * readings share one timestamp.
     */
    static final String NOW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    @BeforeClass
    public static void backend() {
        // Kept in MeasureTest's static field; this class holds no server of its own.
        MeasureTest.server = TestBackend.start();
    }

    @Before
    public void clicksEnabled() throws Exception {
        MeasureTest.enableClicks();
    }

    /** Waits until the row's upload is answered, so the local row is marked uploaded. */
    static void awaitMarked(final int type, final String patient) {
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Requires exactly one local row of this type for the patient, with upNet 1. These
                // tests use type 0 for blood pressure and 1 for blood sugar, and a second row of
                // the same type would keep the wait going.
                return local(type, patient).size() == 1 && local(type, patient).get(0).upNet == 1;
            }
        });
    }

    /** Opens the history from the result screen's "查看历史" and waits for the tab's list. */
    static ListView history(Activity result, final int rows) {
        // The history link is the right-hand part of the result screen's title bar.
        click(result.findViewById(R.id.title_bar).findViewById(R.id.right_layout));
        final BloodHistory history = next(result, BloodHistory.class);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // nationBean.result reaching 1 is taken as the screen's data having arrived.
                return history.nationBean.result == 1;
            }
        });
        // Advances the main looper by 300 ms so work posted with a delay runs before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return awaitRows(history.findViewById(R.id.listView), rows);
    }

    static ListView awaitRows(View view, final int rows) {
        final ListView list = (ListView) view;
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may be attached after the list exists, hence the null check; the
                // count must match exactly.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        return list;
    }

    static View find(View root, String text) {
        // Depth-first, root before children: returns the first TextView whose text equals the
        // given text, or null when none under root matches. Buttons are TextViews too, so a
        // button's label matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Swipes the first row to the left and taps its "删除记录". */
    static void swipeDelete(ListView list) {
        // Lets pending layout run so the list has a laid-out first row to swipe.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        // Touches at the row's vertical centre.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN at x 200, MOVE to x 60 at 50 ms and UP there at 100 ms make a 140-pixel leftward
        // drag on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, y, 0));
        // The delete control is found by its label inside the swiped row, not by id.
        click(find(row, "删除记录"));
    }

    @Test
    public void bloodPressureShowsInItsTabAndASwipeDeletesIt() throws Exception {
        Bloodpressure screen = Robolectric.buildActivity(Bloodpressure.class, forPatient(Bloodpressure.class, "his-bp")).setup().get();
        XueyaResultActivity result = enterBloodPressure(screen, "150", "95", "80");
        // Waiting for the upload mark first means the reading exists on both sides before it is
        // listed and deleted.
        awaitMarked(0, "his-bp");

        final ListView list = history(result, 1);
        // The row shows only systolic over diastolic; the pulse of 80 is not part of tx_pre.
        assertEquals("150/95", text(list.getChildAt(0), R.id.tx_pre));
        swipeDelete(list);
        awaitRows(list, 0);
        assertEquals(0, uploaded("det_bp", "his-bp").size());
        assertEquals(0, local(0, "his-bp").size());
    }

    @Test
    public void randomReadingsAreListedAndDeletedLocally() throws Exception {
        Bloodpressure screen = Robolectric.buildActivity(Bloodpressure.class, forPatient(Bloodpressure.class, HealthJiance.suijiUser)).setup().get();
        XueyaResultActivity result = enterBloodPressure(screen, "121", "81", "66");
        // HealthJiance.suijiUser is shared with other tests, so its local row count is read rather
        // than assumed to be one.
        int rows = local(0, HealthJiance.suijiUser).size();
        ListView list = history(result, rows);
        swipeDelete(list);
        // Checked straight after the swipe, without waiting, for both the adapter and the local
        // table; no backend count is asserted for this user.
        assertEquals(rows - 1, list.getAdapter().getCount());
        assertEquals(rows - 1, local(0, HealthJiance.suijiUser).size());
    }

    @Test
    public void bloodSugarShowsInItsDayAndALongPressDeletesIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the blood-sugar result screen directly from a blank activity instead of through a
        // measuring screen.
        XuetangRes.Launch(from, 1, "6.5", 0, NOW, "his-bs", 14, "王芳");
        XuetangRes result = next(from, XuetangRes.class);
        awaitMarked(1, "his-bs");

        ListView list = history(result, 1);
        // The value appears in a fixed slot of the day's row, found by its id.
        TextView slot = list.getChildAt(0).findViewById(R.id.xuetang_b_bre);
        assertEquals("6.5", slot.getText().toString());
        // The long press opens a BottomDialog, and idling the looper lets it show before its yes
        // button is clicked.
        slot.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(((BottomDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_bottom_yes));
        awaitRows(list, 0);
        assertEquals(0, uploaded("det_bs", "his-bs").size());
    }

    @Test
    public void biochemistryShowsWithItsDictionaryNameAndASwipeDeletesIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 4 with value 5.0; the list must show 血糖 as its dictionary name and 正常 (normal) as
        // its rating.
        ShenghuaResult.Launch(from, 5.0f, 0, 4, "his-bio", "t", "", 14);
        ShenghuaResult result = next(from, ShenghuaResult.class);
        awaitMarked(4, "his-bio");

        ListView list = history(result, 1);
        assertEquals("血糖", text(list.getChildAt(0), R.id.tx_shenghua_leixing));
        assertEquals("正常", text(list.getChildAt(0), R.id.tx_shenghua_result));
        swipeDelete(list);
        awaitRows(list, 0);
        assertEquals(0, uploaded("det_bio", "his-bio").size());
    }

    @Test
    public void homeOpensTheRandomDashboardWithTheLatestValuesAndEachHistoryTab() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Three readings for the random user, one through each result screen's Launch; next()
        // builds each started screen in turn.
        XueyaResultActivity.Launch(from, 150, 95, 80, NOW, HealthJiance.suijiUser, 14);
        next(from, XueyaResultActivity.class);
        XuetangRes.Launch(from, 0, "4.2", 0, NOW, HealthJiance.suijiUser, 14, "");
        next(from, XuetangRes.class);
        ShenghuaResult.Launch(from, 5.0f, 0, 5, HealthJiance.suijiUser, "t", NOW, 14);
        next(from, ShenghuaResult.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_suifang on the home screen opens the dashboard for random measuring.
        click(main.findViewById(R.id.ll_suifang));
        HealthJiance dash = next(main, HealthJiance.class);
        assertEquals("随机测量", text(dash, R.id.title));
        // The dashboard repeats the latest values: 150/95 with pulse 80 is shown as "150/95 mmHg
        // 80 bmp" and rated 轻度 (mild).
        assertEquals("150/95 mmHg  80 bmp", text(dash, R.id.tx_xueya_value));
        assertEquals("轻度", text(dash, R.id.tx_xueya_hub));
        // The blood-sugar line starts with its time-slot label, and 4.2 is rated 血糖偏低 (low).
        assertEquals("凌晨 4.2 mmol/L  ", text(dash, R.id.tx_xuetang_value));
        assertEquals("血糖偏低", text(dash, R.id.tx_xuetang_hub));
        assertEquals("5.0 mmol/L", text(dash, R.id.tx_shenghua_value));

        // Each pair is a dashboard link and the history page it must open: 0 for the two pressure
        // links, 1 for lin_xuetang, 2 for the other three.
        int[][] links = {{R.id.lin_xueya, 0}, {R.id.lin_xueya_bt, 0}, {R.id.lin_xuetang, 1}, {R.id.lin_shenghua, 2}, {R.id.lin_baijie, 2}, {R.id.lin_kadike, 2}};
        for (int[] link : links) {
            click(dash.findViewById(link[0]));
            Intent started = shadowOf(dash).getNextStartedActivity();
            assertEquals(BloodHistory.class.getName(), started.getComponent().getClassName());
            // The default of -1 makes a missing page extra fail the check.
            assertEquals(link[1], started.getIntExtra("page", -1));
            // Each history screen is also set up, so a page that fails to open breaks the test.
            Robolectric.buildActivity(BloodHistory.class, started).setup();
        }
    }

    @Test
    public void aResidentTappedInTheListOpensTheirDashboardWithTheUploadedReadings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_new opens the resident list.
        click(main.findViewById(R.id.ll_new));
        AddStrokeActivity residents = next(main, AddStrokeActivity.class);
        // Ten residents and the list's footer.
        ListView list = awaitRows(residents.findViewById(R.id.listview), 11);
        // Position 1 is taken as a resident row, and its patientId is the patient whose readings
        // are entered below.
        String patient = ((HighRiskBean.DataBean.RecordsBean) list.getItemAtPosition(1)).patientId;

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        enterBloodPressure(Robolectric.buildActivity(Bloodpressure.class, forPatient(Bloodpressure.class, patient)).setup().get(), "150", "95", "80");
        awaitMarked(0, patient);
        XuetangRes.Launch(from, 0, "4.2", 0, NOW, patient, 14, "");
        next(from, XuetangRes.class);
        awaitMarked(1, patient);
        ShenghuaResult.Launch(from, 5.0f, 0, 5, patient, "t", NOW, 14);
        next(from, ShenghuaResult.class);
        awaitMarked(5, patient);
        // A second patient's reading, checked at the end to show it is left alone.
        enterBloodPressure(Robolectric.buildActivity(Bloodpressure.class, forPatient(Bloodpressure.class, "his-other")).setup().get(), "120", "80", "70");
        awaitMarked(0, "his-other");
        // As on another tablet: the dashboard must read the resident's readings back from the server.
        DataBaseHelper.getHelper(RuntimeEnvironment.getApplication()).getMeasureDao().delete(local(0, patient));
        DataBaseHelper.getHelper(RuntimeEnvironment.getApplication()).getMeasureDao().delete(local(1, patient));
        DataBaseHelper.getHelper(RuntimeEnvironment.getApplication()).getMeasureDao().delete(local(5, patient));

        // Tapping the same position opens that resident's dashboard.
        shadowOf(list).performItemClick(1);
        final HealthJiance dash = next(residents, HealthJiance.class);
        assertEquals("健康监测", text(dash, R.id.title));
        // Waits until all three value lines are filled, since with the local rows gone they can
        // only come from the server.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(dash, R.id.tx_xueya_value).length() > 0 && text(dash, R.id.tx_xuetang_value).length() > 0
                        && text(dash, R.id.tx_shenghua_value).length() > 0;
            }
        });
        assertEquals("150/95 mmHg  80 bmp", text(dash, R.id.tx_xueya_value));
        assertEquals("凌晨 4.2 mmol/L  ", text(dash, R.id.tx_xuetang_value));
        assertEquals("5.0 mmol/L", text(dash, R.id.tx_shenghua_value));
        // another resident's uploaded reading stays on this tablet
        assertEquals(1, local(0, "his-other").size());
    }
}
