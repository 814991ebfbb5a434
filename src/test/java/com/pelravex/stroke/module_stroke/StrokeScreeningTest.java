/*
 * Walks through stroke screening: the search screen with its history, the record screen that lists
 * a patient's ten sections, and StrokeContent, which shows one section fragment at a time in
 * R.id.container. A section's data loads behind a progress dialog, so awaitSection waits for the
 * right fragment type, its view and no showing ProgressDialog before the test touches it. Saving a
 * section moves StrokeContent to the next one, and saving the last closes the screen. Pausing and
 * resuming the record screen reloads each section's state, which the tests read from every row's
 * tx_state. Submitting from the title bar succeeds only when all sections are complete; otherwise
 * a toast names the first open one.
 */
package com.pelravex.stroke.module_stroke;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelravex.stroke.MainActivity;
import com.pelravex.stroke.R;
import com.pelravex.stroke.TestBackend;
import com.pelravex.stroke.utils.MyPreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stroke screening: record search, a whole screening saved and submitted, the address chain, progress and back sheet. */
@RunWith(RobolectricTestRunner.class)
public class StrokeScreeningTest {

    @BeforeClass
    public static void backend() {
        // Sets stroke.apiurl to the local server before any application is built.
        TestBackend.start();
    }

    /**
     * Checks the intent's target class, then builds and sets up that activity with it, since
     * Robolectric records started activities without launching them.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the next intent the activity started off the queue; it is null when none was started.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static void awaitRows(final ListView list) {
        // The adapter can still be null before the first answer arrives, so that is checked before
        // counting.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    private static Fragment section(StrokeContent content) {
        // StrokeContent swaps section fragments in R.id.container, so this is whichever section is
        // shown now.
        return content.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the given section is shown and its data has loaded (no progress dialog left). */
    private static View awaitSection(final StrokeContent content, final Class<?> type) {
        TestBackend.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The fragment's view is null until it has been created; a latest dialog of any type
            // other than ProgressDialog counts as loaded.
            return type.isInstance(section(content)) && section(content).getView() != null
                    && (!(d instanceof ProgressDialog) || !d.isShowing());
        });
        return section(content).getView();
    }

    private static void click(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
            // ButterKnife lets the next click through only after the main looper has run
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String state(ListView list, int row) {
        // A null convertView makes the adapter inflate a fresh row, so the current state is read
        // from the data.
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(R.id.tx_state)).getText().toString();
    }

    private static StrokeUserRecords openRecords(ActivityController<StrokeUserRecords> controller) {
        // The controller is already set up; this only waits for the section rows to load.
        final StrokeUserRecords records = controller.get();
        awaitRows((ListView) records.findViewById(R.id.listview));
        return records;
    }

    @Test
    public void searchKeepsHistoryAndOpensProgressOrSubmittedRecord() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_zhuanbing on the home screen opens the screening search.
        click(main.getWindow().getDecorView(), R.id.ll_zhuanbing);
        UserSearchForStroke search = start(UserSearchForStroke.class, next(main));
        ListView results = search.findViewById(R.id.listView);
        ((EditText) search.findViewById(R.id.ed_search)).setText("王芳");
        awaitRows(results);
        assertEquals(1, results.getAdapter().getCount());
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("王芳", ((TextView) row.findViewById(R.id.tx_name)).getText().toString());
        assertEquals("未提交", ((TextView) row.findViewById(R.id.tx_state)).getText().toString());

        // An unsubmitted record opens the record screen with the patient and record ids as extras.
        results.performItemClick(row, 0, 0);
        Intent progress = next(search);
        assertEquals(StrokeUserRecords.class.getName(), progress.getComponent().getClassName());
        assertEquals("2", progress.getStringExtra("patientId"));
        assertEquals("502", progress.getStringExtra("strokeBaseInfoId"));
        // The search term is kept in the StrokeSearchHis preference, and the history list then
        // shows 2 entries.
        assertTrue(MyPreferenceManager.getInstance().getStringCache("StrokeSearchHis").contains("王芳"));
        assertEquals(2, ((ListView) search.findViewById(R.id.listView_his)).getAdapter().getCount());

        // a submitted screening opens read-only
        ((EditText) search.findViewById(R.id.ed_search)).setText("刘洋");
        // Waits for the new result, since the earlier result row can still be shown right after
        // the text changes.
        TestBackend.await(() -> results.getAdapter().getCount() == 1
                && "已提交".equals(((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.tx_state)).getText().toString()));
        // The click handler only uses the position, so no row view is passed.
        results.performItemClick(null, 0, 0);
        // A submitted record opens its content directly, not the record screen.
        StrokeContent shown = start(StrokeContent.class, next(search));
        View basic = awaitSection(shown, BasicInformation1.class);
        // Without a save button the submitted screening is read-only.
        assertEquals(View.GONE, basic.findViewById(R.id.btn_save).getVisibility());
        TestBackend.await(() -> "刘洋".equals(((TextView) basic.findViewById(R.id.et_basic_name)).getText().toString()));
    }

    @Test
    public void wholeScreeningSavedSectionBySectionThenSubmitted() {
        // Opens the record screen directly with the extras the search screen would pass.
        ActivityController<StrokeUserRecords> controller = Robolectric.buildActivity(StrokeUserRecords.class,
                new Intent().putExtra("patientId", "6").putExtra("patientname", "杨军").putExtra("strokeBaseInfoId", "504")).setup();
        StrokeUserRecords records = openRecords(controller);
        ListView list = records.findViewById(R.id.listview);
        // One row per section, ten in all.
        assertEquals(10, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        StrokeContent content = start(StrokeContent.class, next(records));

        // 一 基本信息, with both five-level addresses picked through the chain
        final View v1 = awaitSection(content, BasicInformation1.class);
        // The name field is filled after the section's data loads.
        TestBackend.await(() -> "杨军".equals(((TextView) v1.findViewById(R.id.et_basic_name)).getText().toString()));
        click(v1, R.id.rb1_1, R.id.rb2_2, R.id.rb3_2, R.id.rb4_3, R.id.rb5_2, R.id.rb6_1, R.id.rb7_2, R.id.rb8_3,
                R.id.rb9_1, R.id.rb10_1, R.id.rb11_1, R.id.rb13_1, R.id.rb15_1);
        type(v1, R.id.et_basic_brothers_and_sisters, "3");
        type(v1, R.id.et_basic_children, "2");
        type(v1, R.id.et_basic_phone, "13900000006");
        type(v1, R.id.et_basic_telphone, "02888886666");
        type(v1, R.id.et_basic_contacts, "杨丽");
        // Each address runs through five screens, province to village, each started by a pick on
        // the one before it.
        for (int address : new int[]{R.id.ll_basic_haddress, R.id.ll_basic_iaddress}) {
            click(v1, address);
            Activity step = start(StrokeProvinceListActivity.class, next(content));
            Activity first = step;
            Class<?>[] chain = {StrokeCityListActivity.class, StrokeCountyListActivity.class,
                    StrokeTownListActivity.class, StrokeVillageListActivity.class};
            for (Class<?> type : chain) {
                ListView areas = step.findViewById(R.id.lv_address);
                awaitRows(areas);
                // Picks the first entry at each level.
                areas.performItemClick(null, 0, 0);
                @SuppressWarnings("unchecked")
                Class<Activity> activity = (Class<Activity>) type;
                step = start(activity, next(step));
            }
            ListView villages = step.findViewById(R.id.lv_address);
            awaitRows(villages);
            villages.performItemClick(null, 0, 0);
            // Picking a village finishes both the village screen and the first screen of the
            // chain.
            assertTrue(first.isFinishing());
            assertTrue(step.isFinishing());
        }
        // The picked names from province to village are joined with single spaces.
        assertEquals("北京市 北京市辖区 朝阳区 建外街道 建外社区", ((TextView) v1.findViewById(R.id.et_basic_haddress)).getText().toString());
        // Saving moves StrokeContent on to the next section.
        click(v1, R.id.btn_save);

        // 二 生活方式 … 十 脑卒中风险评级
        View v2 = awaitSection(content, Stroke2_life.class);
        click(v2, R.id.cb_shanchi_1, R.id.rbmust1_1_no, R.id.rb1_2_no, R.id.rbyinjiu_2_1, R.id.btn_save);
        click(awaitSection(content, Stroke3_family.class), R.id.cb_stroke_0, R.id.btn_save);
        View v4 = awaitSection(content, Stroke4_sickhis.class);
        click(v4, R.id.rb_hypertension2, R.id.rb_diabetes1, R.id.rb_dyslipidemia1, R.id.rb_atrial_fibrillation1,
                R.id.rb_coronary1, R.id.rb_stroke1, R.id.rb_tia1, R.id.btn_save);
        View v5 = awaitSection(content, Stroke5_tige.class);
        type(v5, R.id.et_height, "170");
        type(v5, R.id.et_weight, "65");
        // BMI is weight over height in metres squared: 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.49,
        // shown with one decimal as 22.5.
        assertEquals("22.5", ((TextView) v5.findViewById(R.id.tv_bmi)).getText().toString());
        type(v5, R.id.tv_firstHeightPressure, "135");
        type(v5, R.id.tv_firstLowPressure, "85");
        click(v5, R.id.btn_save);
        View v6 = awaitSection(content, Stroke6_xueguan.class);
        click(v6, R.id.rb_carotid_endarterectomy1, R.id.rb_carotid_stent1, R.id.rb_intracranial1, R.id.rb_coronary1, R.id.btn_save);
        View v7 = awaitSection(content, Stroke7_Xindian.class);
        type(v7, R.id.tx_doc, "王医生");
        click(v7, R.id.rb1_1, R.id.tx_time1);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Takes the first child of the picker dialog's content, whose last child is the confirming
        // Button; this depends on the order of the picker's layout.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) pickerRoot.getChildAt(pickerRoot.getChildCount() - 1)).performClick();
        // Confirming writes the picked time into tx_time1.
        assertFalse(((TextView) v7.findViewById(R.id.tx_time1)).getText().toString().isEmpty());
        click(v7, R.id.btn_save);
        View v8 = awaitSection(content, Stroke8_shiyanshi.class);
        type(v8, R.id.tv_fastingSugarCheckTime, "2026-11-01 08:00");
        type(v8, R.id.tv_fastingSugar, "5.6");
        type(v8, R.id.tv_mealsSugarCheckTime, "2026-11-01 10:00");
        type(v8, R.id.tv_mealsSugar, "7.2");
        type(v8, R.id.tv_bloodFatCheckTime, "2026-11-01 08:00");
        type(v8, R.id.tv_triglyceride, "1.5");
        type(v8, R.id.tv_cholesterol, "4.8");
        click(v8, R.id.btn_save);
        click(awaitSection(content, Stroke9_neck.class), R.id.rb_jianchajieguo1, R.id.btn_save);
        View v10 = awaitSection(content, Stroke10_pingji.class);
        click(v10, R.id.rb1_1, R.id.rb2_1, R.id.rb3_2, R.id.rb4_1, R.id.rb5_1, R.id.rb6_1, R.id.rb7_1, R.id.rb8_1,
                R.id.rb9_1, R.id.rb10_1, R.id.cb_1_2, R.id.btn_save);
        // after the last section the screen closes
        TestBackend.await(content::isFinishing);

        // Pausing and resuming the record screen reloads the state of every section.
        controller.pause().resume();
        TestBackend.await(() -> {
            for (int i = 0; i < 10; i++) {
                // All ten rows must show 已完善 before the screening can be submitted.
                if (!"已完善".equals(state(list, i))) {
                    return false;
                }
            }
            return true;
        });
        // The title bar's right button submits the whole screening; on success the screen closes
        // and a toast appears.
        click(records.findViewById(R.id.title_bar), R.id.right_layout);
        TestBackend.await(records::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // the record now shows as submitted with its risk level
        UserSearchForStroke search = Robolectric.buildActivity(UserSearchForStroke.class).setup().get();
        ListView results = search.findViewById(R.id.listView);
        ((EditText) search.findViewById(R.id.ed_search)).setText("杨军");
        awaitRows(results);
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("已提交", ((TextView) row.findViewById(R.id.tx_state)).getText().toString());
        // The search row now shows the record as submitted, with the risk level the backend
        // returns.
        assertEquals("中危", ((TextView) row.findViewById(R.id.tx_risk_level)).getText().toString());
    }

    @Test
    public void progressFollowsSavedSectionsAndBackAsksFirst() {
        ActivityController<StrokeUserRecords> controller = Robolectric.buildActivity(StrokeUserRecords.class,
                new Intent().putExtra("patientId", "1").putExtra("patientname", "张伟").putExtra("strokeBaseInfoId", "501")).setup();
        StrokeUserRecords records = openRecords(controller);
        ListView list = records.findViewById(R.id.listview);
        // Position 6 opens the seventh section.
        list.performItemClick(null, 6, 6);
        StrokeContent content = start(StrokeContent.class, next(records));
        View v7 = awaitSection(content, Stroke7_Xindian.class);
        type(v7, R.id.tx_doc, "李医生");
        click(v7, R.id.rb1_2, R.id.rb2_1, R.id.btn_save);
        // Saving the seventh section moves on to the eighth.
        awaitSection(content, Stroke8_shiyanshi.class);

        // back asks first: "继续编辑" stays, "放弃填写" leaves
        content.onBackPressed();
        // Lets the confirmation dialog show before its buttons are searched for by text.
        shadowOf(Looper.getMainLooper()).idle();
        clickText(content, "继续编辑");
        assertFalse(content.isFinishing());
        content.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(content, "放弃填写");
        assertTrue(content.isFinishing());

        // The reload shows the seventh section as complete.
        controller.pause().resume();
        TestBackend.await(() -> "已完善".equals(state(list, 6)));
        assertEquals("待完善", state(list, 0));
        click(records.findViewById(R.id.title_bar), R.id.right_layout);
        // Section 1 is still incomplete, so submitting is refused with a toast naming it (row 0 +
        // 1) and the screen stays open.
        assertEquals("第1项尚未填写完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(records.isFinishing());

        // the saved section reads back
        list.performItemClick(null, 6, 6);
        // Reopening the seventh section loads the saved doctor name and radio choices.
        View again = awaitSection(start(StrokeContent.class, next(records)), Stroke7_Xindian.class);
        assertEquals("李医生", ((TextView) again.findViewById(R.id.tx_doc)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb1_2)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rb2_1)).isChecked());
    }

    @Test
    public void lifestyleSavedWithFruitAndPassiveSmokingLeftOpenReopensWithItsMilkAnswer() {
        StrokeUserRecords records = openRecords(Robolectric.buildActivity(StrokeUserRecords.class,
                new Intent().putExtra("patientId", "2").putExtra("patientname", "王芳").putExtra("strokeBaseInfoId", "502")).setup());
        ListView list = records.findViewById(R.id.listview);
        // Position 1 opens the lifestyle section.
        list.performItemClick(null, 1, 1);
        StrokeContent content = start(StrokeContent.class, next(records));
        View v2 = awaitSection(content, Stroke2_life.class);
        // The fruit and passive-smoking questions are left unanswered before saving.
        click(v2, R.id.cb_shanchi_1, R.id.rbmust1_1_no, R.id.rbyinjiu_2_1, R.id.rb_niunai2, R.id.btn_save);
        awaitSection(content, Stroke3_family.class);

        list.performItemClick(null, 1, 1);
        View again = awaitSection(start(StrokeContent.class, next(records)), Stroke2_life.class);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_niunai2)).isChecked());
        // getCheckedRadioButtonId gives -1 when no button in the group is checked, so both
        // questions reopen still unanswered.
        assertEquals(-1, ((RadioGroup) again.findViewById(R.id.rg_shuiguo)).getCheckedRadioButtonId());
        assertEquals(-1, ((RadioGroup) again.findViewById(R.id.rg1_2)).getCheckedRadioButtonId());
    }

    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given text, ignoring case,
        // across the whole window including dialogs attached to it.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so text that is ambiguous or missing fails here instead
        // of clicking the wrong view.
        assertEquals(1, found.size());
        found.get(0).performClick();
        // Runs what the click posted, such as closing the dialog or finishing the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
