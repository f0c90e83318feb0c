/*
 * Loads a stored image for display, either as Base64 text or as bytes, and submits the with-device
 * sale order. Both image methods go through createBitmapObservable, which loads the bitmap from a
 * callable, retries, and reports each failed load to the View on the main looper. confirmDevice
 * posts the order with a token from FlowTokenProvider.accessToken and sends the outcome to the
 * companion helpers. Every subscription is kept in subscription, and view must be attached before
 * any of these calls.
 */
package th.co.fensalia.android.dtacone.presenter.withDevice

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.WithDeviceConfirmRequest
import io.reactivex.Observable
import unnamed.BasePresenter
import unnamed.BitmapConverter
import unnamed.BitmapUtil
import unnamed.CompositeDisposable2
import unnamed.DatabaseFiles
import unnamed.ErrorService2
import unnamed.FlowTokenProvider
import unnamed.Lifecycle2
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService

class WithDeviceConfirmPresenter(
  private val api: RetailerApi,
  private val threadService: ThreadService,
  private val bitmapUtil: BitmapUtil,
  private val fileUtil: DatabaseFiles,
  private val errorService: ErrorService2
) : BasePresenter() {

  /**
   * lateinit, so every public method here throws if attachView has not run yet.
   */
  private lateinit var view: WithDeviceConfirmPresenter.View
  private val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

  companion object {
    /**
     * Calls start3 to pair with the stop in confirmDevice, then tells the View that the order was
     * accepted.
     */
    private fun WithDeviceConfirmPresenter.onConfirmSuccess(response: StatusResponse) = with(this.view) {
      start3()
      showConfirmSuccess()
    }

    /**
     * On failure nothing is shown to the View beyond start3; the callback only passes the
     * throwable to reportError, and it declines code 401.
     */
    private fun WithDeviceConfirmPresenter.handleConfirmError(err: Throwable) = with(err) {
      view.start3()
      errorService.processError(this, object : ErrorService2.ErrorCallback {
        override fun canHandle(errorCode: Int): Boolean = when (errorCode) {
          401 -> false
          else -> true
        }

        override fun handle(e: Throwable) {
          errorService.reportError(e)
        }
      })
    }
  }

  fun attachView(mvpView: MvpView?) {
    view = mvpView as View
  }

  interface View : MvpView, Lifecycle2 {
    fun showPreviewBytes(bytes: ByteArray)
    fun showConfirmSuccess()
    fun showImage(image: String?)
    fun showLoadError()
  }

  fun displayImage(imageName: String) {
    subscription.add(createBitmapObservable(imageName)
      .compose(threadService.compose<Bitmap>())
      .subscribe(
        {
          // The bitmap is sent to the View as a Base64 string; previewImage sends raw bytes
          // instead.
          view.showImage(BitmapConverter.toBase64(it))
        },
        { err ->
          err.message
        }
      ))
  }

  fun createBitmapObservable(imageName: String): Observable<Bitmap> {
    return Observable
      .fromCallable { bitmapUtil.loadBitmap(imageName) }
      .map { it }
      .doOnError {
        // The post moves the View call onto the main looper, whichever thread the failed load ran
        // on.
        Handler(Looper.getMainLooper()).post { view.showLoadError() }
      }
      .retry(2)
      .compose(threadService.composeBackground<Bitmap>())
  }

  fun previewImage(imageName: String) {
    subscription.add(createBitmapObservable(imageName)
      .compose(threadService.compose<Bitmap>())
      .subscribe(
        {
          view.showPreviewBytes(BitmapConverter.toByteArray(it))
        },
        { err ->
          err.message
        }
      ))
  }

  fun confirmDevice(flow: String, body: WithDeviceConfirmRequest)  {
    val accessToken = FlowTokenProvider.accessToken(flow)
    // There is no doOnTerminate here; onConfirmSuccess and handleConfirmError each call start3
    // themselves.
    view.stop()
    subscription.add(api
      .submitWithDeviceSaleOrder(accessToken, body)
      .compose(threadService.compose<StatusResponse>())
      .subscribe(
        { onConfirmSuccess(it) },
        { handleConfirmError(it) }
      ))
  }

}
