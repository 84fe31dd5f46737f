/*
 * On creation it requests the Android 12+ Bluetooth permissions if they are missing and fills the
 * paired list; the permission result fills it again. Scanning registers discoveryReceiver once,
 * clears the new-device list and starts discovery, and each unbonded device found is added once,
 * keyed by address. Each list view has an address list kept in step with its adapter, so a tapped
 * row's position maps to its address. Connecting runs on a worker thread, and the result is
 * swapped into the shared PrintService.pl on the UI thread.
 */
package com.quaritra.tvsepay.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qs.helper.printer.PrintService;
import com.qs.helper.printer.PrinterClass;
import com.qs.helper.printer.bt.BtService;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.databinding.DialogBluetoothListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the Bluetooth receipt printer: lists the paired devices, scans for others, and connects the
 * one picked. Once connected it becomes PrintService.pl, the printer the receipt code prints on.
 */
public class BluetoothHomeActivity extends AppCompatActivity {
    private static final int REQUEST_BLUETOOTH = 1;

    private DialogBluetoothListBinding binding;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Index i holds the address of row i in pairedAdapter; both are cleared and filled together.
     */
    private final List<String> pairedAddresses = new ArrayList<>();
    /**
     * Index i holds the address of row i in newAdapter and also serves as the duplicate check
     * during discovery.
     */
    private final List<String> newAddresses = new ArrayList<>();
    private ArrayAdapter<String> pairedAdapter;
    private ArrayAdapter<String> newAdapter;
    /**
     * The receiver is registered only on the first scan. This flag lets onDestroy unregister it
     * only then, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped because they already appear in the paired list, and
                // addresses already seen are skipped because discovery can report a device more
                // than once.
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED
                        && !newAddresses.contains(device.getAddress())) {
                    newAddresses.add(device.getAddress());
                    newAdapter.add(device.getName() + "\n" + device.getAddress());
                    // Replaces the scanning text once the first new device appears.
                    binding.tvNewDevices.setText(R.string.title_other_devices);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // Discovery has ended, so scanning is allowed again. The "none found" text is
                // shown only when no new device was added.
                binding.btBluetoothScan.setEnabled(true);
                if (newAddresses.isEmpty()) {
                    binding.tvNewDevices.setText(R.string.none_bluetooth_device_found);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBluetoothListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        pairedAdapter = new ArrayAdapter<>(this, R.layout.bluetooth_device_name_item);
        newAdapter = new ArrayAdapter<>(this, R.layout.bluetooth_device_name_item);
        binding.lvPairedDevices.setAdapter(pairedAdapter);
        binding.lvNewDevices.setAdapter(newAdapter);
        binding.lvPairedDevices.setOnItemClickListener((parent, view, position, id) -> connect(pairedAddresses.get(position)));
        binding.lvNewDevices.setOnItemClickListener((parent, view, position, id) -> connect(newAddresses.get(position)));
        binding.btBluetoothScan.setOnClickListener(v -> scan());

        // On API 31 and above, both permissions are needed at runtime. The paired list is filled
        // right away anyway, and a SecurityException there is caught.
        if (Build.VERSION.SDK_INT >= 31 && (!granted(Manifest.permission.BLUETOOTH_CONNECT) || !granted(Manifest.permission.BLUETOOTH_SCAN))) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN}, REQUEST_BLUETOOTH);
        }
        showPairedDevices();
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The list is refilled whatever the user answered; if permission is still missing, it
        // stays empty and shows "none paired".
        if (requestCode == REQUEST_BLUETOOTH) {
            showPairedDevices();
        }
    }

    private void showPairedDevices() {
        pairedAddresses.clear();
        pairedAdapter.clear();
        try {
            // With no adapter, or with Bluetooth off, nothing is added and the header shows "none
            // paired".
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                    pairedAddresses.add(device.getAddress());
                    pairedAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        binding.tvPairedDevices.setText(pairedAddresses.isEmpty() ? R.string.none_paired : R.string.title_paired_devices);
    }

    private void scan() {
        // Bluetooth that is off or absent reuses the "none found" message and starts no scan.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, R.string.none_bluetooth_device_found, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(discoveryReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(discoveryReceiver, filter);
            }
            receiverRegistered = true;
        }
        newAddresses.clear();
        newAdapter.clear();
        binding.tvNewDevices.setText(R.string.scaning);
        try {
            // A discovery still running is cancelled so the new scan starts from a clean list.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            // The button stays disabled while discovery runs. If startDiscovery returns false it
            // stays enabled for a retry, and ACTION_DISCOVERY_FINISHED enables it again otherwise.
            binding.btBluetoothScan.setEnabled(!bluetoothAdapter.startDiscovery());
        } catch (SecurityException e) {
            e.printStackTrace();
            binding.btBluetoothScan.setEnabled(true);
        }
    }

    /** Connects the printer off the UI thread; on success it becomes PrintService.pl. */
    private void connect(final String address) {
        try {
            if (bluetoothAdapter != null) {
                // Discovery is stopped before connecting, since a running scan competes with the
                // connection for the radio.
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        new Thread(() -> {
            final PrinterClass printer = new BtService(getApplicationContext());
            final boolean connected = printer.connect(address);
            // The result is handed back to the main thread, so PrintService.pl and the toasts
            // change only there.
            runOnUiThread(() -> {
                if (connected) {
                    // The previous printer is disconnected before it is replaced, so the old
                    // connection isn't left open.
                    if (PrintService.pl != null) {
                        PrintService.pl.disconnect();
                    }
                    PrintService.pl = printer;
                    Toast.makeText(this, R.string.str_conn_successful, Toast.LENGTH_SHORT).show();
                    // On success the screen closes. On failure it stays open for another pick.
                    finish();
                } else {
                    Toast.makeText(this, R.string.str_conn_fail, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(discoveryReceiver);
        }
        super.onDestroy();
    }
}
