/*
 * Runs a QR scanner screen: each camera preview frame is handed to QRViewModel, and its detection
 * results are passed on to TakePhotoViewModel.handleQrResult. The photo-response event from
 * TakePhotoViewModel then drives the screen. A success with a URL opens it through a googlechrome
 * navigate URI and finishes the activity. A success without one swaps in TakePhotoFragment, and an
 * error shows a message before scanning restarts. Both view models are scoped to the activity, so
 * the same instances are shared with TakePhotoFragment after the swap.
 */
package th.co.fensalia.android.dtacone.view.fragment.take_photo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import io.fotoapparat.view.CameraView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.take_photo.CameraPreviewState
import th.co.fensalia.android.dtacone.model.take_photo.QrResult
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraFactory
import th.co.fensalia.android.dtacone.viewmodel.take_photo.QRViewModel
import th.co.fensalia.android.dtacone.viewmodel.take_photo.TakePhotoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BitmapBlur
import unnamed.Injector
import unnamed.QRViewModelFactory
import unnamed.TakePhotoComponent
import unnamed.TakePhotoViewModelFactory
import io.fotoapparat.preview.Frame
import androidx.lifecycle.ViewModelProviders
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showToastCenterLong

/**
 * The camera preview and frame delivery come from QRCameraFragmentBase; this class supplies the
 * frame processor and reacts to the scan and photo results.
 */
class QrFragment : QRCameraFragmentBase() {

    @Inject
    lateinit var cameraFactory: CameraFactory
    @Inject
    lateinit var takePhotoViewModelFactory: TakePhotoViewModelFactory
    @Inject
    lateinit var qrViewModelFactory: QRViewModelFactory

    private lateinit var takePhotoViewModel: TakePhotoViewModel
    private lateinit var qrViewModel: QRViewModel

    private lateinit var qrLogo: ImageView

    /**
     * Injection runs here, before onCreate, because onCreate reads the lateinit factories and
     * would throw if they were still unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), TakePhotoComponent::class.java)
            .injectQrFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Using requireActivity() as the scope keeps the view-model state across the fragment
        // replacement in showTakePhotoScreen.
        takePhotoViewModel = ViewModelProviders.of(requireActivity(), takePhotoViewModelFactory)
            .get(TakePhotoViewModel::class.java)
        qrViewModel = ViewModelProviders.of(requireActivity(), qrViewModelFactory)
            .get(QRViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.qr_fragment_qrcode_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        qrLogo = view.findViewById(R.id.qr_logo)
        setupViews()

        val cameraView: CameraView = requireView().findViewById(R.id.cameraView)
        val noAccessTextView =
            requireView().findViewById<DtacFontTextView>(R.id.no_permission)
        setupCameraView(cameraView, noAccessTextView)

        val tvQRLabel = requireView().findViewById<DtacFontTextView>(R.id.cameraTitle)
        tvQRLabel.text = getString(R.string.qr_scan_label)

        // The camera is set up and started before scanning begins, and the observers are attached
        // after scanning has started.
        setupCamera()

        startCamera(cameraFactory)

        qrViewModel.startScanning()

        observeQrResult()
        observePhoto()
        observeTakePhotoResult()

        setupEmptyState()
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun hidePreviewPhoto() {
        makeGone(requireView().findViewById<ImageView>(R.id.previewPhoto))
    }

    /**
     * Every delivered frame goes to qrViewModel.pushFrame; this fragment does no filtering or
     * throttling of frames.
     */
    override fun createFrameProcessor(): (Frame) -> Unit {
        return { frame ->
            qrViewModel.pushFrame(frame)
        }
    }

    @SuppressLint("CheckResult", "RxLeakedSubscription")
    private fun setupEmptyState() {
    }

    // Shows the message, then restarts scanning once the delay has passed
    @SuppressLint("RxLeakedSubscription", "CheckResult")
    private fun showMessageThenRestart(message: String, durationInMillis: Long = 2000L) {
        activity?.let {
            it.showToastCenterLong(message)
        }
        // The timer fires on the main thread, so startScanning runs there; with the default,
        // scanning resumes 2000 ms after the toast is shown.
        Completable.timer(durationInMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                qrViewModel.startScanning()
            }
    }

    private fun setupViews() {
    }

    private fun showTakePhotoScreen() {
        // The Capture state is set before the swap so that TakePhotoFragment reads it from the
        // shared view model; the back-stack entry lets Back return to this scanner.
        takePhotoViewModel.setPreviewState(CameraPreviewState.Capture)
        activity?.replaceFragment(
            containerId = R.id.fragment_container,
            fragment = TakePhotoFragment.newInstance(),
            backstackName = "take photo"
        )
    }

    private fun observePhoto() {
        takePhotoViewModel.getQrImageEvent()
            .observe(viewLifecycleOwner) { bitmap ->
                bitmap?.let {
                    makeVisible(view = requireView().findViewById(R.id.previewPhoto))
                    // The received bitmap is shown behind the scanner UI, blurred with a radius of
                    // 10f.
                    requireView().findViewById<ImageView>(R.id.previewPhoto)
                        .setImageDrawable(BitmapBlur.blur(it, resources, 10f))
                }
            }
    }

    private fun observeTakePhotoResult() {
        takePhotoViewModel.getPhotoResponseEvent().observe(viewLifecycleOwner) { resource ->
            resource?.dataExt?.let { result ->
                start3()
                // A resource or dataExt that is null is ignored, so such an event never reaches
                // start3 or this branch.
                when (result.status) {
                    StatusResource.LOADING -> stop()
                    StatusResource.SUCCESS -> {
                        // The browser is opened only when the result parses as a QrResult with a
                        // non-null url; a missing result or a null url both lead to the take-photo
                        // screen.
                        result.getResult<QrResult>()?.url?.let { url ->
                            openUrlInChrome(url)
                        } ?: run {
                            showTakePhotoScreen()
                        }
                    }
                    StatusResource.ERROR -> {
                        // An error without a message leaves the lambda early, so scanning is not
                        // restarted for it.
                        var error = result.message ?: return@let
                        // Only the no-QR-code message restarts by itself after the delay; any
                        // other error restarts only when showMessage invokes its callback.
                        if (error.equals(getString(R.string.error_no_qr_code))) {
                            showMessageThenRestart(error)
                        } else {
                            showMessage(error) {
                                qrViewModel.startScanning()
                            }
                        }
                    }
                    StatusResource.DISMISS -> TODO()
                    // A null status is ignored.
                    null -> Unit
                }
            }
        }
    }

    private fun observeQrResult() {
        // This observer only forwards detections; all decisions are made on the photo-response
        // event handled above.
        qrViewModel.detectQrImageResponse.observe(viewLifecycleOwner) { resource ->
            resource?.dataExt?.let { response ->
                takePhotoViewModel.handleQrResult(response)
            }
        }
    }

    // Opens the scanned URL in Chrome and closes the scanner screen
    private fun openUrlInChrome(url: String) {
        // The scanned url is appended as the url parameter of the googlechrome navigate URI.
        val chromeIntent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("googlechrome://navigate?url=$url"))
        // The host activity is finished before the intent is started, so the scanner is not left
        // on the stack behind the browser.
        activity?.finish()
        startActivity(chromeIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers from all three events once the view is destroyed.
        removeObservers()
    }

    private fun removeObservers() {
        qrViewModel.detectQrImageResponse.removeObservers(this)
        takePhotoViewModel.getPhotoResponseEvent().removeObservers(this)
        takePhotoViewModel.getQrImageEvent().removeObservers(this)
    }

    companion object
}
