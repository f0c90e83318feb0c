/*
 * Runs the ID card camera screen: it shows the CameraView preview, takes a picture when the
 * take-photo control is tapped and the camera is open, compresses the bytes with Tiny and hands
 * the bitmap to the face presenter. The presenter answers through showDetected, showNotFound or
 * showConfirmByRtr, and showDetected moves on to MrtrMnpOptionalImageFragment. The fragment is its
 * own CameraListener: CameraCallbackHolder is built from the camera field, so initCameraDelegate
 * must run before setupCameraCallback. Preview start and stop follow onResume and onPause only
 * when PermissionUtils reports that no runtime permission is needed.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView
import androidx.lifecycle.LifecycleOwner

/**
 *
 * Fragment class for control all UI and behavior in camera preview screen for MRTR/MNP flow
 *
 */
class CameraFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void>,
  FacePresenter.FaceView, CameraListener, CameraPermissionPresenter.CameraPermissionView, SimActivationScanView, LifecycleOwner {

  override fun getScreenName(): String = "Mrtr Mnp : Id Card Camera"

  @Inject
  lateinit var faceDetectionPresenter: FacePresenter

  @Inject
  lateinit var cameraPermissionPresenter: CameraPermissionPresenter

  /**
   * Holds this fragment once initCameraDelegate runs; reading it earlier throws, which is why
   * onViewCreated assigns it before building the callback holder.
   */
  private lateinit var camera: CameraListener

  /**
   * Built in setupCameraCallback and read again in onDestroy to unregister the same callback
   * instance from the CameraView.
   */
  private lateinit var cameraCallback: CameraCallbackHolder

  private var cameraPermissionObserver: CameraPermissionObserver? = null

  companion object {
    fun newInstance(): CameraFragment {
      val fragment = CameraFragment()
      val args = Bundle()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_camera, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    checkCameraPermission()
    initCameraDelegate()
    setupCameraCallback()
    setupTouchFocus(requireView())
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection has to come first because both presenters are lateinit, and calling attachView on
    // them before they are set would throw.
    Injector.get(activity, MrtrMnpActivityInjector::class.java)
      .injectMnpConfirmHandler(this)
    faceDetectionPresenter.attachView(this)
    cameraPermissionPresenter.attachView(this)
  }

  override fun onResume() {
    super.onResume()
    // When runtime permission is needed, the preview is not started here.
    if (!PermissionUtils.needsRuntimePermission()) {
      startCamera()
    }
  }

  override fun onPause() {
    if (!PermissionUtils.needsRuntimePermission()) {
      stopCamera()
    }
    super.onPause()
  }

  override fun onDestroy() {
    // The safe call skips unregistering when the fragment has no view at this point.
    view?.findViewById<CameraView>(R.id.camera)?.removeCallback(cameraCallback.callback)
    cameraPermissionObserver?.also {
      lifecycle.removeObserver(it)
    }
    faceDetectionPresenter.dispose()
    super.onDestroy()
  }

  override fun onStop() {
    super.onStop()
  }

  private fun getMrtrActivity(): MrtrMnpActivity? {
    // Returns null when hosted by any other activity, so calls made through it with ?. do nothing.
    return if (activity is MrtrMnpActivity) activity as MrtrMnpActivity else null
  }

  override fun showPermissionGranted() {
    // do nothing
  }

  override fun showPermissionDenied() {
    ToastFactory().makeToast(activity, getString(R.string.permission_camera)).show()
  }

  override fun showNotFound() {
    ToastFactory().makeToast(getMrtrActivity(), getString(R.string.error_id_card_not_found)).show()
  }

  override fun showConfirmByRtr() {
    val title = getString(R.string.error_id_not_found_title)
    val subMessage = getString(2131887215)
    val confirm = getString(R.string.error_id_not_found_confirm)
    val cancel = getString(R.string.error_id_not_found_cancel)
    val confirmDialog = ConfirmDialog.newInstance(title, subMessage, positiveText = confirm, negativeText = cancel)
    // The positive button treats the card as detected and moves on, while the negative button only
    // dismisses the dialog.
    confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
      override fun onNegativeClick() {
        confirmDialog.dismiss()
      }

      override fun onPositiveClick() {
        showDetected()
      }
    })
    // No dialog is shown when fragmentManager is null; otherwise pending transactions are executed
    // before the dialog's own transaction is added.
    fragmentManager?.also {
      it.executePendingTransactions()
      confirmDialog.show(it, null)
    }
  }

  override fun onDialogResult(requestCode: Int, data: Void?) {
    // Only request code 1 leads on to showDetected; other codes are ignored.
    when (requestCode) {
      1 -> {
        showDetected()
      }
    }
  }

  override fun stopCamera() {
    requireView().findViewById<CameraView>(R.id.camera).stop()
  }

  override fun startCamera() {
    requireView().findViewById<CameraView>(R.id.camera).start()
    requireView().findViewById<ViewFinderView>(R.id.view_finder).updateFramingRect()
  }

  override fun onPictureTaken(byte: ByteArray) {
    // open bitmap from id card image bytes
    decodeAndDetect(byte)
  }

  fun onPermissionDenied(requestCode: Int) {
    // do nothing
  }

  /**
   * Resets the presenter's detect count to 0, then adds MrtrMnpOptionalImageFragment with a back
   * stack entry so that back returns to this camera screen.
   */
  override fun showDetected() {
    // process id card completed
    faceDetectionPresenter.setDetectCount(detectCount = 0)
    // go on to the optional reference photos, then the package sets
    getMrtrActivity()?.replaceFragmentWithBackStack(MrtrMnpOptionalImageFragment.newInstance(), null)
  }

  /**
   * Wraps the camera field, which must already hold this fragment, and registers the holder's
   * callback on the CameraView; onDestroy removes the same instance.
   */
  private fun setupCameraCallback() {
    cameraCallback = CameraCallbackHolder(camera = camera)
    requireView().findViewById<CameraView>(R.id.camera).addCallback(cameraCallback.callback)
  }

  private fun setupViews() {
    // clear bitmap in view model
    getMrtrActivity()?.mrtrMnpViewModel?.idCardInfo = null
    // check condition prepaid or post paid
    val isPrepaid = getMrtrActivity()?.mrtrMnpViewModel?.isPrepaid
    // A null isPrepaid, as when the host is not MrtrMnpActivity, falls to the postpaid text
    // because only true picks the prepaid one.
    if (isPrepaid == true) {
      requireView().findViewById<DtacFontTextView>(R.id.tv_title_header).setText(R.string.mrtr_mnp_take_id_card_instruction_prepaid)
    } else {
      requireView().findViewById<DtacFontTextView>(R.id.tv_title_header).setText(R.string.mrtr_mnp_take_id_card_instruction_postpaid)
    }
    requireView().findViewById<DtacFontButton>(R.id.btn_take_photo).setOnClickListener {
      onTakePhoto()
    }
    requireView().findViewById<RelativeLayout>(R.id.btn_flash).setOnClickListener {
      onTakePhoto()
    }
  }

  fun onTakePhoto() {
    val cameraId = R.id.camera
    val cameraView = requireView().findViewById<CameraView>(cameraId)
    // A tap while the camera is not open is ignored.
    if (cameraView.isCameraOpened) {
      cameraView.takePicture()
    }
  }

  private fun checkCameraPermission() {
    if (PermissionUtils.isCameraGranted()) {
      // check camera permission at runtime
      cameraPermissionPresenter.requestCameraPermission()
    }
  }

  private fun initCameraDelegate() {
    camera = this
  }

  private fun decodeAndDetect(data: ByteArray) {
    // Compression runs through Tiny's callback; the result is wrapped as a BitmapCollection named
    // idcard.jpg and passed to recognizeFace, whose outcome arrives through the FaceView methods.
    Tiny.getInstance().source(data).asBitmap().compress { success, result, t ->
      faceDetectionPresenter.recognizeFace(BitmapCollection("idcard.jpg", result))
    }
  }

  private fun setupTouchFocus(view: View) {
    // On ACTION_DOWN the touch indicator is shown at the touch point, e.g. a press at x 120.7
    // becomes 120 after toInt truncation; returning false leaves the event unconsumed.
    view.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_DOWN) {
        requireView().findViewById<DtacTouchView>(R.id.view_touch).showAt(event.x.toInt(), event.y.toInt())
      }
      return@setOnTouchListener false
    }
  }
}
