/*
 * Opens each printer setup screen under Robolectric with no printer hardware and checks the
 * failure each one reports. The cases are a network connect on the RP3220 screen, a USB open on
 * the RP3230 screen, the USB printer's device list and test print, a serial port open, and the
 * Bluetooth paired list. Assertions read the latest toast, a status text view, or static fields
 * the screens leave behind. The before and after hooks keep the StrictMode policies set by
 * ConnectPrinterActivity from killing the process in this test or later ones.
 */
package com.quaritra.tvsepay.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.EditText;
import android.widget.TextView;

import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.APISampleActivity;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.ConnectPrinterActivity;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.activity.usbPrinter.SerialTest;
import com.quaritra.tvsepay.activity.usbPrinter.USB_3Inch_Printer;
import com.quaritra.tvsepay.bluetooth.BluetoothHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The printer setup screens open and report what the device answers: no printer is attached here.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterSetupScreensTest {

    @Before
    public void finalizeEarlierLeaks() {
        // Database objects that earlier tests left open are finalized now, not under the policy
        // ConnectPrinterActivity sets (which would kill the test process).
        System.gc();
        // runFinalization after gc waits for the finalizers of objects gc found unreachable, so
        // they run before any screen opens.
        System.runFinalization();
    }

    @After
    public void laxStrictMode() {
        // ConnectPrinterActivity sets policies that outlive it, one of them killing the process on a
        // leaked database.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }

    /**
     * Runs every task queued on the paused main looper, so work that click handlers post has
     * finished before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resolves the app's own string resource, so assertions follow the resource text rather than a
     * copy of it.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void rp3220ConnectFailsAndApiSamplesReportFail() {
        ConnectPrinterActivity connect = Robolectric.buildActivity(ConnectPrinterActivity.class).setup().get();
        // The policies are already in force once setup returns, so they are relaxed here before
        // the clicks below and not only in the after hook.
        laxStrictMode();
        // Network mode is chosen and the loopback address typed; with no printer listening there,
        // the connect click fails.
        connect.rb_net.performClick();
        connect.ed_ipaddress.setText("127.0.0.1");
        connect.bt_connect.performClick();
        idle();
        // The expected toast is the open-failure text with the return code appended, and the open
        // returns -1 here.
        assertEquals(string(R.string.openportfail) + "nReturn = -1", ShadowToast.getTextOfLatestToast());
        // isConnect is a static flag, so this checks state that outlives the screen.
        assertFalse(ConnectPrinterActivity.isConnect);

        APISampleActivity samples = Robolectric.buildActivity(APISampleActivity.class).setup().get();
        samples.tv_PrintTextOut.performClick();
        idle();
        // With no connection made, the print-text sample reports the plain fail toast.
        assertEquals("fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rp3230UsbPortDoesNotOpen() {
        RP3230_3_InchPriner screen = Robolectric.buildActivity(RP3230_3_InchPriner.class).setup().get();
        screen.findViewById(R.id.btnUSB).performClick();
        idle();
        assertEquals(string(R.string.openportfail), ((TextView) screen.findViewById(R.id.txtTips)).getText().toString());
        // The static USB manager reference stays null after the failed open.
        assertNull(RP3230_3_InchPriner.mUsbManager);
    }

    @Test
    public void usbPrinterFindsNoDeviceAndCannotPrint() {
        USB_3Inch_Printer screen = Robolectric.buildActivity(USB_3Inch_Printer.class).setup().get();
        // Before any action, the connection state reads as disconnected.
        assertEquals(string(R.string.str_conn_state_disconnect),
                ((TextView) screen.findViewById(R.id.tv_connState)).getText().toString());

        screen.findViewById(R.id.button).performClick();
        idle();
        // The button opens a list dialog; choosing its first entry leads to the no-USB-device
        // toast checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(string(R.string.none_usb_device), ShadowToast.getTextOfLatestToast());

        // The test print is refused because no printer connection was made.
        screen.findViewById(R.id.btnTest).performClick();
        idle();
        assertEquals(string(R.string.str_cann_printer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serialPortDoesNotOpen() {
        // The ID extra is 0, the same index checked in the managers array at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerialTest.class).putExtra(SerialTest.ID, 0);
        SerialTest screen = Robolectric.buildActivity(SerialTest.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etBr)).setText("9600");
        ((EditText) screen.findViewById(R.id.etPort)).setText("/dev/ttyNoPrinter");
        // The port path names a device file that does not exist, so the open fails with a toast
        // naming that path.
        screen.findViewById(R.id.btnOpen).performClick();
        idle();
        assertEquals("Cannot open serial port /dev/ttyNoPrinter", ShadowToast.getTextOfLatestToast());
        // Slot 0 of the static manager array stays empty after the failed open.
        assertNull(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0]);
    }

    @Test
    public void bluetoothPrinterScreenListsNoPairedPrinter() {
        BluetoothHomeActivity screen = Robolectric.buildActivity(BluetoothHomeActivity.class).setup().get();
        assertEquals(string(R.string.none_paired),
                ((TextView) screen.findViewById(R.id.tvPairedDevices)).getText().toString());
        // The static PrintService.pl stays null because no printer was connected.
        assertNull(PrintService.pl);
    }
}
