/*
 * Runs the ID card reader step of the number porting flow. It rebuilds its inputs from the
 * argument bundle, drives a CardReaderPresenter and hands the card data that was read to a preview
 * screen. The presenter is injected and attached in onAttach, the reader runs between onResume and
 * onPause, and a read is requested half a second after resuming. Results come back through the
 * CardReaderView callbacks. These either show a warning or error, or move on to the preview
 * fragment with the same inputs plus the card data.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpCameraFragment

import unnamed.MnpSubcomponent
import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.Injector

class MnpSmartCardFragment : BaseFragment(), CardReaderPresenter.CardReaderView {
    companion object {
        /**
         * Packs the inputs under fixed keys that the getters below read back; packages may be null
         * and registerType defaults to an empty string.
         */
        fun newInstance(
            phoneNumber: String, otpMnp: OtpMnpResponseCollection,
            otp: String, packages: PackageSetCollection.Packages? = null,
            registerType: String = ""
        ): MnpSmartCardFragment {
            return MnpSmartCardFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_PHONE_NUMBER", phoneNumber)
                    putParcelable("EXTRA_OTP_REQUEST", otpMnp)
                    putString("EXTRA_OTP", otp)
                    putParcelable("EXTRA_PACKAGE", packages)
                    putString("EXTRA_REGISTER_TYPE", registerType)
                }
            }
        }
    }

    @BindView(R.id.cameraMode) lateinit var cameraMode: FrameLayout
    @BindView(R.id.tvWarning) lateinit var tvWarningHelper: TextView

    /**
     * Holds the most recently shown error dialog so it can be dismissed later; it stays null until
     * showErrorDialog runs.
     */
    private var errorDialog: ErrorDialog2? = null

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private val readHandler = Handler()

    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter

    val mnpActivity: MnpActivity
        get() = activity as MnpActivity

    /**
     * Each argument getter re-reads the bundle on every access and uses !!, so a missing bundle or
     * key throws instead of returning null; newInstance sets every key except a null packages.
     */
    val otp: String
        get() = arguments!!.getString("EXTRA_OTP")!!

    val otpMnpResponse: OtpMnpResponseCollection
        get() = arguments!!.getParcelable<OtpMnpResponseCollection>("EXTRA_OTP_REQUEST")!!

    val packages: PackageSetCollection.Packages?
        get() = arguments!!.getParcelable("EXTRA_PACKAGE")

    val phoneNumber: String
        get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!

    val registerType: String
        get() = arguments!!.getString("EXTRA_REGISTER_TYPE")!!

    override fun getScreenName(): String {
        return "Portin : ID Card Reader"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before attachView, because cardReaderPresenter is a lateinit that
        // inject fills.
        Injector.getComponent(activity, MnpSubcomponent::class.java)
            .inject(this)
        cardReaderPresenter.attachView(this)
    }

    fun dismissProgressDialog() {
        // Does nothing until the first error dialog has been created.
        if (errorDialog != null) {
            errorDialog?.dismiss()
        }
    }

    fun showCardReaderError() {
        dismissProgressDialog()
        DialogUtils.showMessageDialog(context, getString(R.string.mnp_of_service))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mnp_smart_card, container, false)
        ButterKnife.bind(this, view)
        mnpActivity.checkUsbOtgSupport()
        // Internal porting hides the camera mode entry; any other port type keeps it visible.
        if (otpMnpResponse.portType == "INTERNAL") {
            cameraMode.visibility = View.GONE
        }
        return view
    }

    override fun onCardRead(unRegisterResponse: IdCardInformationCollection) {
        // Forwards all of this fragment's inputs plus the card data; here registerType comes
        // before packages, which is not the order newInstance in this file uses.
        mnpActivity.replaceFragment(
            MnpPreviewCardFragment.newInstance(
                phoneNumber, otpMnpResponse, otp,
                registerType, packages, unRegisterResponse
            ))
    }

    override fun showWarning(messageId: Int) {
        tvWarningHelper.setText(messageId)
    }

    override fun showErrorDialog(messageId: Int) {
        start3()
        // Each error creates a new dialog and overwrites the reference, so dismissProgressDialog
        // only closes the latest one.
        errorDialog = ErrorDialog2(context)
        errorDialog?.setMessageRes(messageId)
        errorDialog?.show()
    }

    /**
     * Both the container and the button switch to camera capture; no back stack entry is added, so
     * back does not return to the reader.
     */
    @OnClick(R.id.cameraMode, R.id.btnCameraMode)
    fun onClickChangeToCameraMode() {
        mnpActivity.replaceFragmentNoBackStack(
            MnpCameraFragment.newInstance(
                phoneNumber, otpMnpResponse, otp,
                packages, registerType
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Clears the pending read before stopping the reader, so a read posted by onResume cannot
        // fire after the reader has stopped.
        readHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stopReader()
    }

    override fun onResume() {
        super.onResume()
        cardReaderPresenter.startReader()
        // The read runs 500 ms after startReader; pausing within that window cancels it through
        // onPause.
        readHandler.postDelayed({
            cardReaderPresenter.readCard()
        }, 500L)
    }
}
