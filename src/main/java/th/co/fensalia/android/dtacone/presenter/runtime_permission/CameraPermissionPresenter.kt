/*
 * Asks the user for the camera runtime permission through RxPermissions and tells the attached
 * view whether it was granted or denied. attachView must be called before requestCameraPermission,
 * because view is lateinit and the subscriber reads it.
 */
package th.co.fensalia.android.dtacone.presenter.runtime_permission

import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import unnamed.MvpView
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

class CameraPermissionPresenter(private val rxPermissions: RxPermissions) : BasePresenter() {

    private val subscription: CompositeDisposable2 by lazy {
        CompositeDisposable2()
    }

    private lateinit var view: CameraPermissionView

    override fun destroy() {
        subscription.clear()
    }

    fun requestCameraPermission() {
        // An error in the request stream is replaced by a non-granted Permission, so a failure
        // reaches showPermissionDenied rather than an error handler.
        subscription.add(
                rxPermissions.requestEach(android.Manifest.permission.CAMERA)
                        .onErrorReturn { Permission("", false) }
                        .subscribe { permission ->

                            if (permission.granted) {
                                view.showPermissionGranted()
                            } else {
                                view.showPermissionDenied()
                            }

                        }
        )
    }

    fun attachView(mvpView: MvpView?) {
        this.view = mvpView as CameraPermissionView
    }

    interface CameraPermissionView : MvpView {
        fun showPermissionGranted()
        fun showPermissionDenied()
    }

}
