/*
 * Runs the smart card step of prepaid multi-SIM registration. An ID card read by the card reader
 * presenter is checked, stored in the host activity's view model and has a watermark applied to
 * its saved image; the view model then checks the card number. When the view model emits a
 * navigation event, the fragment deletes leftover images and pushes the next screen. Presenters
 * are injected and attached in onAttach, reading starts on each resume after a delay, and reading
 * stops on pause. All state lives in the activity's view model, so the fragment only works inside
 * MrtrPrepaidMultiSimActivity.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.IdCardCapturePresenter
import unnamed.IdCardCompareFragment
import unnamed.IdCardValidator
import unnamed.MrtrPrepaidMultiSimView
import unnamed.RtrRepository
import unnamed.WatermarkPresenter

class MrtrMultiSimPrepaidSmartCardFragment : BaseFragment(),
    IdCardCapturePresenter.View,
    DeleteBitmapPresenter.DeleteBitmapView,
    WatermarkPresenter.WatermarkView,
    ErrorDialog.Listener {
    /**
     * The cast runs on every access and fails if the fragment is detached or hosted by another
     * activity type.
     */
    private val multiSimActivity: MrtrPrepaidMultiSimActivity
        get() = activity as MrtrPrepaidMultiSimActivity

    private val viewModel: MrtrPrepaidMultiSimViewModel
        get() = multiSimActivity.viewModel

    /**
     * Filled by the injection call in onAttach; touching any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardReaderPresenter: IdCardCapturePresenter
    lateinit var cardPresenter: RtrRepository
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    private var errorDialog: ErrorDialog? = null

    /**
     * Bound to the looper of the thread that builds the fragment; it holds only the delayed reader
     * start.
     */
    private val readerHandler = Handler()

    override fun getScreenName(): String? {
        return "Mrtr Prepaid Registration : Smart card reader"
    }

    companion object {
        fun newInstance(): MrtrMultiSimPrepaidSmartCardFragment {
            val fragment = MrtrMultiSimPrepaidSmartCardFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the attachView calls below, since it is what sets the lateinit
        // presenters.
        DependencyInjector.getComponent(activity, MrtrPrepaidMultiSimView::class.java)
            .showSmartCard(this)
        cardReaderPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_multi_sim_prepaid_smart_card, container, false)
        multiSimActivity.checkUsbOtgSupport()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
        setUpViewModel()
    }

    override fun onResume() {
        super.onResume()
        startCardReaderDelayed()
    }

    override fun showProgress() = super<BaseFragment>.showProgress()

    override fun hideProgress() = super<BaseFragment>.hideProgress()

    /** The reader could not read the card. */
    override fun showError() {
        DialogUtils.showAlert(context, getString(R.string.retry_detect_card))
    }

    /**
     * Called when the rule-violation dialog from showIdCard is dismissed, so the reader resumes
     * for another card.
     */
    override fun onDismiss() {
        startCardReaderDelayed()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        // Drops a pending delayed start first, so startReading cannot fire after the reader is
        // stopped.
        readerHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stop()
        super.onPause()
    }

    override fun onDestroy() {
        deleteBitmapPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with RESULT_OK and a non-null intent opens the compare screen; any
        // other result is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            multiSimActivity.replaceFragmentToBackStack(
                IdCardCompareFragment.newInstance(),
                null
            )
        }
    }

    override fun showIdCard(cardInformation: IdCardInformationCollection) {
        dismissErrorDialog()
        // Stopping here prevents more reads while this card is processed; reading restarts only
        // through onDismiss or the next onResume.
        cardReaderPresenter.stop()
        // validate cardInformation at the same time throw exception if invalid
        try {
            // validate signals a broken rule by throwing ValidatedRuleException, so the card is
            // stored and watermarked only when every enabled check passes.
            IdCardValidator().validate(cardInformation,
                needSmartWatchSoServiceAge = true,
                validateIsUnder15Active = true,
                validateIsIdCardNumberNull = false)
            // add cardInformation to viewmodel for later use
            viewModel.setIdCardInformation(cardInformation)
            val watermarkText = getString(R.string.prepaid_registration_summary_watermark)
            // Works asynchronously from the first file name to the second; success arrives in
            // showBitmap and failure in showSaveError.
            saveBitmapWithWaterMarkPresenter.applyImageWatermark(
                "idcard.jpg",
                "idcard_with_watermark.jpg",
                watermarkText
            )
        } catch (exception: ValidatedRuleException) {
            dismissErrorDialog()
            // Passing this as listener ties this dialog's dismissal to onDismiss and restarts the
            // reader.
            val dialog = ErrorDialog(requireContext(), this)
            dialog.setMessageRes(exception.resId)
            dialog.show()
        }
    }

    /**
     * Continues after the watermark is saved; if no card information is stored in the view model,
     * nothing further happens.
     */
    override fun showBitmap(bitBitmap: Bitmap) {
        // save Id Card With WaterMark Success
        viewModel.getIdCardInformation()?.let {
            // Multi-SIM checking is off here, so a count of 0 is passed; the result comes back as
            // a validateNavigateNext event or a status change.
            viewModel.validateIdCardNumber(it,
                it.idCardNumber,
                "01",
                isFromSmartCard = true,
                isCheckMultiSim = false,
                multiSimCount = 0
            )
        }
    }

    override fun showSaveError(message: String) {
        showMessageRes(R.string.caution_face_reg_cannot_save_bitmap)
    }

    override fun showDeleteError() {
        dismissErrorDialog()
        DialogUtils.showMessage(requireContext(), getString(R.string.msg_params_invalid))
    }

    /**
     * Only LOADING and DISMISS change the loading indicator; null and any other status are
     * ignored.
     */
    private fun onStatusChanged(it: StatusResource?) {
        when (it) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    /**
     * Called from onResume and from onDismiss after an error dialog closes.
     */
    fun startCardReaderDelayed() {
        // Reset runs at once. Start is posted to run after 500 ms; onPause cancels it if it has not
        // run.
        cardReaderPresenter.resume()
        readerHandler.postDelayed({ cardReaderPresenter.startReading() }, 500)
    }

    private fun dismissErrorDialog() {
        errorDialog?.dismiss()
    }

    /**
     * The capture area and the next-step button both go to the manual form screen.
     */
    private fun setUpClickListeners() {
        requireView().findViewById<FrameLayout>(R.id.layoutCameraCapture).setOnClickListener {
            openNextForm()
        }
        requireView().findViewById<DtacFontButton>(R.id.buttonCaptureNextStep).setOnClickListener {
            openNextForm()
        }
    }

    private fun setUpViewModel() {
        viewModel.apply {
            // Clears the event, deletes the optional image names from the prepaid config (none if
            // the config or its list is null), then adds the fragment the event builds under its
            // tag.
            validateNavigateNext.observe(viewLifecycleOwner, EventObserver {
                clearNavigationEvent()
                deleteBitmapPresenter.deleteBitmaps(viewModel.getPrepaidConfig()?.optionalImage?.imageNames ?: listOf())
                multiSimActivity.addFragmentToBackStack(it.createFragment(), it.tag)
            })
            statusResource.observe(viewLifecycleOwner, ::onStatusChanged)
        }
    }

    fun openNextForm() {
        multiSimActivity.replaceFragment(MrtrMultiSimPrepaidFormFragment.create())
    }

    override fun setWarningText(@StringRes resId: Int) {
        requireView().findViewById<DtacFontTextView>(R.id.textViewSim).setText(resId)
    }

    /**
     * Closes any tracked dialog before showing a new one; this dialog has no listener, so
     * dismissing it does not restart the reader.
     */
    override fun showValidationError(@StringRes resId: Int) {
        dismissErrorDialog()
        errorDialog = ErrorDialog(requireContext())
        errorDialog?.setMessageRes(resId)
        errorDialog?.show()
    }
}
