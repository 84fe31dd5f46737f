/*
 * Static helpers around the default BluetoothAdapter: toggling and saving the radio state,
 * discovery control, listing bonded devices, and pairing. Most methods fetch the adapter on each
 * call and return false, an empty list or nothing when the device has no adapter. saveAdapterState
 * and restoreAdapterState share the wasEnabled field, so a save has to run before the matching
 * restore. Pairing goes from connectDevice to pairDevice, which calls setPin and then createBond.
 * The PIN, bonding and cancel calls are reached by reflection, and any exception they raise is
 * logged and turned into false.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BluetoothUtils {
    public static final String TAG = "BTUtils";

    /**
     * Written by saveAdapterState and read by restoreAdapterState. It starts false, so a restore
     * with no earlier save turns an enabled adapter off.
     */
    public static boolean wasEnabled;

    public static void saveAdapterState() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            // With no adapter the state is recorded as disabled; restoreAdapterState returns early
            // in that case anyway.
            wasEnabled = false;
            return;
        }

        wasEnabled = adapter.isEnabled();
    }

    public static void restoreAdapterState() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }

        // The adapter is enabled or disabled only when its current state differs from the saved
        // one, so a restore that matches the saved state does nothing.
        if (wasEnabled) {
            if (!adapter.isEnabled()) {
                adapter.enable();
            }
        } else {
            if (adapter.isEnabled()) {
                adapter.disable();
            }
        }
    }

    public static boolean startDiscovery() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        } else {
            return adapter.startDiscovery();
        }
    }

    public static boolean cancelDiscovery() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        } else {
            return adapter.cancelDiscovery();
        }
    }

    public static boolean isDiscovering() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        } else {
            return adapter.isDiscovering();
        }
    }

    public static boolean isEnabled() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        } else {
            return adapter.isEnabled();
        }
    }

    public static boolean enableBluetooth() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False comes back both when there is no adapter and when Bluetooth is already on, so
        // false does not always mean the request failed.
        if (adapter != null && !adapter.isEnabled()) {
            return adapter.enable();
        }

        return false;
    }

    public static boolean disableBluetooth() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            return adapter.disable();
        }

        return false;
    }

    public static List<BluetoothDevice> getBondedDevices2() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            // Callers get an empty list instead of null when there is no adapter.
            return new ArrayList<BluetoothDevice>();
        }

        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>(bondedDevices);

        return devices;
    }

    public static boolean setPin(BluetoothDevice device, String str) {
        try {
            // The PIN string is encoded with getBytes. A missing method, a null PIN or a null
            // result (which fails on unboxing) all end in the catch and return false.
            Method method = BluetoothDevice.class.getMethod("setPin", byte[].class);
            return ((Boolean) method.invoke(device, str.getBytes())).booleanValue();
        } catch (Exception e) {
            Log.e(TAG, "SetPin failed!", e);
            return false;
        }
    }

    public static boolean createBond(BluetoothDevice device) {

        // It starts as false, so any reflection failure falls through and returns false.
        Boolean returnValue = false;

        try {
            Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
            Object result = createBondMethod.invoke(device);
            returnValue = ((Boolean) result).booleanValue();
        } catch (Exception e) {
            Log.e(TAG, "CreateBond failed!", e);
        }

        return returnValue;
    }

    public static boolean removeBond(BluetoothDevice device) {
        try {
            Method method = BluetoothDevice.class.getMethod("removeBond");
            Object obj = method.invoke(device);
            return ((Boolean) obj).booleanValue();
        } catch (Exception e) {
            Log.e(TAG, "RemoveBond failed!", e);
            return false;
        }
    }

    public static BluetoothDevice connectDevice(String address, String connectPassword) {

        // An invalid address returns null before the adapter is fetched; null is also returned
        // when pairing does not start.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.d(TAG, "Bluetooth address is invalid!");
            return null;
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // Get a BluetoothDevice object for the given Bluetooth hardware address.
        BluetoothDevice device = adapter.getRemoteDevice(address);

        if (pairDevice(device, connectPassword)) {
            return device;
        } else {
            return null;
        }
    }

    public static boolean pairDevice(BluetoothDevice device, String connectPassword) {

        // Both bonded and bonding-in-progress count as success, and the PIN is not set again.
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            return true;
        }

        try {
            Log.d(TAG, "Try to bond");

            // The PIN is set first; if that fails, createBond is never tried.
            if (!setPin(device, connectPassword)) {
                return false;
            }

            if (!createBond(device)) {
                return false;
            }

            // True means the bond request was accepted, not that bonding has finished.
            return true;

        } catch (Exception e) {
            Log.e(TAG, "Pair failed!", e);
        }

        return false;
    }

    public static boolean cancelPairingUserInput(BluetoothDevice device) {
        try {
            // Reached by reflection like setPin; any failure is logged and returns false.
            Method method = BluetoothDevice.class.getMethod("cancelPairingUserInput");
            Object obj = method.invoke(device);
            return ((Boolean) obj).booleanValue();
        } catch (Exception e) {
            Log.e(TAG, "CancelPairingUserInput failed!", e);
            return false;
        }
    }

    public static boolean cancelBondProcess(BluetoothDevice device) {
        try {
            // Reached by reflection like setPin; any failure is logged and returns false.
            Method method = BluetoothDevice.class.getMethod("cancelBondProcess");
            Object obj = method.invoke(device);
            return ((Boolean) obj).booleanValue();
        } catch (Exception e) {
            Log.e(TAG, "CancelBondProcess failed!", e);
            return false;
        }
    }


}
