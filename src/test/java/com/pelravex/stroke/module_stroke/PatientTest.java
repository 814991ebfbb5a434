/*
 * Exercises the patient screens: the paged list reached from the home screen, search, select mode,
 * a new resident with ID-number checks and a nation pick, and filling the form from a scanned card
 * picture. Robolectric only records the activities an app starts, so next() takes each started
 * intent and builds that activity by hand to move from screen to screen. List pages, ID checks and
 * recognition finish asynchronously, so the tests poll with TestBackend.await for rows, toasts or
 * field text. Select mode returns the picked patient as an EventBus event, which a registered
 * Picked instance captures.
 */
package com.pelravex.stroke.module_stroke;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.pelravex.stroke.MainActivity;
import com.pelravex.stroke.R;
import com.pelravex.stroke.TestBackend;
import com.pelravex.stroke.event.ContactChoseEvent;
import com.pelravex.stroke.module_stroke.bean.HighRiskBean;
import com.pelravex.stroke.modulepinggu.HealthZhinengNewActivity;
import com.pelravex.stroke.utils.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patients: the list from the home screen (page, search, pick), a new resident with ID check and nation, OCR. */
@RunWith(RobolectricTestRunner.class)
public class PatientTest {

    @BeforeClass
    public static void backend() {
        // Sets stroke.apiurl to the local server before any application is built.
        TestBackend.start();
    }

