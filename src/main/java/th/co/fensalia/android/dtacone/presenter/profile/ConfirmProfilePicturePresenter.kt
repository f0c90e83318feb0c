/*
 * Supplies the SimpleCropView callbacks used while choosing a profile picture and uploads the
 * final file. Each create method returns a callback that forwards success or failure to the
 * attached view. The crop callback also shrinks large results, and the rotation callback applies a
 * given rotation after an image loads. uploadProfilePicture sends the file as a multipart part and
 * routes failures to ErrorService2. attachView must run before any callback fires or any upload
 * starts.
 */
package th.co.fensalia.android.dtacone.presenter.profile

import android.graphics.Bitmap
import android.net.Uri

import com.isseiaoki.simplecropview.CropImageView

import th.co.fensalia.android.dtacone.model.status.StatusResponse

import unnamed.AppConfig2
import unnamed.BasePresenter
import unnamed.CompositeDisposable2
import com.isseiaoki.simplecropview.callback.CropCallback
import unnamed.ErrorService2
import com.isseiaoki.simplecropview.callback.SaveCallback
import unnamed.Lifecycle2
import unnamed.MultiPartService
import unnamed.MvpView
import unnamed.ResultConstants
import unnamed.RetailerApi
import com.isseiaoki.simplecropview.callback.LoadCallback
import unnamed.ThreadService

class ConfirmProfilePicturePresenter(
    private val api: RetailerApi,
    private val serverErrorService: ErrorService2,
    private val multiPartService: MultiPartService,
    private val preference: AppConfig2,
    private val threadService: ThreadService
) : BasePresenter() {

    private lateinit var view: View

    interface View : MvpView, Lifecycle2{
        fun showSelectedImage(uri: Uri)
        fun showPickError()
        fun showCroppedImage(bitmap: Bitmap, compressLevel: Int)
        fun rotateImage(degree: CropImageView.RotateDegrees)
        fun showCropError()
        fun showRotateError()
        fun showUploadSuccess()
    }

    private val subscription: Lazy<CompositeDisposable2> = lazy { CompositeDisposable2() }
    private fun getSubscriptions(): CompositeDisposable2 {
        return subscription.value
    }

    fun attachView(view: MvpView?) {
        // Passing null, or an MvpView that does not implement View, makes this cast throw.
        this.view = view as View
    }

    fun createImageSelectionListener(): SaveCallback {
        return object : SaveCallback {
            override fun onSuccess(uri: Uri) {
                view.showSelectedImage(uri)
            }

            override fun onError(e: Throwable?) {
                view.showPickError()
            }
        }
    }

    fun createRotationCallback(isRotated: Boolean, rotateDegree: Int): LoadCallback{
        return RotationCallback(isRotated, rotateDegree, this)
    }

    private class RotationCallback(
        private val isRotated: Boolean,
        private val rotateDegree: Int,
        private val presenter: ConfirmProfilePicturePresenter
    ) : LoadCallback{
        override fun onSuccess() {
            // rotateImage is called only when the image is flagged as rotated and the degree is
            // exactly 90, 180 or 270. A value such as 0, 45 or -90 is ignored without any error.
            if(isRotated){
                when(rotateDegree){
                    90 -> {
                        presenter.view.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                    }
                    180 -> {
                        presenter.view.rotateImage(CropImageView.RotateDegrees.ROTATE_180D)
                    }
                    270 -> {
                        presenter.view.rotateImage(CropImageView.RotateDegrees.ROTATE_270D)
                    }
                }
            }
        }

        override fun onError(e: Throwable) {
            presenter.view.showRotateError()
        }
    }

    fun createCropCallback() : CropCallback{
        return object : CropCallback{
            override fun onSuccess(bitmap: Bitmap) {
                // Both sides must exceed 128 to be resized. For example, 500x300 becomes 128x128
                // without keeping its aspect ratio, while 500x100 is passed through unchanged.
                if (bitmap.width > 128 &&
                    bitmap.height > 128
                ) {
                    val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true)

                    // Both branches pass the same compress level of 60 to the view.
                    view.showCroppedImage(resizedBitmap, 60)
                } else {
                    view.showCroppedImage(bitmap, 60)
                }
            }

            override fun onError(e: Throwable) {
                view.showCropError()
            }
        }
    }

    /*
        Upload Photo
     */

    fun uploadProfilePicture(fileName: String) {

        // The part is built on the calling thread before the request is subscribed.
        val part = multiPartService.createPart(fileName, "file", 100)

        // start3 runs through doOnTerminate on both success and error, before the matching handler
        // below.
        getSubscriptions().add(
            api.uploadProfileImage(part)
                .compose(threadService.mainThread())
                .doOnTerminate { view.start3() }
                .subscribe(
                    { statusResponse: StatusResponse ->
                        if (statusResponse.status == ResultConstants.SUCCESS) {

                            // The stored profile image URL is overwritten only when the server
                            // reports success, and before the view is told.
                            preference.putString("profile_image_url", "")

                            view.showUploadSuccess()
                        } else {
                            // A non-success status is reported as a new Throwable with no message
                            // or cause, so the error service gets no detail from the response.
                            serverErrorService.handleError(Throwable())
                        }
                    },
                    { throwable: Throwable ->
                        serverErrorService.handleError(throwable)
                    }
                )
        )
    }
}
