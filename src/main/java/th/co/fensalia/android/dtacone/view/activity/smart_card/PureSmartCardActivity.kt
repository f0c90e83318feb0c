/*
 * Reads an ID card through an injected IdCardCapturePresenter and returns the result to the
 * caller. The activity attaches itself as the presenter's view in onCreate and then follows the
 * lifecycle: onResume resumes the presenter and schedules startReading half a second later,
 * onPause cancels that pending start and pauses, and onStop stops it. The presenter reports back
 * through the View callbacks, which update the warning text, show read or validation errors, or
 * finish with the card data as the result.
 */
package th.co.fensalia.android.dtacone.view.activity.smart_card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.IdCardCapturePresenter
import unnamed.PureSmartCardView
import unnamed.Injector
import unnamed.makeGone

class PureSmartCardActivity : BaseActivity(), ComponentProvider<PureSmartCardView>,
        IdCardCapturePresenter.View {
    @BindView(R.id.tvWarning)
    lateinit var tvWarning: TextView
    @BindView(R.id.btnOpenCamera)
    lateinit var btnOpenCamera: FrameLayout
    @Inject
    lateinit var smartCardPresenter: IdCardCapturePresenter

    private val activityComponent: PureSmartCardView? = null

    private var progressDialog: ErrorDialog? = null

    /**
     * Created while the activity is constructed on the main thread, so the delayed start runs on
     * that thread's looper.
     */
    private val readHandler = Handler()

    private val startReadingRunnable = Runnable { smartCardPresenter.startReading() }

    override fun getScreenName(): String {
        return "Smart Card : Smart card reader"
    }

    fun setupViews() {
        // Must run after setContentView, since ButterKnife looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this)
        btnOpenCamera.makeGone()
    }

    fun injectDependencies() {
        getComponent().inject(this)
        smartCardPresenter.attachView(this)
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smat_card_reader)
        injectDependencies()
        setupViews()
    }

    override fun onPause() {
        // Removes a start still waiting out its 500 ms delay, so reading never begins after the
        // activity has paused.
        readHandler.removeCallbacks(startReadingRunnable)
        smartCardPresenter.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        smartCardPresenter.resume()
        readHandler.postDelayed(startReadingRunnable, 500)
    }

    override fun hideProgress() {
        DialogUtils.hideLoading(this)
    }

    override fun onStop() {
        smartCardPresenter.stop()
        super.onStop()
    }

    override fun showError() {
        dismissDialog()
        DialogUtils.showError(this, getString(R.string.error_smart_card_read_message))
    }

    override fun getComponent(): PureSmartCardView {
        return activityComponent ?: Injector.getApplicationComponent(application).pureSmartCard(ActivityModule(this))
    }

    override fun showIdCard(collection: IdCardInformationCollection?) {
        val intent = Intent()
        // The caller reads the card data under this key, and a null collection is still returned
        // with RESULT_OK.
        intent.putExtra("EXTRA_CARD_INFO", collection)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun dismissDialog() {
        // progressDialog holds only the last ErrorDialog created by showValidationError, so this
        // does nothing before the first one exists.
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
    }

    override fun setWarningText(resId: Int) {
        tvWarning.setText(resId)
    }

    override fun showValidationError(errorMsg: Int) {
        // Any loading indicator is hidden first; each call dismisses the stored dialog, then
        // creates a new one and stores it.
        hideProgress()
        dismissDialog()
        progressDialog = ErrorDialog(this)
        progressDialog?.setMessageRes(errorMsg)
        progressDialog?.show()
    }
}
