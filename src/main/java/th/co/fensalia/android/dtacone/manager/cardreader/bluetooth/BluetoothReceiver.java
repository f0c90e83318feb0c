package th.co.fensalia.android.dtacone.manager.cardreader.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BluetoothService;
import unnamed.CardReaderService;

/**
 * Hears a paired Bluetooth reader connecting or disconnecting (enabled and disabled by
 * MobileRTRApplication.setComponentsEnabled) and tells the card reader service.
 */
public class BluetoothReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
                || BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            BluetoothService.onConnectionChanged(device, BluetoothDevice.ACTION_ACL_CONNECTED.equals(action));
            CardReaderService.onReaderChanged();
        }
    }
}
