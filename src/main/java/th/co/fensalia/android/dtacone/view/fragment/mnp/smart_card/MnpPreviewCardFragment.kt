/*
 * Shows the ID card data read in an earlier step and lets the user confirm it before moving on to
 * reading the SIM card. newInstance packs every value into the fragment arguments, and the private
 * getters read them back from that Bundle on each access. onAttach injects the presenter and
 * attaches this fragment as its view. onCreateView binds the views and then fills them from the
 * card data. The confirm button sends the card data to PreviewCardPresenter, and the outcome comes
 * back through the View overrides: moving on to the SIM card screen, or showing an error dialog.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.mnp.PostcodeDataCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpPackageSetFragment
import unnamed.MnpSubcomponent
import unnamed.BaseFragment
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.IdCardWatermarker
import unnamed.PhoneNumberFormatter
import unnamed.PreviewCardPresenter
import unnamed.StringUtils

class MnpPreviewCardFragment : BaseFragment(), PreviewCardPresenter.View {

    companion object {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_OTP_REQUEST = "EXTRA_OTP_REQUEST"
        private const val EXTRA_OTP = "EXTRA_OTP"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_REGISTER_TYPE = "EXTRA_REGISTER_TYPE"
        private const val EXTRA_CARD_INFO = "EXTRA_CARD_INFO"
        private const val EXTRA_FORM = "EXTRA_FORM"

        /**
         * Callers must pass non-null idCardInfo even though it defaults to null, because the
         * cardInfo getter throws when it is missing; packages may be null and is passed along
         * unchanged.
         */
        fun newInstance(phoneNumber: String,
                        otpMnp: OtpMnpResponseCollection,
                        otp: String,
                        registerType: String,
                        packages: PackageSetCollection.Packages?,
                        idCardInfo: IdCardInformationCollection? = null,
                        formInfo: FormCollection? = null): MnpPreviewCardFragment {

            val fragment = MnpPreviewCardFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_PHONE_NUMBER, phoneNumber)
                putParcelable(EXTRA_OTP_REQUEST, otpMnp)
                putString(EXTRA_OTP, otp)
                putParcelable(EXTRA_PACKAGE, packages)
                putString(EXTRA_REGISTER_TYPE, registerType)
                putParcelable(EXTRA_CARD_INFO, idCardInfo)
                putParcelable(EXTRA_FORM, formInfo)
            }
            return fragment
        }
    }

    /**
     * Throws ClassCastException if the host activity is not MnpActivity, so this fragment can only
     * live inside that flow.
     */
    private val mnpActivity
        get() = activity as MnpActivity

    @BindView(R.id.tvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tvName)
    lateinit var tvName: TextView

    @BindView(R.id.tvLastName)
    lateinit var tvLastName: TextView

    @BindView(R.id.tvBirthDate)
    lateinit var tvBirthDate: TextView

    @BindView(R.id.tvCardId)
    lateinit var tvCardId: TextView

    @BindView(R.id.imgCard)
    lateinit var imgCard: ImageView

    /**
     * Each getter reads the arguments Bundle again rather than caching. A missing required key
     * throws a NullPointerException through the !! operator the first time it is read.
     */
    private val cardInfo
        get() = arguments!!.getParcelable<IdCardInformationCollection>(EXTRA_CARD_INFO)!!

    private val otpRequest
        get() = arguments!!.getParcelable<OtpMnpResponseCollection>(EXTRA_OTP_REQUEST)!!

    private val otp
        get() = arguments!!.getString(EXTRA_OTP)!!

    private val packages
        get() = arguments!!.getParcelable<PackageSetCollection.Packages>(EXTRA_PACKAGE)

    private val phoneNumber
        get() = arguments!!.getString(EXTRA_PHONE_NUMBER)!!

    private val registerType
        get() = arguments!!.getString(EXTRA_REGISTER_TYPE)!!

    @Inject
    lateinit var presenter: PreviewCardPresenter

    @Inject
    lateinit var drawBitmap: IdCardWatermarker

    /**
     * Injection has to happen before attachView, because presenter is a lateinit field that is
     * only filled by inject.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, MnpSubcomponent::class.java).inject(this)
        presenter.attachView(this)
    }

    /**
     * Stops the presenter before the fragment itself stops.
     */
    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    /**
     * Passes every value this screen received on to the SIM card screen, along with the fixed
     * literals "Y" and "01" for isSmartCard and documentType.
     */
    override fun openSimCardFragment(allowPackage: MnpAllowCollection, postcodeData: PostcodeDataCollection) {
        mnpActivity.replaceFragment(MnpSimCardFragment
            .newInstance(phoneNumber,
                otpRequest,
                otp,
                cardInfo,
                allowPackage = allowPackage,
                postcode = postcodeData,
                registerType = registerType,
                packages = packages,
                isSmartCard = "Y",
                documentType = "01"))
    }

    /**
     * A server error shows its message and description, and returnToPackageSet runs when the
     * dialog's callback fires.
     */
    override fun showServerError(exception: ServerErrorException) {
        ErrorDialog2(context) {
            returnToPackageSet()
        }.apply {
            setMessage(exception.error().message)
            setDescription(exception.error().desc)
        }.show()
    }

    /**
     * Any other error closes the whole MnpActivity once the dialog's callback fires, rather than
     * going back a step.
     */
    override fun showError(msg: String) {
        ErrorDialog2(activity) {
            activity!!.finish()
        }.apply {
            setMessage(msg)
        }.show()
    }

    override fun getScreenName(): String {
        return "Portin : ID Card Preview"
    }

    /**
     * ButterKnife.bind must come before populateCard, because the lateinit TextViews and ImageView
     * are unset until binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mnp_preview_card, container, false)
        ButterKnife.bind(this, view)
        populateCard()
        return view
    }

    @OnClick(R.id.layoutCancel)
    fun onCancelMnp() {
        mnpActivity.showConfirmDialog()
    }

    @OnClick(R.id.btnConfirm)
    fun onConfirmForm() {
        // The port type comes from the stored OTP response, not from a separate argument.
        presenter.confirmForm(phoneNumber, cardInfo, otpRequest.portType, registerType)
    }

    /**
     * With POP_BACK_STACK_INCLUSIVE, the back stack is popped down to the entry named after
     * MnpPackageSetFragment's simple name, and that entry is removed too.
     */
    private fun returnToPackageSet() {
        val packageFragment = MnpPackageSetFragment::class.java.simpleName

        // Only "EXTERNAL" ports return to package selection; any other port type closes the
        // activity instead.
        if (otpRequest.portType == "EXTERNAL") {
            mnpActivity.supportFragmentManager
                .popBackStack(packageFragment, POP_BACK_STACK_INCLUSIVE)
        } else {
            mnpActivity.finish()
        }
    }

    /**
     * Fills the preview from cardInfo. The card image comes from IdCardWatermarker, while the
     * phone number, ID number and birth date each go through their own formatter.
     */
    private fun populateCard() {

        val phoneDisplay = PhoneNumberFormatter.format(phoneNumber)

        tvPhoneNumber.text = phoneDisplay
        tvName.text = cardInfo.firstName
        val lastName = cardInfo.lastName + " " + cardInfo.issueDate
        tvLastName.text = lastName

        val idCard = drawBitmap.drawIdCard(cardInfo)
        imgCard.setImageBitmap(idCard)
        tvCardId.text = StringUtils.formatIdCard(cardInfo.idNumber)
        tvBirthDate.text = DateUtil.format(cardInfo.birthDate)
    }
}
