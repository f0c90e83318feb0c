/*
 * Captures one photo with a CameraView, compresses it with Tiny and passes it to
 * SaveBitmapPresenter under the image name given in the starting intent. onCreate wires up
 * injection, view binding, the camera callback, the tap-to-focus indicator and a debounced capture
 * button, then registers a CameraPermissionObserver on the lifecycle. The activity is its own
 * CameraListener, so picture bytes come back through onPictureTaken, and startCamera and
 * stopCamera start and stop the preview. Once the presenter reports the save through
 * onBitmapSaved, the activity returns RESULT_OK with the same image name and finishes.
 */
package th.co.fensalia.android.dtacone.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Button
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CameraActivityView
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.ComponentProvider
import unnamed.DialogUtils
import unnamed.Injector
import unnamed.SaveBitmapPresenter
import unnamed.SimActivationScanView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.view.RxView

class CameraActivity : BaseActivity(), ComponentProvider<CameraActivityView>, CameraListener, SimActivationScanView, SaveBitmapPresenter.SaveListener {

    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    @BindView(R.id.camera)
    lateinit var mCameraView: CameraView

    @BindView(R.id.btn_take_photo)
    lateinit var btnTakePhoto: Button

    @BindView(R.id.view_focus)
    lateinit var viewFocus: DtacTouchView

    @BindView(R.id.take_photos)
    lateinit var takePhotos: RelativeLayout

    /**
     * Read from the intent on every access and may be null. When it is missing, compressImage
     * skips the save, so no result is ever returned.
     */
    private val imageName: String?
        get() = intent.getStringExtra("EXTRA_IMAGE_NAME")

    /**
     * Kept in a field so that onDestroy removes the same observer that onCreate added.
     */
    lateinit var observer: CameraPermissionObserver
    lateinit var cameraCallback: CameraCallbackHolder

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    private val subscription by lazy { CompositeDisposable() }
    private lateinit var camera: CameraListener

    override fun getComponent(): CameraActivityView {
        return Injector.getApplicationComponent(application).createCameraComponent(ActivityModule(this))
    }

    private fun attachCamera() {
        camera = this
    }

    override fun getScreenName(): String {
        return "ICamera: Optional Image ICamera"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        // Injection and ButterKnife binding must come before the setup calls below, because those
        // calls use the injected presenters and the bound views.
        component.inject(this)
        saveBitmapPresenter.attachView(this)
        ButterKnife.bind(this)

        // attachCamera must run before initCamera, which reads the lateinit camera field and would
        // throw if it were unset.
        attachCamera()
        initCamera()
        setupTouchListener()
        bindCaptureButton()

        // The local val shadows the field, and also() stores the same instance in the field for
        // onDestroy.
        val observer = CameraPermissionObserver(cameraPermissionPresenter, this, this)
                .also { this.observer = it }

        lifecycle.addObserver(observer)
    }

    override fun startCamera() = resumePreview()

    override fun showError(message: String) {}

    override fun onPictureTaken(byte: ByteArray) = compressImage(byte)

    override fun onDestroy() {
        // Disposing ends the click subscription, so a pending debounced click can no longer call
        // takePicture after destruction.
        subscription.dispose()
        lifecycle.removeObserver(observer)
        super.onDestroy()
    }

    private fun initCamera() {
        cameraCallback = CameraCallbackHolder(camera)
        mCameraView.addCallback(cameraCallback.callback)
    }

    override fun onPause() {
        super.onPause()
        mCameraView.stop()
    }

    override fun stopCamera() {
        mCameraView.stop()
    }

    private fun setupTouchListener() {
        mCameraView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Shows the focus indicator at the touch point, converted to whole pixels.
                viewFocus.showAt(event.x.toInt(), event.y.toInt())
            }
            // Returning false leaves the event unconsumed, so the CameraView still receives it.
            false
        }
    }

    fun resumePreview() {
        takePhotos.isEnabled = true
        mCameraView.start()
    }

    private fun compressImage(byte: ByteArray) {
        val compress = Tiny
                .getInstance()
                .source(byte)
                .asBitmap()

        // Runs when Tiny finishes. On failure or a null bitmap it returns quietly, which leaves
        // the activity open with no result set.
        compress.compress { isSuccess, outBitmap, t ->
            if (!isSuccess || outBitmap == null) return@compress
            imageName?.let {
                saveBitmapPresenter.saveBitmap(BitmapCollection(it, outBitmap))
            }
        }
    }

    private fun bindCaptureButton() {

        // debounce emits only after 300 ms with no further click, so a burst of taps takes a
        // single picture 300 ms after the last tap. It emits on a background scheduler, hence
        // observeOn the main thread before the camera view is touched.
        subscription.add(RxView.clicks(btnTakePhoto).debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clicks that arrive while the camera is not open are dropped. Errors are
                    // ignored in the handler below.
                    if (mCameraView.isCameraOpened) {
                        mCameraView.takePicture()
                    }
                }, { /* ignoore error */ })
        )
    }

    override fun showLoading() {
        DialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(this)
    }

    override fun onBitmapSaved() {
        // Sends the image name back so the caller can tell which image was saved.
        val intent = Intent()
            .apply {
                putExtra("EXTRA_IMAGE_NAME", imageName)
            }

        setResult(RESULT_OK, intent)
        finish()
    }

    companion object
}
