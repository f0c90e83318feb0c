/*
 * Turns camera frames into bitmaps and QR images on the schedulers from threadService and runs
 * each one through a lazily built detector. A barcode of value type 7 or 8 with a non-empty raw
 * value sets the scanned flag. It is then pushed to qrValueObservable, whose subscriber posts a
 * QrResult and stops scanning. pushFrame drops frames until startScanning creates the frame
 * subject. stopScanning clears every subscription, so a new scan needs another startScanning call.
 */
package th.co.fensalia.android.dtacone.viewmodel.take_photo

import android.graphics.Bitmap

import io.reactivex.subjects.PublishSubject

import java.util.concurrent.atomic.AtomicBoolean

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.take_photo.QrResult

import unnamed.AppLogger
import unnamed.BaseViewModel
import io.fotoapparat.preview.Frame
import unnamed.QrBarcode
import unnamed.QrDetector
import unnamed.QrDetectorFactory
import unnamed.QrImage
import unnamed.QrOptions
import unnamed.ThreadService
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import unnamed.toBitmap

open class QRViewModel(private val threadService: ThreadService) : BaseViewModel() {
    private val disposable by lazy {
        CompositeDisposable()
    }

    /**
     * Null until startScanning runs, and a new subject is created on each start.
     */
    var frameSubject: PublishSubject<Frame>? = null
    val detectQrImageResponse: MutableLiveData<Resource<QrResult>> by lazy {
        MutableLiveData()
    }
    /**
     * Read by takeWhile and set inside the detector callback, which can run on different threads,
     * hence the atomic.
     */
    private val scanned = AtomicBoolean(false)

    /**
     * Built once and reused across scans. The distinct filter below keeps per-subscription state,
     * so each startScanning dedupes from an empty set.
     */
    private val qrValueObservable: PublishSubject<Pair<Bitmap, String>> by lazy {
        PublishSubject.create<Pair<Bitmap, String>>()
    }

    private val options: QrOptions by lazy {
        QrOptions.Builder()
                .setFormat(256)
                .build()
    }

    /**
     * Created on the first detectQr call and reused for every later frame and scan.
     */
    private val detector: QrDetector by lazy {
        QrDetectorFactory.getInstance().getClient(
                options
        )
    }

    public override fun onCleared() {
        super.onCleared()
    }

    fun startScanning() {
        AppLogger.log("start eventObservable")
        frameSubject = PublishSubject.create<Frame>()
        // Resets the flag so that takeWhile lets frames through again after an earlier hit.
        scanned.set(false)
        // convert incoming frames and run QR detection until a value is found
        val compose = frameSubject
                ?.compose(threadService.applySchedulers())
                ?.takeWhile { canScan() }
                ?.map { frame -> frame.toBitmap() }
                ?.map { bitmap -> Pair(bitmap, QrImage.fromBitmap(bitmap)) }
        // Once scanned is true, the next frame fails takeWhile and this chain completes.
        compose?.subscribe { pair ->
            val (bitmap, item) = pair
            // Frames can reach detectQr before a hit sets scanned, and one result list can hold
            // several matching barcodes, so more than one value may be emitted.
            detectQr(bitmap, item)
        }?.addTo(disposable)

        qrValueObservable
                .distinct { pair -> pair.second }
                .compose(threadService.applySchedulers())
                .subscribe { pair ->
                    val (bitmap, item) = pair
                    AppLogger.log("QR post value " + item)

                    // postValue is used because this subscriber runs on whatever thread the
                    // scheduler in threadService chooses.
                    detectQrImageResponse.postValue(
                            Resource.success(
                                    QrResult(
                                            qrImage = bitmap,
                                            qrData = item

                                    )
                            )
                    )
                    // Clearing the disposable here also disposes this subscription, so at most one
                    // QR value is posted per scan.
                    stopScanning()
                }
                .addTo(disposable)
    }

    fun canScan() = !scanned.get()

    private fun detectQr(bitmap: Bitmap, qrImage: QrImage) {
        detector
                .process(
                        image = qrImage
                )
                .onSuccess { result: List<QrBarcode> ->
                    result.forEach { qrBarcode ->
                        qrBarcode.rawValue()?.let { rawValue ->
                            if (rawValue.isNotEmpty()) {
                                when (qrBarcode.valueType()) {
                                    7, 8 -> {
                                        // only notify value once
                                        scanned.set(true)
                                        AppLogger.log(
                                                "QR : " +
                                                        "raw :" +
                                                        qrBarcode.rawValue() +
                                                        " " +
                                                        " " +
                                                        ", display :" +
                                                        qrBarcode.displayValue()
                                        )
                                        qrValueObservable.onNext(
                                                Pair(bitmap, qrBarcode.rawValue()!!)
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
                .onFailure { exception: Exception ->
                    val vl: Resource<QrResult> = Resource.error(
                            message = exception.message.toString(), data = null
                    )
                    // A failure leaves scanned false, so later frames are still processed.
                    detectQrImageResponse.postValue(
                            vl
                    )
                }
                .onComplete {
                    // Observers get a success with null data here, so null data must be read as
                    // "nothing found" and not as a hit.
                    detectQrImageResponse.postValue(
                            Resource.success(null)
                    )
                }
    }

    fun pushFrame(frame: Frame) {
        frameSubject?.onNext(frame)
    }

    fun stopScanning() {
        AppLogger.log("stop eventObservable")
        // clear(), unlike dispose(), leaves the container usable, so the next startScanning can
        // add subscriptions to it.
        disposable.clear()
        frameSubject = null
    }

}
