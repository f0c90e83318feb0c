/*
 * Dagger module that builds the card reader service and the handler it uses. The handler is bound
 * to the main looper, so its messages run on the UI thread.
 */
package unnamed

import android.app.Application
import android.hardware.usb.UsbManager
import android.os.Looper
import dagger.Module
import dagger.Provides

@Module
class CardReaderModule {

    @Provides
    fun provideCardReaderHandler(bus: EventBus<Any>): CardReaderHandler {
        return CardReaderHandler(Looper.getMainLooper(), bus)
    }

    @Provides
    fun provideCardReader(
        usbManager: UsbManager,
        cardReaderHandler: CardReaderHandler,
        bus: EventBus<Any>,
        threadService: ThreadService2,
        application: Application,
        bluetoothService: BluetoothService
    ): CardReaderService {
        // The handler comes from provideCardReaderHandler. These methods carry no scope
        // annotation, so Dagger builds new objects for each injection request.
        return CardReaderService(usbManager, cardReaderHandler, bus, threadService, application, bluetoothService)
    }
}
