package unnamed

import android.os.Handler
import android.os.Looper
import th.co.fensalia.android.dtacone.R
import stubs.device.SimCardReader
import th.co.fensalia.android.dtacone.model.mnp.SimCardInformationCollection

/**
 * Reads the new SIM in the USB SIM reader for the legacy port-in (MnpSimCardFragment): while the
 * screen is shown it looks for a SIM, hands its serial to the screen (which has the backend
 * verify it), and then writes the IMSI the backend allotted with the SIM's ADM key.
 */
class SimCardReaderPresenter(private val reader: SimCardReader) : BasePresenter() {

    interface View : MvpView {
        fun setWarningText(textId: Int)
        fun onSimInformationRead(simInformation: SimCardInformationCollection)
        fun onImsiReceived(imsi: String)
        fun showReadError()
        fun showCardNotFound()
        fun showErrorMessageResource(resId: Int)
    }

    private var view: View? = null
    private val handler = Handler(Looper.getMainLooper())
    private var reading = false

    fun attach(view: View) {
        this.view = view
    }

    /** Looks for a SIM once the screen shows; no SIM leaves the hint to insert one. */
    override fun start() {
        reading = true
        view?.setWarningText(R.string.mnp_sim_reader_insert)
        handler.post {
            if (!reading) return@post
            val sim = reader.read()
            if (sim == null) {
                view?.showCardNotFound()
            } else {
                view?.setWarningText(R.string.mnp_sim_reader_reading)
                view?.onSimInformationRead(sim)
            }
        }
    }

    override fun stop() {
        reading = false
        handler.removeCallbacksAndMessages(null)
    }

    /** Writes the IMSI the backend allotted to the SIM; a SIM the key doesn't open is a read error. */
    fun verifyAdm(admKey: String?, imsiNumber: String?) {
        try {
            view?.onImsiReceived(reader.writeImsi(admKey, imsiNumber))
        } catch (e: SimCardReader.ReadException) {
            if (reader.read() == null) view?.showCardNotFound() else view?.showErrorMessageResource(R.string.dialog_error_read_error)
        }
    }

    override fun detachView() {
        stop()
        view = null
    }
}
