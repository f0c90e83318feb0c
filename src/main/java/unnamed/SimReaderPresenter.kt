package unnamed

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import stubs.device.SimCardReader
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.SimCardInformationCollection

/**
 * Reads the new SIM in the USB SIM reader (SimCardReader, the device stand-in) for the change-SIM
 * and MRTR port-in screens: while the screen runs it looks for a SIM and hands its serial to the
 * screen (which has the backend verify it); then it writes the IMSI the backend gave with the
 * SIM's ADM key and reports the IMSI written. Each screen listens under its own interface
 * (SimReaderListener, SimReaderView or View); the reader's steps are the same for all.
 */
class SimReaderPresenter @Inject constructor() : BasePresenter() {

    /** The MRTR change-SIM screen. */
    interface SimReaderListener {
        fun setStatusText(statusMessage: Int)
        fun onSimInformationReceived(simInformation: SimCardInformationCollection)
        fun onImsiRead(imsi: String)
        fun showError()
        fun onVerifyFailed()
        fun showLoadingMessage(message: Int)
    }

    /** The MRTR port-in write-SIM screen. */
    interface SimReaderView : MvpView {
        fun setNoticeText(i: Int)
        fun onSimCardRead(simInformation: SimCardInformationCollection)
        fun onImsiReceived(imsi: String)
        fun showNoSimCard()
        fun showReadSimFailed()
        fun showErrorRes(i: Int)
    }

    /** The legacy change-SIM screen. */
    interface View : MvpView {
        fun showTitle(res: Int)
        fun onSimInfoLoaded(simInformation: SimCardInformationCollection)
        fun onImsiReceived(imsi: String)
        fun showErrorResource(res: Int)
        fun showVerifyError()
        fun showProgress()

        /** The reader service could not be reached (the stand-in reader always can). */
        fun showNetworkError()
    }

    /** What the reader reports, whichever screen listens. */
    private interface Sink {
        fun status(textRes: Int)
        fun simRead(sim: SimCardInformationCollection)
        fun imsiWritten(imsi: String)
        fun noCard()
        fun writeFailed()
        fun writing()
    }

    private val reader = SimCardReader()
    private val handler = Handler(Looper.getMainLooper())
    private var sink: Sink? = null
    private var reading = false

    fun attachListener(listener: SimReaderListener) {
        sink = object : Sink {
            override fun status(textRes: Int) = listener.setStatusText(textRes)
            override fun simRead(sim: SimCardInformationCollection) = listener.onSimInformationReceived(sim)
            override fun imsiWritten(imsi: String) = listener.onImsiRead(imsi)
            override fun noCard() = listener.showError()
            override fun writeFailed() = listener.onVerifyFailed()
            override fun writing() = listener.showLoadingMessage(R.string.mnp_sim_reader_reading)
        }
    }

    fun attachView(view: SimReaderView) {
        sink = object : Sink {
            override fun status(textRes: Int) = view.setNoticeText(textRes)
            override fun simRead(sim: SimCardInformationCollection) = view.onSimCardRead(sim)
            override fun imsiWritten(imsi: String) = view.onImsiReceived(imsi)
            override fun noCard() = view.showNoSimCard()
            override fun writeFailed() = view.showReadSimFailed()
            override fun writing() = view.setNoticeText(R.string.mnp_sim_reader_reading)
        }
    }

    fun attachView(view: View) {
        sink = object : Sink {
            override fun status(textRes: Int) = view.showTitle(textRes)
            override fun simRead(sim: SimCardInformationCollection) = view.onSimInfoLoaded(sim)
            override fun imsiWritten(imsi: String) = view.onImsiReceived(imsi)
            override fun noCard() = view.showErrorResource(R.string.mnp_sim_reader_insert)
            override fun writeFailed() = view.showVerifyError()
            override fun writing() = view.showProgress()
        }
    }

    /** Looks for a SIM once; with none in the reader the screen asks for one. */
    override fun start() {
        reading = true
        sink?.status(R.string.mnp_sim_reader_insert)
        handler.post {
            if (!reading) return@post
            val sim = reader.read()
            if (sim == null) {
                sink?.noCard()
            } else {
                sink?.status(R.string.mnp_sim_reader_reading)
                sink?.simRead(sim)
            }
        }
    }

    fun startReading() = start()

    fun resume() = start()

    override fun stop() {
        reading = false
        handler.removeCallbacksAndMessages(null)
    }

    fun stopReading() = stop()

    fun pause() = stop()

    /** Writes [imsi] to the SIM in the reader with its [admKey]; a key that does not open it fails. */
    fun setSimInfo(admKey: String?, imsi: String?) {
        sink?.writing()
        try {
            sink?.imsiWritten(reader.writeImsi(admKey, imsi))
        } catch (e: SimCardReader.ReadException) {
            if (reader.read() == null) sink?.noCard() else sink?.writeFailed()
        }
    }

    /** The port-in screen's write, after its SIM stock check passed. */
    fun checkSimStock(encapAdm: String?, imsiNumber: String?) = setSimInfo(encapAdm, imsiNumber)

    /** The legacy change-SIM write: the IMSI the backend gave goes to the SIM under its ADM key. */
    fun writeAdmKey(imsiNumber: String?, admKey: String?) = setSimInfo(admKey, imsiNumber)

    override fun detachView() {
        stop()
        sink = null
    }
}
