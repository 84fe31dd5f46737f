/*
 * Lets the user open an HPRT printer through the static print.Print API, print a test page and
 * close it. Every connect button ends in open(), which first closes any port and clears
 * mUsbManager, then opens the new port and shows the outcome. Only a successful USB open sets
 * mUsbManager again. The Wi-Fi and serial buttons ask for text and split it into the setting
 * string open() takes. printTestPage wraps its lines in PAct's before and after actions.
 */
package com.quaritra.tvsepay.activity.RP3230_3_InchPrinter;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.databinding.Rp32303InchprinterBinding;

import java.util.ArrayList;
import java.util.List;

import print.Print;

/**
 * Setup of the RP3230 (HPRT) 3-inch printer over print.Print: open it on USB, Bluetooth, Wi-Fi or a
 * serial port, print a test page, close it. While its USB port is open, mUsbManager is set; the
 * receipt code prints on it then, between PAct.BeforePrintAction() and PAct.AfterPrintAction().
 */
public class RP3230_3_InchPriner extends AppCompatActivity {
    /**
     * Non-null only after a successful USB open here. open() and the close button both clear it.
     */
    public static UsbManager mUsbManager = null;
    /**
     * Shared instance that the receipt code calls around each receipt.
     */
    public static PublicAction PAct = new PublicAction();

    private static final String[] PRINTERS = {"RP3230"};

    private Rp32303InchprinterBinding binding;

    /** What the receipt code does around a receipt. */
    public static class PublicAction {
        /** Resets the printer's text settings. */
        public void BeforePrintAction() {
            Print.Initialize();
        }

        /** Prints what is buffered. */
        public void AfterPrintAction() {
            Print.PrintAndFeed(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Rp32303InchprinterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.spnPrinterList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, PRINTERS));
        binding.btnUSB.setOnClickListener(v -> {
            // Fetched before open(). Because open() clears mUsbManager, the manager is stored only
            // after the open succeeds.
            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
            if (open("USB", "USB")) {
                mUsbManager = usbManager;
            }
        });
        binding.btnBT.setOnClickListener(v -> chooseBluetoothPrinter());
        binding.btnWIFI.setOnClickListener(v -> askPort(R.string.str_wifi_connect, "192.168.1.100:9100", text -> {
            // "printer:9100" gives "WiFi,printer,9100", and text without a colon falls back to
            // port 9100.
            String[] ipPort = text.split(":");
            open("WiFi," + ipPort[0] + "," + (ipPort.length > 1 ? ipPort[1] : "9100"), text);
        }));
        binding.btnSerial.setOnClickListener(v -> askPort(R.string.str_serialport_connect, "/dev/ttyS1:115200", text -> {
            // "/dev/ttyS1:115200" gives "Serial,/dev/ttyS1,115200", and a path without a colon
            // falls back to 115200.
            String[] pathBaud = text.split(":");
            open("Serial," + pathBaud[0] + "," + (pathBaud.length > 1 ? pathBaud[1] : "115200"), text);
        }));
        binding.btnClose.setOnClickListener(v -> {
            Print.PortClose();
            mUsbManager = null;
            showState(getString(R.string.str_conn_state_disconnect));
        });
        binding.btnPrintTestPage.setOnClickListener(v -> printTestPage());
        binding.btnTest.setOnClickListener(v -> printTestPage());
        // Print's state is static, so this reports a port left open before this screen started.
        showState(getString(Print.IsOpened() ? R.string.str_conn_state_connected : R.string.str_conn_state_disconnect));
    }

    private interface PortListener {
        void onPort(String text);
    }

    private void askPort(int title, String hint, PortListener listener) {
        final EditText input = new EditText(this);
        input.setHint(hint);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // A blank entry falls back to the hint, so pressing OK with nothing typed
                    // connects with the sample value.
                    listener.onPort(text.isEmpty() ? hint : text);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void chooseBluetoothPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final List<BluetoothDevice> devices = new ArrayList<>();
        // A missing or disabled adapter leaves the list empty, which shows the no-paired message
        // instead of a dialog.
        if (adapter != null && adapter.isEnabled()) {
            devices.addAll(adapter.getBondedDevices());
        }
        if (devices.isEmpty()) {
            showState(getString(R.string.none_paired));
            return;
        }
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            // Names are built in the same order as devices, so the dialog's index selects the
            // matching device.
            names[i] = devices.get(i).getName() + "\n" + devices.get(i).getAddress();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_bluetooth_device)
                .setItems(names, (dialog, which) ->
                        open("Bluetooth," + devices.get(which).getAddress(), devices.get(which).getName()))
                .show();
    }

    /** Opens the port; the outcome is shown in the tips line. */
    private boolean open(String portSetting, String name) {
        // Any previous connection is closed before the new one opens.
        Print.PortClose();
        mUsbManager = null;
        boolean opened = Print.PortOpen(this, portSetting) == 0;
        // The label is shown whether or not the open succeeded, and the tips line tells which.
        binding.itemName3.setText(name);
        showState(getString(opened ? R.string.openportsuccess : R.string.openportfail));
        return opened;
    }

    private void showState(String state) {
        binding.txtTips.setText(state);
    }

    private void printTestPage() {
        // Without an open port, nothing is sent and a toast is shown.
        if (!Print.IsOpened()) {
            Toast.makeText(this, R.string.str_cann_printer, Toast.LENGTH_SHORT).show();
            return;
        }
        PAct.BeforePrintAction();
        Print.PrintText("RP3230 test page", 1, 0, 0);
        Print.PrintText("=============================================", 1, 0, 0);
        Print.PrintText("This is a printer test.", 0, 0, 0);
        PAct.AfterPrintAction();
        // After the buffered lines print, feeds 200 and cuts, passing both numbers to Print as
        // given.
        Print.PrintAndFeed(200);
        Print.CutPaper(1);
    }
}
