/*
 * Connects the receipt printer into slot ID of DeviceConnFactoryManager's shared array, either
 * over USB on this screen or through SerialTest for a serial port, and then sends ESC/POS byte
 * commands to whatever is in that slot. For USB, showUsbDevices connects at once when permission
 * is already held; otherwise it asks UsbManager, and usbPermissionReceiver finishes the connect
 * when the answer arrives. Every test button builds a Vector of bytes and goes through send, which
 * refuses when nothing is connected. The receiver is registered in onCreate and removed in
 * onDestroy, and the connection label is refreshed after each connect attempt and on every resume.
 */
package com.quaritra.tvsepay.activity.usbPrinter;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.printer.sdk.command.EscCommand;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.databinding.DialogUsbListBinding;
import com.quaritra.tvsepay.databinding.Usb3inchPrinterBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Setup of the 3-inch ESC/POS receipt printer (device number 0, the one receipts are sent to):
 * connect it over USB or a serial port, then test printing, cutting, the cash drawer and density.
 */
public class USB_3Inch_Printer extends AppCompatActivity {
    /**
     * Slot index in DeviceConnFactoryManager's array, used for every read, close and send here. It
     * is also passed to SerialTest so that a serial connection lands in the same slot.
     */
    private static final int ID = 0;
    /**
     * The same string builds the receiver's filter and the permission PendingIntent, so both must
     * stay equal for the answer to arrive.
     */
    private static final String ACTION_USB_PERMISSION = "com.quaritra.tvsepay.USB_PERMISSION";
    /** Print densities offered, Epson "GS ( K" function 49 values as signed steps. */
    private static final String[] DENSITIES = {"-3", "-2", "-1", "0", "1", "2", "3"};

    private Usb3inchPrinterBinding binding;
    private UsbManager usbManager;

