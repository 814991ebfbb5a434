/*
 * Drives the hand-entry measurement screens under Robolectric against one backend started for the
 * whole class, and checks each reading's rating text, its local Measurerecord row and its uploaded
 * server row. Screens are reached as a user would reach them: click presses and then runs the main
 * looper, pick chooses a row in the list dialog that is showing, and next launches whatever
 * activity the previous screen started, with that screen's intent. Uploads finish asynchronously,
 * so a test waits in awaitUploaded until the server holds the patient's row and no local row for
 * that patient is still marked as not uploaded. Most tests use a username of their own so these
 * counts don't mix. The last test calls the rating rules and result screens directly at their
 * boundary values.
 */
package com.pelravex.stroke.modulepinggu;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.pelravex.backend.BackendServer;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.TestBackend;
import com.pelravex.stroke.event.ContactChoseEvent;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.modulepinggu.CardioChek.CardioHandInput;
import com.pelravex.stroke.modulepinggu.beneCheck.BeneCheckActivity;
import com.pelravex.stroke.modulepinggu.beneCheck.BeneHandInput;
import com.pelravex.stroke.modulepinggu.beneCheck.SexChose;
import com.pelravex.stroke.modulepinggu.beneCheck.UAresult;
import com.pelravex.stroke.modulepinggu.shenghua.ShengHuaInputActivity;
import com.pelravex.stroke.modulepinggu.shenghua.ShenghuaResult;
import com.pelravex.stroke.modulepinggu.xuetang.BloodSugar;
import com.pelravex.stroke.modulepinggu.xuetang.XuetangRes;
import com.pelravex.stroke.modulepinggu.xueya.Bloodpressure;
import com.pelravex.stroke.modulepinggu.xueya.EntryXueya;
import com.pelravex.stroke.modulepinggu.xueya.XueyaResultActivity;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Measurements entered by hand: each is rated on its result screen, stored locally and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    /**
     * Started once for the whole class, so rows uploaded by earlier tests stay in its store, and
     * tests tell theirs apart by patientId.
     */
    static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.start();
    }

    /** ButterKnife's click listeners take one click per main-looper turn: run the turn after each click. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click dropped at the end of an earlier test must not block this test's first click. */
    static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target object is null. If the library has no field by this
        // name, getDeclaredField throws and every test fails in setup.
        enabled.setBoolean(null, true);
    }

    @Before
    public void clicksEnabled() throws Exception {
        enableClicks();
    }

    static Intent forPatient(Class<?> screen, String username) {
        // Screens take the patient from the username extra. Passing HealthJiance.suijiUser is how
        // the random-mode tests enter a reading with no patient chosen.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("username", username);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen has no such view.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Picks row `index` in the DialogShenghua list that is showing and confirms it. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.sort_listview);
        // Positions are zero-based, so pick(2) takes the third row. The row view and id are passed
        // as null and 0, so the list's item listener has to work from the position alone.
        list.performItemClick(null, index, 0);
        click(dialog.findViewById(R.id.sort_check_sure));
    }

    /** Starts the screen `from` opened next and checks it is `screen`. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the oldest started intent off the shadow's queue, so each call consumes exactly
        // one launch. If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup takes the new screen through create, start, resume and visible with the same
        // intent, so extras such as username carry over.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<JsonObject> uploaded(String table, String patient) {
        List<JsonObject> out = new ArrayList<>();
        // Locked on the store, since the backend may add rows from its own thread while this loop
        // walks the table.
        synchronized (server.store) {
            for (JsonObject row : server.store.table(table)) {
                // Every row must carry a patientId, otherwise get returns null and this throws.
                if (patient.equals(row.get("patientId").getAsString())) out.add(row);
            }
        }
        return out;
    }

    /** Waits for the server's row and for its answer, which marks the local readings uploaded. */
    static List<JsonObject> awaitUploaded(final String table, final String patient) {
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The server must hold exactly one row, so a duplicate upload never meets the
                // condition. Locally, no row of this patient, of any type, may still have upNet 0.
                return uploaded(table, patient).size() == 1 && DataBaseHelper.getHelper(RuntimeEnvironment.getApplication())
                        .getMeasureDao().queryBuilder().where().eq("username", patient).and().eq("upNet", 0).countOf() == 0;
            }
        });
        return uploaded(table, patient);
    }

    /**
     * type is the Measurerecord kind: these tests use 0 for blood pressure and 1 for blood sugar.
     */
    static List<Measurerecord> local(int type, String user) throws Exception {
        return DataBaseHelper.getHelper(RuntimeEnvironment.getApplication()).getMeasureDao().queryBuilder()
                .where().eq("type", type).and().eq("username", user).query();
    }

    @Test
    public void hubWithoutAPatientMeasuresRandomly() {
        // Built without an intent, so the hub has no patient and falls back to the random user.
        Activity random = Robolectric.buildActivity(HealthZhinengNewActivity.class).setup().get();
        click(random.findViewById(R.id.btn_xueya));
        Intent started = shadowOf(random).getNextStartedActivity();
        assertEquals(EntryXueya.class.getName(), started.getComponent().getClassName());
        assertEquals(HealthJiance.suijiUser, started.getStringExtra("username"));
    }

    static XueyaResultActivity enterBloodPressure(Bloodpressure screen, String h, String l, String heart) {
        ((EditText) screen.findViewById(R.id.ed_h_bpre)).setText(h);
        ((EditText) screen.findViewById(R.id.ed_l_bpre)).setText(l);
        ((EditText) screen.findViewById(R.id.ed_heart)).setText(heart);
        click(screen.findViewById(R.id.btn_save));
        return next(screen, XueyaResultActivity.class);
    }

    @Test
    public void bloodPressureByHandIsRatedStoredAndUploaded() throws Exception {
        Bloodpressure screen = Robolectric.buildActivity(Bloodpressure.class, forPatient(Bloodpressure.class, "hand-bp")).setup().get();
        XueyaResultActivity result = enterBloodPressure(screen, "150", "95", "80");
        assertEquals("轻度", text(result, R.id.tx_measure_hub));
        assertEquals("2.您的心率正常", text(result, R.id.tx_measure_re2));

        JsonObject row = awaitUploaded("det_bp", "hand-bp").get(0);
        assertEquals("150", row.get("high").getAsString());
        assertEquals("14", row.get("deviceType").getAsString());
        // Already true once awaitUploaded has returned, since it waits until no local row of the
        // patient has upNet 0.
        assertEquals(1, local(0, "hand-bp").get(0).upNet);
        // the screen recreated, as on a rotation, does not store the reading again
        Robolectric.buildActivity(XueyaResultActivity.class, result.getIntent()).setup(new Bundle());
        assertEquals(1, local(0, "hand-bp").size());
    }

    @Test
    public void randomModeKeepsReadingsLocalUntilAPatientIsPicked() throws Exception {
        // Counted first, so the check holds whatever random-user rows are already stored.
        int before = local(0, HealthJiance.suijiUser).size();
        Bloodpressure screen = Robolectric.buildActivity(Bloodpressure.class, forPatient(Bloodpressure.class, HealthJiance.suijiUser)).setup().get();
        enterBloodPressure(screen, "118", "76", "70");
        assertEquals(before + 1, local(0, HealthJiance.suijiUser).size());
        for (Measurerecord row : local(0, HealthJiance.suijiUser)) {
            // Every random-user row stays unuploaded, not only the new one.
            assertEquals(0, row.upNet);
        }
        assertEquals(0, uploaded("det_bp", HealthJiance.suijiUser).size());

        // A patient is picked while the same screen stays open, so the next reading goes to
        // picked-bp and is uploaded.
        EventBus.getDefault().post(new ContactChoseEvent("王芳", "picked-bp", "picked-bp"));
        enterBloodPressure(screen, "118", "76", "70");
        assertEquals("118", awaitUploaded("det_bp", "picked-bp").get(0).get("high").getAsString());
        // The random user's count is unchanged, so the second reading was stored only under the
        // picked patient.
        assertEquals(before + 1, local(0, HealthJiance.suijiUser).size());
    }

    @Test
    public void uricAcidByHandAsksTheSexThenRatesStoresAndUploads() {
        // the guide shows the manual entry to a logged-in doctor with edit authority
        final boolean[] loggedIn = {false};
        // Logs the doctor in on the test backend first. The one-element array lets the callback
        // set a flag the test can read. onError does nothing, so a failed login shows up only as
        // the wait below never being met.
        OkHttpUtils.post().url(SystemConfig.BaseUrl + SystemConfig.login)
                .addParams("username", "13800000001").addParams("password", "123456").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loggedIn[0] = true;
                    }
                });
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loggedIn[0];
            }
        });
        // The guide screen starts with Bluetooth LE reported present and the adapter switched on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        final BeneCheckActivity guide = Robolectric.buildActivity(BeneCheckActivity.class, forPatient(BeneCheckActivity.class, "hand-ua")).setup().get();
        // The button's visibility changes after the screen has started, so it is polled rather
        // than checked once.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return guide.findViewById(R.id.btn_shoudong).getVisibility() == View.VISIBLE;
            }
        });
        click(guide.findViewById(R.id.btn_shoudong));
        BeneHandInput screen = next(guide, BeneHandInput.class);
        click(screen.findViewById(R.id.jiance_sort_lin));
        // Third row of the item list, which the next line checks is uric acid.
        pick(2);
        assertEquals("尿酸", text(screen, R.id.tx_jiance_name));
        ((EditText) screen.findViewById(R.id.ed_input)).setText("0.38");
        click(screen.findViewById(R.id.btn_save));

        SexChose sex = next(screen, SexChose.class);
        // The women's range is 0.14-0.36 (see the table in ratingRulesAtTheirEdges), so 0.38 is
        // rated abnormal.
        click(sex.findViewById(R.id.img_women));
        UAresult result = next(sex, UAresult.class);
        assertEquals("异常", text(result, R.id.tx_ua_tip));

        JsonObject row = awaitUploaded("det_bio", "hand-ua").get(0);
        assertEquals("23", row.get("type").getAsString());
        assertEquals("0.38", row.get("value").getAsString());
    }

    @Test
    public void urineItemByHandIsGradedStoredAndUploaded() {
        ShengHuaInputActivity screen = Robolectric.buildActivity(ShengHuaInputActivity.class, forPatient(ShengHuaInputActivity.class, "hand-urine")).setup().get();
        // Three dialogs in turn: category row 1, then item row 3 (checked below as urine protein),
        // then result row 2.
        click(screen.findViewById(R.id.lin_sort));
        pick(1);
        click(screen.findViewById(R.id.jiance_sort_lin));
        pick(3);
        assertEquals("尿蛋白", text(screen, R.id.tx_jiance_name));
        click(screen.findViewById(R.id.lin_input));
        pick(2);
        click(screen.findViewById(R.id.btn_save));

        ShenghuaResult result = next(screen, ShenghuaResult.class);
        assertEquals("阳性", text(result, R.id.tx_shenghua_value));
        assertEquals("0.3g/L", text(result, R.id.tx_shenghua_danwei));
        assertEquals("异常", text(result, R.id.tx_shenghua_tip));
        // Urine items show six tip rows, against five for the glucose table in the rating test.
        assertEquals(6, ((ListView) result.findViewById(R.id.tip_list)).getAdapter().getCount());

        JsonObject row = awaitUploaded("det_bio", "hand-urine").get(0);
        assertEquals("12", row.get("type").getAsString());
        // The index of the chosen result row is what gets uploaded: pick(2) gives result 2, shown
        // as positive with 0.3g/L.
        assertEquals(2, row.get("result").getAsInt());
    }

    @Test
    public void bloodGlucoseByHandForASlotAlreadyTakenAsksBeforeReplacing() throws Exception {
        // Both tries are for the same patient and the same before-breakfast slot, so the second
        // finds the slot taken.
        String[] tries = {"5.2", "7.4"};
        for (int i = 0; i < tries.length; i++) {
            ShengHuaInputActivity screen = Robolectric.buildActivity(ShengHuaInputActivity.class, forPatient(ShengHuaInputActivity.class, "hand-glu")).setup().get();
            click(screen.findViewById(R.id.lin_sort));
            pick(0);
            click(screen.findViewById(R.id.jiance_sort_lin));
            pick(0);
            ((EditText) screen.findViewById(R.id.ed_input)).setText(tries[i]);
            click(screen.findViewById(R.id.radio_b_brek));
            click(screen.findViewById(R.id.btn_save));
            if (i == 1) {
                // Only the second save asks, naming the slot in brackets. The negative button is
                // the one that goes on to the result and replaces the reading.
                AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
                assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("[早餐前]"));
                click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
            }
            XuetangRes result = next(screen, XuetangRes.class);
            assertEquals(i == 0 ? "控制良好" : "血糖偏高", text(result, R.id.tx_xuetang_tip));
            if (i == 0) {
                // Only the first try is awaited, because awaitUploaded wants exactly one server
                // row. The wait also makes the first reading stored and uploaded before the second
                // try starts.
                awaitUploaded("det_bs", "hand-glu");
            }
        }
        // One local row holding the second value: the first reading was replaced, not kept beside
        // it.
        List<Measurerecord> rows = local(1, "hand-glu");
        assertEquals(1, rows.size());
        assertEquals("7.4", rows.get(0).bloodsugar);
    }

    @Test
    public void bloodSugarOnTheRulerIsRatedStoredAndUploaded() {
        BloodSugar screen = Robolectric.buildActivity(BloodSugar.class, forPatient(BloodSugar.class, "hand-ruler")).setup().get();
        // Runs the first 200 ms of main-looper work after setup, before the ruler is moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ObservableHorizontalScrollView ruler = screen.findViewById(R.id.weight_scrollview);
        // scrollTo takes pixels, so 300 dp is converted with the screen density. That offset reads
        // as 6.5.
        ruler.scrollTo((int) (300 * screen.getResources().getDisplayMetrics().density), 0);
        long now = SystemClock.uptimeMillis();
        // The touch event and the 300 ms idle that follows are what carry the new offset into
        // ed_bsugar, which is checked below.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("6.5", text(screen, R.id.ed_bsugar));

        click(screen.findViewById(R.id.radio_b_brek));
        click(screen.findViewById(R.id.btn_save));
        XuetangRes result = next(screen, XuetangRes.class);
        assertEquals("控制一般", text(result, R.id.tx_xuetang_tip));
        JsonObject row = awaitUploaded("det_bs", "hand-ruler").get(0);
        assertEquals("6.5", row.get("sugar").getAsString());
        // The before-breakfast radio button is uploaded as xuetangtime 1.
        assertEquals(1, row.get("xuetangtime").getAsInt());
    }

    @Test
    public void lipidByHandIsRatedStoredAndUploaded() {
        CardioHandInput screen = Robolectric.buildActivity(CardioHandInput.class, forPatient(CardioHandInput.class, "hand-ldl")).setup().get();
        click(screen.findViewById(R.id.jiance_sort_lin));
        // Row 3 is the item uploaded as type 24, the same type the rating test launches for LDL.
        pick(3);
        // a lone decimal point is no result
        ((EditText) screen.findViewById(R.id.ed_input)).setText(".");
        click(screen.findViewById(R.id.btn_save));
        // The toast is the only result: no screen starts, so the next launch that next finds is
        // the one for 3.8.
        assertEquals("请填写监测结果！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ed_input)).setText("3.8");
        click(screen.findViewById(R.id.btn_save));
        ShenghuaResult result = next(screen, ShenghuaResult.class);
        // 3.8 is rated borderline, while 4.2 in the rating test is rated high.
        assertEquals("临界血低密度脂蛋白值", text(result, R.id.tx_shenghua_tip));
        assertEquals("24", awaitUploaded("det_bio", "hand-ldl").get(0).get("type").getAsString());
    }

    @Test
    public void ratingRulesAtTheirEdges() {
        // blood pressure: the worse of the two pressures decides
        int[][] bp = {{100, 60, 0}, {119, 79, 1}, {120, 70, 2}, {110, 90, 3}, {160, 70, 4}, {120, 110, 5}};
        for (int[] c : bp) {
            // Each row is high, low, expected level. 119/79 gives 1 and 120/70 gives 2, yet 110/90
            // gives 3 because the low value alone sets the level.
            assertEquals(c[0] + "/" + c[1], c[2], SystemConfig.jisuanXueya(c[0], c[1]));
        }
        // blood sugar: fasting ("0") and after a meal ("1")
        String[][] bs = {{"4.3", "0", "0"}, {"4.4", "0", "1"}, {"6.1", "0", "2"}, {"7.0", "0", "2"}, {"7.1", "0", "3"},
                {"7.9", "1", "1"}, {"8.0", "1", "2"}, {"10", "1", "2"}, {"10.1", "1", "3"}};
        for (String[] c : bs) {
            // Upper bounds are inclusive. Fasting, 7.0 is still 2 and 7.1 is 3, and 4.3 is 0 while
            // 4.4 is 1. After a meal, 10 is 2 and 10.1 is 3.
            assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]), SystemConfig.jisuanxuetang(c[0], c[1]));
        }
        // uric acid by sex (0 men 0.20-0.42, 1 women 0.14-0.36), kept local for the random user
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] ua = {{"0.42", "0", "正常"}, {"0.43", "0", "异常"}, {"0.19", "0", "异常"}, {"0.36", "1", "正常"}, {"0.13", "1", "异常"}};
        for (String[] c : ua) {
            UAresult.Launch(from, c[0], HealthJiance.suijiUser, "t", "2026-12-01 08:00:00", c[1], 14);
            // Each launch queues one intent and next takes it at once, so the rows don't mix.
            // Upper ends are inclusive: a man's 0.42 and a woman's 0.36 are normal, but a man's
            // 0.43 is not.
            assertEquals(c[0] + "/" + c[1], c[2], text(next(from, UAresult.class), R.id.tx_ua_tip));
        }
        // biochemistry glucose bands (ShenghuaFilter's five-row table)
        Object[][] glu = {{3.8f, "血糖值偏低"}, {4.0f, "临界血糖值"}, {5.0f, "正常"}, {6.0f, "临界血糖值"}, {6.5f, "血糖值偏高"}};
        for (Object[] c : glu) {
            // The fourth argument is the item: 4 here and 24 for LDL below, which matches the type
            // uploaded in the lipid test. 5.0 is normal, and 4.0 and 6.0 are borderline.
            ShenghuaResult.Launch(from, (Float) c[0], 0, 4, HealthJiance.suijiUser, "t", "2026-12-01 08:00:00", 14);
            ShenghuaResult result = next(from, ShenghuaResult.class);
            assertEquals(String.valueOf(c[0]), c[1], text(result, R.id.tx_shenghua_tip));
            assertEquals(5, ((ListView) result.findViewById(R.id.tip_list)).getAdapter().getCount());
        }
        // a high LDL cholesterol is named as such
        ShenghuaResult.Launch(from, 4.2f, 0, 24, HealthJiance.suijiUser, "t", "2026-12-01 08:00:00", 14);
        assertEquals("血低密度脂蛋白偏高", text(next(from, ShenghuaResult.class), R.id.tx_shenghua_tip));
    }
}
