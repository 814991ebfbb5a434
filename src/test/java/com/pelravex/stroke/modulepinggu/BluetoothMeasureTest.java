/*
 * Drives each measuring screen with a simulated device and checks where the reading ends up. The
 * GATT tests build a service with characteristics. appears() hands the device to the app's LE scan
 * and reports the connection, and send() pushes bytes by calling the app's GATT callback directly.
 * The serial test instead feeds text into an RFCOMM socket and reads the app's reply from it. Each
 * reading test ends in resultSavedAndUploaded(), which opens the started result screen and waits
 * until the backend and the local measure table both hold the expected rows. The backend is
 * started once per class in a static field, so each test uses its own patient id to keep those
 * counts apart.
 */
package com.pelravex.stroke.modulepinggu;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelravex.backend.BackendServer;
import com.pelravex.stroke.R;
import com.pelravex.stroke.TestBackend;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.modulepinggu.CardioChek.CardioChekActivity;
import com.pelravex.stroke.modulepinggu.CardioChek.CardioResult;
import com.pelravex.stroke.modulepinggu.beneCheck.BeneCheckActivity;
import com.pelravex.stroke.modulepinggu.beneCheck.SexChose;
import com.pelravex.stroke.modulepinggu.ebelter.EbelterActivity;
import com.pelravex.stroke.modulepinggu.shenghua.EntryShenghua;
import com.pelravex.stroke.modulepinggu.shenghua.ShengHuaInputActivity;
import com.pelravex.stroke.modulepinggu.shenghua.ShenghuaResult;
import com.pelravex.stroke.modulepinggu.xueya.EntryXueya;
import com.pelravex.stroke.modulepinggu.xueya.XueyaResultActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each Bluetooth device is played by the test through Robolectric's Bluetooth shadows: it is found
 * by the app's scan, answers its GATT (or serial) connection and sends a reading, which must go on
 * to its result screen, the local store and the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothMeasureTest {
    /**
     * Shared by every test in the class; uploaded() reads its store under the store's own lock.
     */
    static BackendServer server;
    BluetoothAdapter adapter;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Before
    public void bluetoothOn() throws Exception {
        MeasureTest.enableClicks();
        // Declares BLE support and turns the adapter on before any screen is built, so the screens
        // each test creates afterwards find a BLE-capable device with Bluetooth enabled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    static Intent forPatient(Class<?> screen, String patient) {
        // The patient id travels in the "username" extra, the key every device screen here is
        // launched with; "name" only carries a display name.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("username", patient).putExtra("name", "张三");
    }

    static UUID uuid16(int id) {
        // Puts a 16-bit assigned number onto the Bluetooth base UUID: uuid16(0x2902) formats the
        // id as "00002902" and yields "00002902-0000-1000-8000-00805f9b34fb", the client
        // characteristic configuration descriptor.
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id));
    }

    static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID id, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id, properties, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // Every characteristic gets a 0x2902 configuration descriptor, the descriptor a client
        // writes to when it enables notifications or indications.
        c.addDescriptor(new BluetoothGattDescriptor(uuid16(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    /** The device advertises, the app connects, the device offers its service and accepts. */
    BluetoothGatt appears(String name, BluetoothGattService service) {
        // Both GATT tests use this one address; looking the device up by it lets the name set
        // through its shadow be the one the scan reports.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        // The advertisement goes straight to the callback the app registered for its LE scan. The
        // app is expected to open a GATT connection in response, and the first GATT recorded on
        // the device is taken as that connection.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service is registered before the connection is reported, so it is already offered if
        // the app discovers services once connected.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        return gatt;
    }

    static void send(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value) {
        // The value is stored on the characteristic because the callback receives only the
        // characteristic object; the call then plays the notification synchronously on the test
        // thread.
        c.setValue(value);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        callback.onCharacteristicChanged(gatt, c);
    }

    /** Opens the screen the device screen started; the backend must hold the reading and the local row be marked uploaded. */
    static void resultSavedAndUploaded(Activity from, Class<? extends Activity> resultScreen, final String table, final String patient, final int rows) {
        // getNextStartedActivity consumes the intent, so each call sees the next screen started
        // after the last one taken.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(resultScreen.getName(), next.getComponent().getClassName());
        // The result screen is run through create, start and resume with the device screen's
        // intent, and its context opens the database helper below.
        final Activity result = Robolectric.buildActivity(resultScreen, next).setup().get();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both counts must equal rows exactly: the backend rows for this patient in the
                // named table and the local rows for this username with upNet 1. A leftover row
                // for the same patient would stop the wait from ending.
                return uploaded(table, patient).size() == rows && DataBaseHelper.getHelper(result).getMeasureDao()
                        .queryBuilder().where().eq("username", patient).and().eq("upNet", 1).query().size() == rows;
            }
        });
    }

    static List<JsonObject> uploaded(String table, String patient) {
        List<JsonObject> out = new ArrayList<>();
        // Holding the store's monitor keeps the iteration from interleaving with any code that
        // locks the same object.
        synchronized (server.store) {
            for (JsonObject row : server.store.table(table)) {
                // Rows are matched on patientId as a string, and the returned list keeps the
                // store's order.
                if (patient.equals(row.get("patientId").getAsString())) out.add(row);
            }
        }
        return out;
    }

    @Test
    public void bleCuffReadingIsRatedStoredAndUploaded() {
        Activity screen = Robolectric.buildActivity(EntryXueya.class, forPatient(EntryXueya.class, "bt-cuff")).setup().get();
        BluetoothGattService bp = new BluetoothGattService(uuid16(0x1810), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic result = characteristic(bp, uuid16(0x2A35), BluetoothGattCharacteristic.PROPERTY_INDICATE);
        BluetoothGattCharacteristic cuff = characteristic(bp, uuid16(0x2A36), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGatt gatt = appears("BP Monitor", bp);
        assertEquals("点击开始测量", ((TextView) screen.findViewById(R.id.btn_measure)).getText().toString());

        // flags 0x04: mmHg, pulse present; SFLOAT values with exponent 0
        send(gatt, cuff, new byte[]{0x04, (byte) 150, 0, 0, 0, 0, 0, 70, 0});
        // The intermediate frame above holds systolic 150 as low byte 150 and high byte 0, zero
        // diastolic and mean pressure, and pulse 70, so tx_num shows the running 150.
        assertEquals("150", ((TextView) screen.findViewById(R.id.tx_num)).getText().toString());
        // The final frame comes on the indicated characteristic: 142 systolic, 92 diastolic, 109
        // mean, pulse 70. This frame is expected to open the result screen.
        send(gatt, result, new byte[]{0x04, (byte) 142, 0, 92, 0, 109, 0, 70, 0});
        resultSavedAndUploaded(screen, XueyaResultActivity.class, "det_bp", "bt-cuff", 1);
        JsonObject row = uploaded("det_bp", "bt-cuff").get(0);
        assertEquals("142", row.get("high").getAsString());
        assertEquals("92", row.get("low").getAsString());
        assertEquals("1", row.get("deviceType").getAsString());
    }

    @Test
    public void ebelterReadingIsAcknowledgedRatedStoredAndUploaded() throws Exception {
        BluetoothDevice cuff = adapter.getRemoteDevice("00:11:22:33:44:66");
        // The monitor is reported as the adapter's only bonded device.
        shadowOf(adapter).setBondedDevices(Collections.singleton(cuff));
        // the serial socket the app opens to the paired monitor
        BluetoothSocket socket = cuff.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        ActivityController<EbelterActivity> controller = Robolectric.buildActivity(EbelterActivity.class, forPatient(EbelterActivity.class, "bt-ebelter")).setup();
        final Activity screen = controller.get();
        final TextView button = screen.findViewById(R.id.btn_measure);
        // Waits for the button to read "连接成功" (connected), so the app's link is up before any data
        // is fed.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "连接成功".equals(button.getText().toString());
            }
        });
        // Two lines of monitor output: a P line with 85, then an R line with 128,82,70, whose
        // first field is checked as high below.
        shadowOf(socket).getInputStreamFeeder().write("P85\nR128,82,70\n".getBytes("US-ASCII"));
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place for resultSavedAndUploaded to take later.
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        });
        // The app's writes land in this sink, and the test waits for at least two bytes before
        // reading the reply.
        final InputStream sink = shadowOf(socket).getOutputStreamSink();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return sink.available() >= 2;
            }
        });
        byte[] ack = new byte[2];
        assertEquals(2, sink.read(ack));
        assertEquals("A\n", new String(ack, "US-ASCII"));
        resultSavedAndUploaded(screen, XueyaResultActivity.class, "det_bp", "bt-ebelter", 1);
        assertEquals("128", uploaded("det_bp", "bt-ebelter").get(0).get("high").getAsString());
        controller.pause().stop().destroy(); // closes the serial link
    }

    /**
     * Primary service of the fake meter; beneConnected() gives it a notify characteristic ending
     * 1002 and a write characteristic ending 1001.
     */
    static final UUID BENE_SERVICE = UUID.fromString("00001000-0000-1000-8000-00805f9b34fb");

    /** BeneCheck result frame: type at byte 4, value (mg/dl) little-endian at bytes 17-18. */
    static byte[] beneFrame(int type, int value) {
        // All twenty bytes are zero apart from type and value. beneFrame(0x61, 200) puts 0x61 at
        // index 4, 200 (0xC8) at 17 and 0 at 18; a value of 300 would give 44 and 1.
        byte[] frame = new byte[20];
        frame[4] = (byte) type;
        frame[17] = (byte) (value & 0xff);
        frame[18] = (byte) (value >> 8);
        return frame;
    }

    /**
     * Reassigned by each beneConnected() call, since each connection builds a fresh service; every
     * frame in the test goes through it.
     */
    BluetoothGattCharacteristic beneNotify;

    BluetoothGatt beneConnected() {
        BluetoothGattService service = new BluetoothGattService(BENE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        beneNotify = characteristic(service, UUID.fromString("00001002-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(service, UUID.fromString("00001001-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_WRITE);
        return appears("BeneCheck TC", service);
    }

    /** The BeneCheck controller and its GATT handle are app-wide singletons, so one test walks every frame kind. */
    @Test
    public void beneCheckFramesGoToTheirResultScreens() {
        // The controller is kept so the screen can be taken through pause, stop and destroy at the
        // end.
        ActivityController<BeneCheckActivity> controller = Robolectric.buildActivity(BeneCheckActivity.class, forPatient(BeneCheckActivity.class, "bt-bene")).setup();
        Activity screen = controller.get();
        BluetoothGatt gatt = beneConnected();
        // error frames: d0 with a status code; any other 11-byte frame is a power-off
        byte[] error = new byte[11];
        // Byte 4 set to 0xd0 marks an error frame and byte 6 carries its code; code 5 is expected
        // to give the used-or-damp strip toast.
        error[4] = (byte) 0xd0;
        error[6] = 0x05;
        send(gatt, beneNotify, error);
        assertEquals("使用过的试纸或试纸受潮", ShadowToast.getTextOfLatestToast());
        // An all-zero 11-byte frame lacks the 0xd0 marker, so it counts as power-off.
        send(gatt, beneNotify, new byte[11]);
        assertEquals("设备已关机！", ShadowToast.getTextOfLatestToast());

        send(gatt, beneNotify, beneFrame(0x41, 108)); // glucose 108 mg/dl = 6.0 mmol/L: time-slot dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("6.0", ((TextView) dialog.findViewById(R.id.ed_bsugar)).getText().toString());
        send(gatt, beneNotify, beneFrame(0x51, 60)); // a second reading before reconnecting is dropped
        // A null here shows the uric-acid frame started no screen while the glucose dialog was
        // still pending.
        assertNull(shadowOf(screen).getNextStartedActivity());

        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        // Status 0 is BluetoothGatt.GATT_SUCCESS. Reporting discovery again stands in for the
        // reconnect that lets the next frame through.
        callback.onServicesDiscovered(gatt, 0); // reconnected
        send(gatt, beneNotify, beneFrame(0x51, 60)); // uric acid 0.36 mmol/L: choose sex first
        // Consuming the SexChose intent here leaves the cholesterol result as the next started
        // screen for resultSavedAndUploaded.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SexChose.class.getName(), next.getComponent().getClassName());
        assertEquals("0.36", next.getStringExtra("value"));

        callback.onServicesDiscovered(gatt, 0);
        send(gatt, beneNotify, beneFrame(0x61, 200)); // cholesterol 200 mg/dl = 5.17 mmol/L
        resultSavedAndUploaded(screen, ShenghuaResult.class, "det_bio", "bt-bene", 1);
        JsonObject row = uploaded("det_bio", "bt-bene").get(0);
        // The uploaded row records type "5" for cholesterol and deviceType "7" for this meter.
        assertEquals("5", row.get("type").getAsString());
        assertEquals("5.17", row.get("value").getAsString());
        assertEquals("7", row.get("deviceType").getAsString());
        // the meter is let go when the screen is left while it is connected
        controller.pause().stop().destroy();
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void cardioChekPanelIsRatedStoredAndUploaded() {
        Activity screen = Robolectric.buildActivity(CardioChekActivity.class, forPatient(CardioChekActivity.class, "bt-cardio")).setup().get();
        // A UART-style service whose tx characteristic carries the meter's text report.
        BluetoothGattService uart = new BluetoothGattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = characteristic(uart, UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGatt gatt = appears("CardioChek PA", uart);
        // A 66-byte report of CRLF-terminated lines closed by END.
        byte[] report = "CHOL 200 mg/dL\r\nHDL 50 mg/dL\r\nTRIG 150 mg/dL\r\nLDL 120 mg/dL\r\nEND\r\n".getBytes(Charset.forName("US-ASCII"));
        // Slices start at 0, 20, 40 and 60, giving chunks of 20, 20, 20 and 6 bytes. The first
        // chunk ends inside "HDL 50 mg/dL", so the app must join lines across notifications.
        for (int i = 0; i < report.length; i += 20) { // 20-byte notifications
            byte[] chunk = new byte[Math.min(20, report.length - i)];
            System.arraycopy(report, i, chunk, 0, chunk.length);
            send(gatt, tx, chunk);
        }
        // Four rows are expected, one per analyte, all in det_bio.
        resultSavedAndUploaded(screen, CardioResult.class, "det_bio", "bt-cardio", 4);
        List<String> got = new ArrayList<>();
        for (JsonObject row : uploaded("det_bio", "bt-cardio")) {
            // Each row is flattened to type=value/result so the whole set compares as one string.
            got.add(row.get("type").getAsString() + "=" + row.get("value").getAsString() + "/" + row.get("result").getAsString());
        }
        // Sorting is by string, so "24=…" comes before "5=…" and the check does not depend on
        // upload order.
        Collections.sort(got);
        // CHOL 5.17 normal, LDL 3.10 normal, TRIG 1.69 borderline, HDL 1.29 normal
        assertEquals("[24=3.10/0, 5=5.17/0, 6=1.69/1, 7=1.29/0]", got.toString());
    }

    @Test
    public void hubOpensEachDeviceScreen() {
        // The hub gets the patient under "userid", while every screen it opens must receive it as
        // "username".
        Activity hub = Robolectric.buildActivity(HealthZhinengNewActivity.class,
                new Intent().putExtra("userid", "p1").putExtra("name", "张三")).setup().get();
        // buttons[i] must open screens[i]; the two arrays are walked in step.
        int[] buttons = {R.id.btn_xueya, R.id.btn_beitaixueya, R.id.btn_bj, R.id.btn_shenghua};
        Class<?>[] screens = {EntryXueya.class, EbelterActivity.class, BeneCheckActivity.class,
                EntryShenghua.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-arms on the next loop
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertNotNull("button " + i, next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("p1", next.getStringExtra("username"));
            if (i == buttons.length - 1) { // the biochemistry guide leads to manual entry
                Activity guide = Robolectric.buildActivity(EntryShenghua.class, next).setup().get();
                guide.findViewById(R.id.btn_shoudong).performClick();
                assertEquals(ShengHuaInputActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
