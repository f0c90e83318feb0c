/*
 * Hosts a smart-card reading screen that returns the read ID card data to the activity that
 * started it. onCreate injects the component and attaches this activity as the presenter's view,
 * then reads the intent extras and builds the views. onResume resumes the presenter and schedules
 * startReading 500 ms later, and onPause cancels that pending start before pausing the presenter.
 * The presenter reports back through showIdCard, which finishes with RESULT_OK and the card info
 * under "EXTRA_MRTR_CARD_INFO", or through setWarningText, showValidationError and showError.
 * Back, the toolbar up button and the switch-mode button all finish with RESULT_CANCELED.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.IdCardCapturePresenter
import unnamed.Injector
import unnamed.MrtrPureSmartCardComponent
import unnamed.makeGone
import unnamed.makeVisible

class MrtrPureSmartCardActivity : BaseActivity(), ComponentProvider<MrtrPureSmartCardComponent>, IdCardCapturePresenter.View {

    private var component: MrtrPureSmartCardComponent? = null

    @BindView(R.id.toolbar)
    lateinit var toolbar: androidx.appcompat.widget.Toolbar

    @BindView(R.id.btnOpenCamera)
    lateinit var btnOpenCamera: FrameLayout

    @BindView(R.id.tvWarning)
    lateinit var tvWarning: TextView

    private lateinit var btnSwitchMode: DtacFontButton
    private var toolbarTitle: String = ""
    lateinit var smartCardPresenter: IdCardCapturePresenter
    var progressDialog: ErrorDialog2? = null
    var isPaymentPage = false
    /**
     * The same runnable instance is posted and later removed, which is what lets onPause cancel a
     * reading start that has not run yet.
     */
    private val readingHandler = Handler()
    private val startReadingRunnable = Runnable { smartCardPresenter.startReading() }

    public override fun getScreenName(): String {
        return "Smart Card : Smart card reader"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mrtr_kyc_smart_card)
        // Must run before readIntentExtras and onResume touch smartCardPresenter, because that
        // lateinit field is only set by the component's inject.
        injectDependencies()
        readIntentExtras()
        setupViews()
    }

    public override fun onBackPressed() {
        // Sends back the launching intent as result data, so the caller gets its own extras back
        // with the cancel.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return false
    }

    public override fun onResume() {
        super.onResume()
        smartCardPresenter.resume()
        smartCardPresenter.setManualInput(isPaymentPage)
        // If the activity is paused within these 500 ms, onPause removes the callback, so
        // startReading is never called on a paused presenter.
        readingHandler.postDelayed(startReadingRunnable, 500)
    }

    public override fun onPause() {
        // Cancels first so a pending start cannot run after the presenter is paused.
        readingHandler.removeCallbacks(startReadingRunnable)
        smartCardPresenter.pause()
        super.onPause()
    }

    public override fun onStop() {
        smartCardPresenter.stop()
        super.onStop()
    }

    private fun injectDependencies() {
        getComponent().inject(this)
        smartCardPresenter.attachView(this)
    }

    public override fun showIdCard(infoCollection: IdCardInformationCollection?) {
        val returnIntent = Intent()
        returnIntent.putExtra("EXTRA_MRTR_CARD_INFO", infoCollection)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun getComponent(): MrtrPureSmartCardComponent {
        // The component field is never assigned, so every call builds a new subcomponent from the
        // application component.
        return component ?: Injector.getApplicationComponent(application)
            .plusSmartCard(ActivityHelper(this))
    }

    public override fun setWarningText(msgRes: Int) {
        tvWarning.setText(msgRes)
    }

    private fun readIntentExtras() {
        // Launching this activity without any extras throws here, because of the non-null
        // assertion.
        val extras: Bundle = intent.extras!!
        toolbarTitle = extras.getString("EXTRA_TOOLBAR_TITLE", "")
        isPaymentPage = extras.getBoolean("EXTRA_PAYMENT_PAGE", false)
    }

    private fun setupViews() {
        ButterKnife.bind(this)

        // The toolbar is shown only when EXTRA_TOOLBAR_TITLE was a non-empty string; a missing key
        // defaults to "" and hides it.
        if (toolbarTitle.isNotEmpty()) {
            toolbar.makeVisible()
            setupToolbar()
        } else {
            toolbar.makeGone()
        }

        btnSwitchMode = findViewById(R.id.btnSwitchMode)
        // Leaves the reader with the same cancel result as back, passing the launching intent
        // back.
        btnSwitchMode.setOnClickListener {
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
        }
        (findViewById<View>(R.id.tv_toolbar_title) as DtacFontTextView)
            .text = toolbarTitle
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    public override fun showValidationError(titleStringRes: Int) {
        // Hides the loading indicator and any earlier dialog before building a new ErrorDialog2,
        // so progressDialog only refers to the latest dialog.
        hideProgress()
        dismissProgressDialog()
        progressDialog = ErrorDialog2(this)
        progressDialog!!.setMessageRes(titleStringRes)
        progressDialog!!.show()
    }

    override fun hideProgress() {
        DialogUtils.hideLoading(this)
    }

    public override fun showError() {
        dismissProgressDialog()
        DialogUtils.showError(this, getString(R.string.error))
    }

    companion object
}
