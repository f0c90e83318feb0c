package th.co.fensalia.android.dtacone.life_cycle.permission

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import unnamed.SimActivationScanView

/**
 * Follows a camera screen's lifecycle (events dispatched by [CameraPermissionObserver_LifecycleAdapter]):
 * asks for the camera permission on every resume and starts the screen's camera once it is
 * granted, stops the camera on pause, and lets the permission presenter go on destroy. A refusal
 * is shown as a toast on [activityContext] (none when it is null).
 */
class CameraPermissionObserver(
    private val permissionPresenter: CameraPermissionPresenter,
    private val activityLifecycleOwner: SimActivationScanView,
    private val activityContext: Context?
) : LifecycleObserver, CameraPermissionPresenter.CameraPermissionView {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onAttachView() = permissionPresenter.attachView(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onStartCamera() = permissionPresenter.requestCameraPermission()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onStopCamera() = activityLifecycleOwner.stopCamera()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onCleanPresenter() = permissionPresenter.destroy()

    override fun showPermissionGranted() = activityLifecycleOwner.startCamera()

    override fun showPermissionDenied() {
        activityContext?.let {
            Toast.makeText(it, it.getString(R.string.dtac_request_camera_permission), Toast.LENGTH_LONG).show()
        }
    }
}
