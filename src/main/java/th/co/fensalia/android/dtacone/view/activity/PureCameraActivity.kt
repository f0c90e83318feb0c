/*
 * The flow is shutter tap, takePicture, picture bytes in onPictureTaken, Tiny compression,
 * saveBitmapPresenter.saveBitmap, onBitmapSaved, then the result and finish.
 * CameraPermissionObserver is tied to the lifecycle with this activity as the camera listener, so
 * opening and closing the camera go through startCamera and stopCamera. showLoading and
 * hideLoading are this screen's loading dialog for the presenters.
 */
package th.co.fensalia.android.dtacone.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.ComponentProvider
import unnamed.DialogUtils
import unnamed.Injector
import unnamed.PureCameraInjector
import unnamed.SaveBitmapPresenter
import unnamed.SimActivationScanView

/**
 * Takes one photo of a document (an optional image of a registration), compresses it and saves it
 * under the name given in EXTRA_CARD_TYPE, then returns that name under the same key with
 * RESULT_OK.
 */
class PureCameraActivity : BaseActivity(), ComponentProvider<PureCameraInjector>, CameraListener,
    SimActivationScanView, SaveBitmapPresenter.SaveListener {

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    private lateinit var cameraView: CameraView

    private lateinit var observer: CameraPermissionObserver

    /**
     * Read from the intent on each access; the same value names the saved bitmap and comes back in
     * the result.
     */
    private val imageName: String?
        get() = intent.getStringExtra(EXTRA_CARD_TYPE)

    override fun getComponent(): PureCameraInjector =
        Injector.getApplicationComponent(application).pureCameraComponent(ActivityModule(this))

    override fun getScreenName(): String = "ICamera: Optional Image ICamera"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        // Injection must come before attachView, since both presenters are lateinit and reading
        // one earlier throws.
        component.inject(this)
        saveBitmapPresenter.attachView(this)

        cameraView = findViewById(R.id.camera)
        cameraView.addCallback(CameraCallbackHolder(this).callback)
        findViewById<Button>(R.id.btn_take_photo).setOnClickListener {
            // Taps while the camera is closed are dropped.
            if (cameraView.isCameraOpened) cameraView.takePicture()
        }

        observer = CameraPermissionObserver(cameraPermissionPresenter, this, this)
        // Removed again in onDestroy, so the observer lives exactly as long as the activity.
        lifecycle.addObserver(observer)
    }

    override fun onDestroy() {
        // The listener is detached before super.onDestroy, so a save that finishes later does not
        // call onBitmapSaved on a destroyed activity.
        saveBitmapPresenter.detachView()
        lifecycle.removeObserver(observer)
        super.onDestroy()
    }

    override fun startCamera() = cameraView.start()

    override fun stopCamera() = cameraView.stop()

    override fun onPictureTaken(bytes: ByteArray) {
        // The picture is compressed before saving, and what is kept is the compressed bitmap, not
        // the raw camera bytes.
        Tiny.getInstance().source(bytes).asBitmap().compress { _, bitmap, _ ->
            // Without a name from the caller the photo is not kept.
            imageName?.let { saveBitmapPresenter.saveBitmap(BitmapCollection(it, bitmap)) }
        }
    }

    override fun onBitmapSaved() {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CARD_TYPE, imageName))
        finish()
    }

    override fun showLoading() {
        DialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(this)
    }

    companion object {
        const val EXTRA_CARD_TYPE = "EXTRA_CARD_TYPE"
    }
}