    /**
     * getCount includes the loading footer, so it is subtracted; for example a first page of 10
     * rows gives a count of 11 but 10 rows.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /**
     * Waits for an exact row count, since each page is appended only when its HTTP answer is
     * handled.
     */
    private static void awaitRows(final ListView list, final int count) {
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == count;
            }
        });
    }

    /**
     * Only the latest toast is compared, so a toast with the same text shown earlier would also
     * satisfy the wait.
     */
    private static void awaitToast(final String text) {
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Takes the intent the activity started, checks its target class and builds and sets up that
     * activity with the same intent and extras; it fails if nothing was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void listPagesSearchesAndCreatesResident() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_new on the home screen opens the patient list.
        main.findViewById(R.id.ll_new).performClick();
        AddStrokeActivity list = next(main, AddStrokeActivity.class);
        ListView listView = list.findViewById(R.id.listview);
        awaitRows(listView, 10);

        // scrolled to the footer: the next page is appended, then the footer says all is loaded
        AbsListView.OnScrollListener scroll = shadowOf(listView).getOnScrollListener();
        // First visible 5 plus 6 visible items reaches the total of 11 (10 rows and the footer),
        // so the list counts as scrolled to its end, and the idle state then triggers loading the
        // next page.
        scroll.onScroll(listView, 5, 6, 11);
        scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds 2 rows and then the list reports that everything is loaded.
        awaitRows(listView, 12);
        assertEquals("所有数据加载完毕", ((TextView) list.findViewById(R.id.tx_loading)).getText().toString());

        // new resident: the ID number through the dialog (a wrong check digit is refused), nation from the list
        list.findViewById(R.id.lin_create).performClick();
        // Creating a resident first shows a dialog whose tx_yes leads to CreateResidentActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_yes).performClick();
        CreateResidentActivity create = next(list, CreateResidentActivity.class);
        create.findViewById(R.id.ed_idcard).performClick();
        Dialog idDialog = ShadowDialog.getLatestDialog();
        ((EditText) idDialog.findViewById(R.id.ed_idcardinput)).setText("440304199008170027");
        idDialog.findViewById(R.id.id_ok).performClick();
        awaitToast("身份证号校验位错误");
        // A refused number keeps the dialog open for correction.
        assertTrue(idDialog.isShowing());
        // a 15-digit number: its last digit gives the sex
        ((EditText) idDialog.findViewById(R.id.ed_idcardinput)).setText("440304900817021");
        // This number's final digit is odd, and the test expects 男.
        idDialog.findViewById(R.id.id_ok).performClick();
        final TextView sex = create.findViewById(R.id.ed_sex);
        // The sex field is filled after the dialog's check completes, so it is polled.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "男".equals(sex.getText().toString());
            }
        });
        // Reopens the dialog for an 18-digit number whose digit before the check digit is even;
        // the test expects 女.
        create.findViewById(R.id.ed_idcard).performClick();
        idDialog = ShadowDialog.getLatestDialog();
        ((EditText) idDialog.findViewById(R.id.ed_idcardinput)).setText("440304199008170026");
        idDialog.findViewById(R.id.id_ok).performClick();
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "女".equals(sex.getText().toString());
            }
        });
        // The birth field is filled from the number's birth digits, in year-month-day form.
        assertEquals("1990-08-17", ((TextView) create.findViewById(R.id.ed_birth)).getText().toString());

        create.findViewById(R.id.ed_nation).performClick();
        SelectNationActivity nations = next(create, SelectNationActivity.class);
        ListView nationList = nations.findViewById(R.id.listview);
        // The nation list holds 58 entries once loaded.
        awaitRows(nationList, 58);
        // Picking a row finishes the nation screen and writes that row's name, here 回族 at position
        // 2, back into the form.
        shadowOf(nationList).performItemClick(2);
        assertTrue(nations.isFinishing());
        assertEquals("回族", ((TextView) create.findViewById(R.id.ed_nation)).getText().toString());

        ((EditText) create.findViewById(R.id.ed_user)).setText("马小兰");
        // btn_next sends the new resident; on success a toast and then a bottom sheet appear.
        create.findViewById(R.id.btn_next).performClick();
        awaitToast("创建成功");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Confirming the sheet closes it and starts the measuring screen with the resident's name
        // as the name extra.
        sheet.findViewById(R.id.dialog_bottom_yes).performClick();
        assertFalse(sheet.isShowing());
        Intent measure = shadowOf(create).getNextStartedActivity();
        assertEquals(HealthZhinengNewActivity.class.getName(), measure.getComponent().getClassName());
        assertEquals("马小兰", measure.getStringExtra("name"));

        // a number already on file is refused for a new resident
        create.findViewById(R.id.ed_idcard).performClick();
        // The same number now exists, so entering it again for a new resident is refused with a
        // toast.
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.ed_idcardinput)).setText("440304199008170026");
        again.findViewById(R.id.id_ok).performClick();
        awaitToast("该身份证号已建档");

        // the new resident is found by keyword
        list.findViewById(R.id.lin_find).performClick();
        ((EditText) list.findViewById(R.id.query)).setText("小兰");
        awaitRows(listView, 1);
        // getView with a null convertView inflates a fresh row, so its ID-number text can be read
        // directly.
        assertEquals("440304199008170026", ((TextView) listView.getAdapter().getView(0, null, listView)
                .findViewById(R.id.tx_idcard)).getText().toString());
        // back from another screen, the list is loaded again with the search kept
        final boolean[] reloaded = {false};
        // Registered after the search, so only a later change of the list's data sets the flag.
        listView.getAdapter().registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // Simulates coming back to the list; the list reloads on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return reloaded[0];
            }
        });
        // Still one row, so the reload used the kept search text.
        assertEquals(1, rows(listView));
    }

    public static class Picked {
        ContactChoseEvent event;

        @Subscribe
        public void onEvent(ContactChoseEvent event) {
            this.event = event;
        }
    }

    @Test
    public void selectModeReturnsPickedPatient() {
        Activity measure = Robolectric.buildActivity(Activity.class).setup().get();
        // true starts the list in select mode, where the chart toggle is hidden.
        AddStrokeActivity.Launch(measure, true);
        AddStrokeActivity list = next(measure, AddStrokeActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.img_toggle_chart).getVisibility());
        ListView listView = list.findViewById(R.id.listview);
        awaitRows(listView, 10);
        Picked picked = new Picked();
        // The default EventBus is shared by the whole process, so the subscriber is removed in
        // finally to keep it out of other tests.
        EventBus.getDefault().register(picked);
        try {
            // With EventBus's default posting mode the event is delivered on the posting thread
            // during this call, so it is already stored before unregistering.
            shadowOf(listView).performItemClick(0);
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        assertTrue(list.isFinishing());
        HighRiskBean.DataBean.RecordsBean first = (HighRiskBean.DataBean.RecordsBean) listView.getItemAtPosition(0);
        // The event's nick and userid must equal the name and patientId of the row that was
        // clicked.
        assertEquals(first.name, picked.event.nick);
        assertEquals(first.patientId, picked.event.userid);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanFillsNameAndNumberFromCardPicture() throws Exception {
        // Draws a card picture: black 48-pixel text on white, four lines with baselines at 80,
        // 170, 260 and 350.
        Bitmap card = Bitmap.createBitmap(1000, 420, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        String[] lines = {"姓名 李明", "性别 男  民族 汉", "出生 1985年6月3日", "公民身份号码 110105198506030311"};
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 80 + i * 90, paint);
        }
        // The picture is written to the file FileUtil.getSaveFile names, which is where the test
        // expects the scan to read it from.
        FileOutputStream out = new FileOutputStream(FileUtil.getSaveFile(RuntimeEnvironment.getApplication()));
        card.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        CreateResidentActivity create = Robolectric.buildActivity(CreateResidentActivity.class).setup().get();
        create.findViewById(R.id.img_scan).performClick();
        // img_scan starts CameraActivity for a result; the test builds that activity and hands its
        // result code and intent back to the form with receiveResult.
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(create).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        final EditText name = create.findViewById(R.id.ed_user);
        // Recognition finishes asynchronously, so the name field is polled until it is filled.
        TestBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        assertEquals("李明", name.getText().toString());
        assertEquals("110105198506030311", ((TextView) create.findViewById(R.id.ed_idcard)).getText().toString());
        assertEquals("男", ((TextView) create.findViewById(R.id.ed_sex)).getText().toString());
        // Sex and birth end up set as well, in the same forms the manual ID entry produces.
        assertEquals("1985-06-03", ((TextView) create.findViewById(R.id.ed_birth)).getText().toString());
    }
}
