/*
 * Captures a customer's face in the change-SIM flow and routes on the detection result. A
 * CameraPermissionObserver runs on this fragment's own LifecycleRegistry, which the lifecycle
 * callbacks set by hand. The CameraListener overrides startCamera and stopCamera just start and
 * stop cameraView. A picture delivered to onPictureTaken is compressed with Tiny and handed to
 * FacePresenter. Its callbacks open ChangeSimFaceFragment, show a not-found message, or ask for
 * confirmation in a dialog whose result also opens ChangeSimFaceFragment.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zxy.tiny.Tiny
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_customer_camera.*
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

/**
 * Hosts its own LifecycleRegistry through getLifecycle(), so lifecycle observers follow the states
 * this fragment sets by hand in onStart, onResume, onPause and onStop.
 */
class CustomerCameraFragment : BaseFragment(), LifecycleOwner, PermissionListener,
  CameraListener, CustomDialogBoxConfirm.ConfirmListener<Boolean>,
  FacePresenter.FaceView {

  @Inject
  lateinit var cameraPermissionPresenter: CameraPermissionPresenter

  @Inject
  lateinit var faceDetectionPresenter: FacePresenter

  lateinit var observer: CameraPermissionObserver

  val viewState: LifecycleState = LifecycleState.INITIAL
  private val lifecycleRegistry = LifecycleRegistry(this)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    DependencyInjector.getComponent(activity, ChangeSimView::class.java)
      .showNavigation(this)
    // faceDetectionPresenter is a lateinit @Inject field and must already be injected at this
    // point.
    faceDetectionPresenter.attachView(this)
  }

  /**
   * The observer is registered on lifecycleRegistry, not the framework lifecycle, so it only sees
   * the states set below.
   */
  private fun setupPermissionObserver() {
    // Removes the previous observer when the view is created again, so only one observer reacts to
    // the registry.
    if (::observer.isInitialized) lifecycle.removeObserver(observer)
    observer = CameraPermissionObserver(
      cameraPermissionPresenter,
      this,
      changeSimActivity
    )
    // Added while the registry is still below STARTED, because onViewCreated runs before onStart,
    // so it gets its events from the state changes in onStart onward.
    lifecycle.addObserver(observer)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    tvResultDesc.text = getString(2131886295)
    setupPermissionObserver()
    setupCameraView()
    btnCapture.setOnClickListener {
      cameraView.takePicture()
    }
  }

  private fun setupCameraView() {
    val callback = FaceDetectionCallbackBuilder(this)
      .callback
    cameraView.addCallback(callback)
  }

  override fun onStart() {
    // Set before super.onStart(). The first jump from INITIALIZED to STARTED makes
    // LifecycleRegistry dispatch ON_CREATE and then ON_START to observers.
    lifecycleRegistry.currentState = Lifecycle.State.STARTED
    super.onStart()
  }

  override fun startCamera() {
    cameraView.start()
  }

  override fun stopCamera() {
    cameraView.stop()
  }

  override fun onResume() {
    super.onResume()
    // Raised after super.onResume(), while onPause and onStop lower the state before calling
    // super. Observers therefore move up after the framework callback and down before it.
    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
  }

  override fun onPause() {
    lifecycleRegistry.currentState = Lifecycle.State.STARTED
    super.onPause()
  }

  override fun onStop() {
    // The registry goes no lower than CREATED, so observers get ON_STOP but never ON_DESTROY.
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
    super.onStop()
  }

  override fun showDetected() {
    navigateToResult()
  }

  private fun navigateToResult() {
    changeSimActivity.showFragmentWithBackStack(
      ChangeSimFaceFragment.createInstance()
    )
  }

  override fun showNotFound() {
    showErrorDialog(getString(R.string.camera_sorry_face_not_found))
  }

  private fun showErrorDialog(message: String?) {
    // Shows the message as a toast built by DialogHelper, not as a dialog.
    DialogHelper().makeToast(changeSimActivity, message)
      .show()
  }

  override fun getScreenName(): String = "Change Sim: Customer Camera"

  /* Camera view listener begin */
  override fun onPictureTaken(byte: ByteArray) {
    // Compression is asynchronous, and the face check starts only when Tiny's callback fires, with
    // the output bitmap wrapped under the name "compare.jpg".
    Tiny.getInstance().source(byte)
      .asBitmap()
      .compress { _, outBitmap, _ ->
        val bitmapCollection = BitmapCollection(
          "compare.jpg",
          outBitmap
        )
        faceDetectionPresenter.recognizeFace(bitmapCollection)
      }
  }
  /* Camera view listener end */

  /* Confirm listener begin */
  override fun onDialogDismissed(requestCode: Int) {

  }

  override fun showConfirmByRtr() {
    // The dialog is shown only when fragmentManager is non-null; otherwise the call does nothing.
    CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
      .setTitle(2131887212)
      .setMessage(2131887216)
      .setLeftButtonText(2131887214)
      .setRightButtonText(2131887215)
      .build()
      .apply {
        setData(true)
        // Makes this fragment the dialog's target fragment, which is how the dialog can reach
        // onDialogResult here.
        setTargetFragment(this@CustomerCameraFragment, 0)
      }
      .let { dialog -> fragmentManager?.let { dialog.show(it, null) } }
  }

  override fun onDialogResult(
    requestCode: Int,
    isLeft: Boolean
  ) {
    // Either button leads to the result screen, because isLeft and requestCode are not read.
    navigateToResult()
  }

  /**
   * Throws if the fragment is detached or hosted by another activity.
   */
  private val changeSimActivity: ChangeSimActivity
    get() = activity as ChangeSimActivity

  override fun getLifecycle(): Lifecycle {
    // Every lifecycle read in this class, including those in setupPermissionObserver, resolves to
    // this registry.
    return lifecycleRegistry
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_customer_camera, container, false)
  }

  companion object {

    fun newInstance(): CustomerCameraFragment = CustomerCameraFragment()
  }
}
