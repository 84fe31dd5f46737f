/*
 * Turns Android Bluetooth broadcasts into BluetoothListener calls: a found device goes to
 * foundDevice, the end of discovery to finishedDiscovery, and a device whose bond completes to
 * startedConnect. Call prepare() before startScan() so the receiver is registered when results
 * arrive. release() cancels discovery and then unregisters. The registered flag makes repeated
 * prepare() or release() calls do nothing.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fentavel.sdk.bluetooth.BluetoothListener;

/**
 * Bluetooth discovery for BluetoothManager: found devices, the end of a scan and finished bonding are
 * passed to the listener. prepare() registers the receiver, release() unregisters it.
 */
public class DiscoveryHelper {
    public Context context;
    public BluetoothListener listener;
    /**
     * Prevents a second registration, and skips unregistering a receiver that is not registered,
     * which Context would reject with an exception.
     */
    public boolean registered = false;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Read before the action is checked, and only the bond-state branch tests it for null.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                listener.foundDevice(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                listener.finishedDiscovery();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)
                    && device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                // Bond-state broadcasts also arrive for bonding and unbonding, and only a
                // completed bond reaches the listener.
                listener.startedConnect(device);
            }
        }
    };

    public DiscoveryHelper(Context context, BluetoothListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void prepare() {
        if (registered)
            return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void startScan() {
        BluetoothUtils.startDiscovery();
    }

    public void stopScan() {
        BluetoothUtils.cancelDiscovery();
    }

    public void release() {
        // Discovery is cancelled even when the receiver was never registered.
        stopScan();
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
