package th.co.fensalia.android.dtacone.manager.cardreader.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import unnamed.CardReaderService;

/**
 * Hears a USB device being attached or detached (enabled and disabled by
 * MobileRTRApplication.setComponentsEnabled) and tells the card reader service.
 */
public class UsbBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)
                || UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            CardReaderService.onReaderChanged();
        }
    }
}
