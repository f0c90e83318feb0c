/*
 * Runs the ID-card reading step of a prepaid-to-postpaid flow and picks the next screen from the
 * card data and the flow config. Its inputs come from the bundle built by newInstance, and the
 * property getters read that bundle again on every access. The card reader presenter is started in
 * onStart and onResume, and a read is scheduled after resume. onCardRead stores the card and then
 * opens one of three screens: the customer camera, a photo-confirm dialog, or the address form.
 * Confirming the dialog launches CameraActivity, and a successful result opens the optional-image
 * preview.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.smart_card

import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostValidateFormCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostFormAddressFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2postCustomerCameraFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.ConstantCodes
import unnamed.ErrorDialog
import unnamed.FragmentComponent
import unnamed.Injector
import unnamed.ForgotPasswordPresenter as Pre2PostValidatePresenter
import unnamed.PreviewOptionalImageFragment
import unnamed.SubscriberUtils
import unnamed.ToastUtils

/**
 * Implements the views of both presenters and the confirm-dialog listener, so presenter callbacks
 * and dialog choices all land in this fragment.
 */
class Pre2PostReadIdCardFragment : BaseFragment(),CardReaderPresenter.CardReaderView, Pre2PostValidatePresenter.ForgotPasswordView,
    CustomDialogBoxConfirm.ConfirmListener<IdCardInformationCollection>{

    @BindView(R.id.tv_warning)
    lateinit var tvWarning: TextView
    @BindView(R.id.tv_camera_mode)
    lateinit var tvCameraMode: TextView

    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter
    @Inject
    lateinit var presenter: Pre2PostValidatePresenter

    private var progressDialog: ProgressDialog? =null
    private var dialog: ErrorDialog? =null
    /**
     * These getters use !!, so the bundle must hold a non-null phone number, OTP and config, or
     * the access throws. The fragment must be created through newInstance, or requireArguments
     * throws.
     */
    private val phoneNumber: String
        get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!
    private val otp: String
        get() = requireArguments().getString(EXTRA_OTP)!!
    private val pre2PostConfig: Pre2PostConfigResponse
        get() = requireArguments().getParcelable(EXTRA_PRE2POST_CONFIG)!!
    /**
     * The package, recommended package and transaction id may be absent, and then they stay null
     * when passed on.
     */
    private val recommendPackage: PackagesItem?
        get() = requireArguments().getParcelable(EXTRA_RECOMMEND_PACKAGE)
    private val packageSet: PackageSet?
        get() = requireArguments().getParcelable(EXTRA_PACKAGE)
    private val transactionId: String?
        get() = requireArguments().getString(EXTRA_TRANSACTIONID)
    /**
     * Set only in onCardRead, and later read by onDialogCancel and openReadResult, which receive
     * null if no card has been read.
     */
    private var cardInformation: IdCardInformationCollection? =null
    /**
     * The cast throws if the fragment is hosted by any activity other than Pre2PostActivity.
     */
    private val pre2PostActivity: Pre2PostActivity
        get() = activity as Pre2PostActivity

    @OnClick(R.id.btn_camera_mode, R.id.imv_camera_mode)
    fun onClickSwitchToCamera() {

        // Passes the same arguments minus card data, but uses replaceFragment rather than
        // replaceFragmentWithBackStack like the other navigation here.
        val fragment = Pre2PostIdCardCameraFragment.newInstance(
            pre2PostConfig,phoneNumber, otp, packageSet, recommendPackage,transactionId)
        pre2PostActivity.replaceFragment(fragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before attachView, because the presenters are lateinit and would
        // throw if they were read first.
        Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
        cardReaderPresenter.attachView(this)

        presenter.attachView(this)
    }
    override fun showLoading() {
        // Each call creates a new dialog and keeps only the latest one, which is the only one
        // hideLoading cancels.
        progressDialog = ProgressDialog(context, R.style.MyTheme)
        progressDialog?.isIndeterminate = true
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }
    override fun hideLoading() {
        if (progressDialog != null) {
            progressDialog!!.cancel()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pre2post_read_id_card, container, false)
        ButterKnife.bind(this, view)

        pre2PostActivity.checkUsbOtgSupport()
        showTitles()

        return view
    }

    override fun showIdCard(data: IdCardInformationCollection?) {

        // The ID card type is fixed to "01" and the phone number goes through SubscriberUtils.
        // When data is null, the id number and birth date are sent as null.
        val p2PostCollection = Pre2PostValidateFormCollection(
            phoneNumber = SubscriberUtils.buildLocalP2POSPhoneNumber(phoneNumber),
            idNumber = data?.idNumber,
            idBirthDate = data?.birthDate,
            idCardType = "01")
        presenter.validateUserInfo(p2PostCollection,
            data)
    }
    /**
     * Confirming the photo prompt opens the camera, and choosing later goes straight to the
     * address form. The request code is not checked in either case.
     */
    override fun onDialogConfirm(requestCode: Int, data: IdCardInformationCollection?) {
        openCameraForImage()
    }
    override fun onDialogCancel(requestCode: Int) {
        openAddressForm(cardInformation)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelling the camera, or any other request code, leaves this screen unchanged.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            openReadResult()
        }
    }

    override fun showError() {
    hideLoading()
    ToastUtils.showToast(context, getString(R.string.invalid_format))
    }
    override fun onStart() {

        // startReader runs before super.onStart, and onResume calls it again, so a fresh start
        // calls it twice.
        cardReaderPresenter.startReader()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

        cardReaderPresenter.startReader()
        // Handler() binds to the calling thread's looper, so the delayed readCard runs on the main
        // thread.
        val resumeProcess = Handler()
        // Read the card half a second after resuming
        resumeProcess.postDelayed(
            {
                cardReaderPresenter.readCard()
            }, 500
        )
    }
    override fun getScreenName(): String {
        return "Pre2Post : ID Card Reader"
    }

    /**
     * Replaces the scan prompt that showTitles set when the view was created.
     */
    override fun showWarning(title: Int) {
        tvWarning.setText(title)
    }
    override fun showErrorDialog(message: Int) {
        hideLoading()
        dialog = ErrorDialog(context)
        dialog?.setMessageRes(message)
        dialog?.show()
    }
    override fun onCardRead(information: IdCardInformationCollection) {
        this.cardInformation = information

        // A missing faceRecognition block or a null byPass counts as bypassed. For example,
        // byPass=false gives hasFaceRecognition=true, and null gives false.
        val bypass = pre2PostConfig.faceRecognition?.byPass ?: true
        val hasFaceRecognition = bypass.not()
        // Used as a count. For example, a value of 2 shows the photo-confirm dialog and 0 goes
        // straight to the address form.
        val imageOptionalSize = pre2PostConfig.imageOptionals

        if (hasFaceRecognition) {
            openCustomerCamera(cardInformation)
        } else {
            // Face recognition is bypassed
            if (0 < imageOptionalSize) {
                showConfirmDialog(REQUEST_CODE_CONFIRM, information)
            } else {
                openAddressForm(information)
            }
        }
    }

    /**
     * All three next screens receive ConstantCodes.FIRST_CODE along with the card information.
     */
    private fun openCustomerCamera(information: IdCardInformationCollection?) {
        pre2PostActivity.replaceFragmentWithBackStack(
            Pre2postCustomerCameraFragment.newInstance(
                pre2PostConfig,
                phoneNumber,
                otp,
                information,
                packageSet,
                recommendPackage,
                ConstantCodes.FIRST_CODE,
                transactionId
            ),
            null)
    }

    private fun openReadResult() {
        val target = PreviewOptionalImageFragment.newInstance(
            pre2PostConfig, phoneNumber,
            otp, cardInformation, packageSet,
            recommendPackage, ConstantCodes.FIRST_CODE,transactionId)
        pre2PostActivity.replaceFragmentWithBackStack(target, null)
    }
    private fun openCameraForImage() {
        val imageNames = pre2PostConfig.imageOptionalsName
        // A null name list gives an empty name, but an empty non-null list makes first() throw
        // NoSuchElementException.
        val imageName = imageNames?.first() ?: ""
        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra(EXTRA_IMAGE_NAME, imageName)
        // The result returns to onActivityResult under REQUEST_CODE_CAMERA (123).
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }
    private fun openAddressForm(information: IdCardInformationCollection?) {
        val formAddress = Pre2PostFormAddressFragment.FACTORY.newInstance(
            pre2PostConfig, phoneNumber, otp, information, packageSet, recommendPackage, ConstantCodes.FIRST_CODE,transactionId
        )
        pre2PostActivity.replaceFragmentWithBackStack(formAddress, null)
    }

    private fun showTitles() {
        tvWarning.setText(R.string.please_scan_your_card)
        tvCameraMode.setText(R.string.open_camera_to_extract_inf)
    }

    private fun showConfirmDialog(requestCode: Int, information: IdCardInformationCollection?) {
        val dialogConfirm = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setHeaderLayout(2131558524)
            .setTitle(R.string.do_you_want_to_take_a_pic)
            .setPositiveButton(R.string.world_ok)
            .setNegativeButton(R.string.earlier)
            .setCancelable(false)
            .build()

        dialogConfirm.setCardInformation(information)
        // Registers this fragment with REQUEST_CODE_CONFIRM (2), and the dialog callbacks receive
        // it as requestCode.
        dialogConfirm.setTargetFragment(this, requestCode)
        // If the fragment is detached, fragmentManager is null and the dialog is not shown.
        fragmentManager?.let { dialogConfirm.show(it, null) }
    }

    companion object {
        private const val EXTRA_PRE2POST_CONFIG = "EXTRA_PRE2POST_CONFIG"
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_OTP = "EXTRA_OTP"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_RECOMMEND_PACKAGE = "EXTRA_RECOMMEND_PACKAGE"
        private const val EXTRA_TRANSACTIONID = "EXTRA_TRANSACTIONID"
        private const val EXTRA_IMAGE_NAME = "EXTRA_IMAGE_NAME"
        /**
         * The camera code is only compared in onActivityResult. The confirm code only tags the
         * dialog's target.
         */
        private const val REQUEST_CODE_CAMERA = 123
        private const val REQUEST_CODE_CONFIRM = 2

        /**
         * Required values must be non-null because the getters use !!, while null optional values
         * are stored as null.
         */
        fun newInstance(
            pre2PostConfig: Pre2PostConfigResponse,
            phoneNumber: String, otp: String,
            packageSet: PackageSet?,
            recommendPackage: PackagesItem?,
            transactionId: String?): Pre2PostReadIdCardFragment {

            val fragment = Pre2PostReadIdCardFragment()
            val bundle = Bundle()

            bundle.putParcelable(EXTRA_PRE2POST_CONFIG, pre2PostConfig)
            bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            bundle.putString(EXTRA_OTP, otp)
            bundle.putParcelable(EXTRA_PACKAGE, packageSet)
            bundle.putParcelable(EXTRA_RECOMMEND_PACKAGE, recommendPackage)
            bundle.putString(EXTRA_TRANSACTIONID, transactionId)

            fragment.arguments = bundle
            return fragment
        }
    }



}
