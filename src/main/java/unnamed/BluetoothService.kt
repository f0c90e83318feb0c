package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Bluetooth side of the card reader: which paired reader is connected, as the ACL broadcasts
 * (BluetoothReceiver) report it.
 */
@Singleton
open class BluetoothService @Inject constructor() {

    val connectedDevice: BluetoothDevice?
        get() = connected

    private val adapter: BluetoothAdapter?
        get() = try {
            BluetoothAdapter.getDefaultAdapter()
        } catch (e: SecurityException) {
            null
        }

    fun isEnabled(): Boolean = adapter?.isEnabled == true

    fun isReaderConnected(): Boolean = isEnabled() && connected != null

    companion object {
        @Volatile
        private var connected: BluetoothDevice? = null

        /** From BluetoothReceiver: a device connected (true) or disconnected (false). */
        @JvmStatic
        fun onConnectionChanged(device: BluetoothDevice?, isConnected: Boolean) {
            if (isConnected) connected = device
            else if (device == null || device == connected) connected = null
        }
    }
}
