package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import stubs.device.IdCardReaderDevice;
import th.co.fensalia.android.dtacone.manager.cardreader.CardReaderReadException;

/**
 * The ID-card reader as the screens see it: whether one is plugged in (USB OTG) or connected
 * (Bluetooth), whether a card is in it, and the card record read from it. The USB and Bluetooth
 * receivers tell it when a reader comes or goes; it then posts a reader event on the bus.
 */
public class CardReaderService implements CardReader {

    /** USB class of smart-card (CCID) readers. */
    public static final int USB_CLASS_CSCID = 0x0B;

    private static final Set<CardReaderService> LIVE =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private final UsbManager usbManager;
    private final CardReaderHandler handler;
    private final EventBus<Object> bus;
    private final ThreadService2 threadService;
    private final Application application;
    private final BluetoothService bluetoothService;

    @SuppressWarnings("unchecked")
    public CardReaderService(UsbManager usbManager, CardReaderHandler handler, EventBus<?> bus,
                             ThreadService2 threadService, Application application, BluetoothService bluetoothService) {
        this.usbManager = usbManager;
        this.handler = handler;
        this.bus = (EventBus<Object>) bus;
        this.threadService = threadService;
        this.application = application;
        this.bluetoothService = bluetoothService;
        LIVE.add(this);
    }

    /** Called by the USB and Bluetooth receivers when a reader is attached or detached. */
    public static void onReaderChanged() {
        CardReaderService[] services;
        synchronized (LIVE) {
            services = LIVE.toArray(new CardReaderService[0]);
        }
        for (CardReaderService service : services) {
            service.handler.sendState(CardReaderHandler.READER_CHANGED, service.isConnected());
        }
    }

    /** The device can host a USB reader (or has a reader attached already). */
    public boolean isUsbOtgSupported() {
        return application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST)
                || isConnected();
    }

    public boolean isSupported() {
        return isUsbOtgSupported();
    }

    /** A smart-card reader attached over USB. */
    public boolean hasUsbReader() {
        if (usbManager == null) return false;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == USB_CLASS_CSCID) return true;
            }
        }
        return false;
    }

    private IdCardReaderDevice reader() {
        return IdCardReaderDevice.find();
    }

    @Override
    public boolean isConnected() {
        return reader() != null || hasUsbReader() || bluetoothService.isReaderConnected();
    }

    @Override
    public boolean isAvailable() {
        return isConnected();
    }

    @Override
    public boolean isReaderAvailable() {
        return isConnected();
    }

    public boolean isReaderConnected() {
        return isConnected();
    }

    public boolean isCardReaderAvailable() {
        return isConnected();
    }

    public boolean isReaderReady() {
        return isConnected();
    }

    /** The write-SIM screen writes the SIM through the reader, so it needs one connected. */
    public boolean isSimConfigFromServer() {
        return isConnected();
    }

    /** A reader is connected and a card is in it. */
    public boolean isReady() {
        IdCardReaderDevice reader = reader();
        return reader != null && reader.isCardPresent();
    }

    public boolean isCardReady() {
        return isReady();
    }

    /** Reads the inserted card; posts CARD_READ or CARD_READ_FAILED on the bus. */
    public IdCardReaderDevice.CardRecord getCard() throws CardReaderReadException {
        IdCardReaderDevice reader = reader();
        if (reader == null) {
            handler.sendState(CardReaderHandler.CARD_READ_FAILED, false);
            throw new CardReaderReadException("no card reader connected");
        }
        try {
            IdCardReaderDevice.CardRecord record = reader.readCard();
            handler.sendState(CardReaderHandler.CARD_READ, true);
            return record;
        } catch (IOException e) {
            handler.sendState(CardReaderHandler.CARD_READ_FAILED, true);
            throw new CardReaderReadException(e.getMessage(), e);
        }
    }

    public EventBus<Object> getBus() {
        return bus;
    }

    public ThreadService2 getThreadService() {
        return threadService;
    }
}