    private final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // UsbManager adds the device and the grant flag to the broadcast. A denied request and
            // a missing device both end in the failure toast.
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                connectUsb(device);
            } else {
                Utils.toast(USB_3Inch_Printer.this, getString(R.string.str_conn_fail));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Usb3inchPrinterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // From API 33 a runtime receiver must state whether it is exported. Not exported still
        // receives this broadcast, because the intent is addressed to this app's own package.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(usbPermissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbPermissionReceiver, filter);
        }

        ArrayAdapter<String> densityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, DENSITIES);
        densityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spdensity.setAdapter(densityAdapter);
        // Position 3 is "0", the middle of DENSITIES, so the spinner starts at zero.
        binding.spdensity.setSelection(3);

        binding.button.setOnClickListener(v -> chooseConnection());
        binding.btnTest.setOnClickListener(v -> printTest());
        binding.btnCuttest.setOnClickListener(v -> {
            EscCommand esc = new EscCommand();
            esc.addPrintAndFeedLines((byte) 3);
            esc.addCutAndFeedPaper((byte) 0);
            send(esc.getCommand());
        });
        // Sent as one fixed five-byte sequence, with no value taken from the screen.
        binding.btCash.setOnClickListener(v -> send(bytes(0x1B, 0x70, 0x00, 0x19, 0xFA)));
        // The chosen item's index becomes the last byte: full, listed first, sends 0, and partial
        // sends 1.
        binding.btncutmode.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.str_cutmode)
                .setItems(new String[]{getString(R.string.str_cutmode_full), getString(R.string.str_cutmode_partial)},
                        (dialog, which) -> send(bytes(0x1D, 0x56, which)))
                .show());
        binding.btndensity.setOnClickListener(v -> {
            // The spinner text is parsed back to a signed step, and & 0xFF turns it into one
            // unsigned byte: "-3" gives 253 (0xFD) and "2" gives 2.
            int density = Integer.parseInt(DENSITIES[binding.spdensity.getSelectedItemPosition()]);
            send(bytes(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x31, density & 0xFF));
        });
        updateConnState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A serial connection is made in SerialTest, so coming back here re-reads the shared state
        // instead of trusting the label shown before leaving.
        updateConnState();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(usbPermissionReceiver);
        super.onDestroy();
    }

    private void chooseConnection() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_conn_devices)
                .setItems(new String[]{getString(R.string.str_usb_connect), getString(R.string.str_serialport_connect)},
                        (dialog, which) -> {
                            // Item 0 is USB, handled on this screen. Item 1 hands off to
                            // SerialTest with the same slot ID.
                            if (which == 0) {
                                showUsbDevices();
                            } else {
                                startActivity(new Intent(this, SerialTest.class).putExtra(SerialTest.ID, ID));
                            }
                        })
                .show();
    }

    /** Lists the attached USB devices; picking one asks for permission if needed, then connects. */
    private void showUsbDevices() {
        // Copied into a list so that a tapped row's position indexes the same device whose name
        // was shown; names is filled in the same order.
        final List<UsbDevice> devices = new ArrayList<>(usbManager.getDeviceList().values());
        if (devices.isEmpty()) {
            Utils.toast(this, getString(R.string.none_usb_device));
            return;
        }
        List<String> names = new ArrayList<>();
        for (UsbDevice device : devices) {
            names.add(device.getDeviceName());
        }
        DialogUsbListBinding list = DialogUsbListBinding.inflate(getLayoutInflater());
        list.lvUsbDevices.setAdapter(new ArrayAdapter<>(this, R.layout.usb_device_name_item, names));
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.usb_devices_list)
                .setView(list.getRoot())
                .show();
        list.lvUsbDevices.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is closed before connecting or asking for permission, so the list can't
            // be tapped a second time.
            dialog.dismiss();
            UsbDevice device = devices.get(position);
            if (usbManager.hasPermission(device)) {
                connectUsb(device);
            } else {
                // setPackage makes the broadcast explicit to this app, which the not-exported
                // receiver needs. FLAG_MUTABLE lets UsbManager add the device and grant extras to
                // it.
                Intent permission = new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName());
                usbManager.requestPermission(device, PendingIntent.getBroadcast(this, 0, permission,
                        PendingIntent.FLAG_MUTABLE));
            }
        });
    }

    private void connectUsb(UsbDevice device) {
        DeviceConnFactoryManager current = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[ID];
        // An existing connection in the slot is closed first, so switching devices doesn't leave
        // the old port open.
        if (current != null) {
            current.closePort(ID);
        }
        try {
            // Builds the manager for slot ID; the next line reads it back from that slot to open
            // the port. Any exception on the way, an empty slot included, ends in the failure
            // toast instead of a crash.
            new DeviceConnFactoryManager.Build()
                    .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.USB)
                    .setId(ID)
                    .setUsbDevice(device)
                    .setContext(this)
                    .build();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[ID].openPort();
            Utils.toast(this, getString(R.string.str_conn_successful));
        } catch (Exception e) {
            Utils.toast(this, getString(R.string.str_conn_fail));
        }
        // Runs after success and failure alike, so the label follows the slot's real state.
        updateConnState();
    }

    private boolean isConnected() {
        // True only when the slot holds a manager and the manager class reports a connected state.
        // send checks this before every write.
        return DeviceConnFactoryManager.getDeviceConnFactoryManagers()[ID] != null && DeviceConnFactoryManager.getConnState();
    }

    private void updateConnState() {
        binding.tvConnState.setText(isConnected() ? R.string.str_conn_state_connected : R.string.str_conn_state_disconnect);
    }

    /** Prints the test page as many times as entered (once when nothing is entered). */
    private void printTest() {
        // Defaults to one copy. An empty or non-numeric entry throws NumberFormatException and
        // keeps 1, and zero or a negative count is raised to 1 by Math.max. Entering "3" builds
        // three labelled blocks, "Print test 1/3" to "3/3", each ending in its own cut.
        int counts = 1;
        try {
            counts = Math.max(1, Integer.parseInt(binding.etPrintCounts.getText().toString()));
        } catch (NumberFormatException ignored) {
        }
        EscCommand esc = new EscCommand();
        // The printer is reset once, before all copies. Each copy then sets its own justification
        // and print modes, so it does not depend on how the previous copy ended.
        esc.addInitializePrinter();
        for (int i = 0; i < counts; i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            // The heading prints with the second mode flag ON, and the body switches every flag
            // back OFF.
            esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            esc.addText("Print test " + (i + 1) + "/" + counts + "\n");
            esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText("================================================\n");
            esc.addText("This is a USB printer test.\n");
            esc.addPrintAndLineFeed();
            esc.addPrintAndFeedLines((byte) 3);
            esc.addCutAndFeedPaper((byte) 0);
        }
        // All copies go out as one command in a single send.
        send(esc.getCommand());
    }

    private void send(Vector<Byte> data) {
        // When nothing is connected the user gets a toast and no bytes are sent.
        if (!isConnected()) {
            Utils.toast(this, getString(R.string.str_cann_printer));
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[ID].sendDataImmediately(data);
    }

    /**
     * Packs int values into the Vector<Byte> that sendDataImmediately takes. Each cast keeps only
     * the low 8 bits, so values above 127, such as 0xFA, become negative bytes with the same bit
     * pattern.
     */
    private static Vector<Byte> bytes(int... values) {
        Vector<Byte> data = new Vector<>();
        for (int v : values) {
            data.add((byte) v);
        }
        return data;
    }
}
