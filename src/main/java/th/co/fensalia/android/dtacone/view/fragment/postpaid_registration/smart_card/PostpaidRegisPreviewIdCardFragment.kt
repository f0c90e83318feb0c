/*
 * Shows a read ID card for the user to confirm, with a watermarked card image and its fields, both
 * taken from the fragment arguments. Confirm builds a validation request from the SIM's subscriber
 * number and the card, and the presenter's success callback onIdCardInfo moves the activity on to
 * the package screen. Cancel hands over to the activity's confirm dialog. The presenter is
 * attached in onAttach and again in onStart, and detached in onStop.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisPackageFragment
import unnamed.BaseFragment
import unnamed.ConstantCodes
import unnamed.IdCardWatermarker
import unnamed.Injector
import unnamed.PhoneNumberFormatter
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidRegisValidatePresenter
import unnamed.PostpaidRegisValidatePresenter.PostpaidRegisValidateView
import unnamed.StringUtils

class PostpaidRegisPreviewIdCardFragment
    : BaseFragment(), PostpaidRegisValidateView {

    @BindView(R.id.iv_id_card)
    lateinit var ivIdCard: ImageView
    @BindView(R.id.tv_name)
    lateinit var tvName: TextView
    @BindView(R.id.tv_last_name)
    lateinit var tvLastName: TextView
    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView
    @BindView(R.id.tv_birth_date)
    lateinit var tvBirthDate: TextView
    @BindView(R.id.tv_card_id)
    lateinit var tvCardId: TextView

    // Read from the arguments on every access. The `!!` throws if the key is missing, or if null
    // was stored, which newInstance allows because it takes a nullable card.
    val idCard: IdCardInformationCollection
        get() = requireArguments().getParcelable<IdCardInformationCollection>("EXTRA_ID_CARD")!!

    val simCard: SimComposeByPass
        get() = requireArguments().getParcelable<SimComposeByPass>("EXTRA_SIM_CARD")!!

    // The cast throws if the fragment is hosted by any other activity.
    val registrationActivity: PostpaidRegistrationActivity
        get() = requireActivity() as PostpaidRegistrationActivity

    @Inject
    lateinit var presenter: PostpaidRegisValidatePresenter

    @Inject
    lateinit var drawBitmap: IdCardWatermarker

    @OnClick(R.id.v_postpaid_cancel)
    fun onClickCancel(){
        registrationActivity.showConfirmDialog()
    }

    @OnClick(R.id.v_postpaid_confirm)
    fun onClickConfirm(){
        val response = simCard.scanSimResponse
        // Builds the request from the subscriber number with its formatting removed, the card's id
        // number and birth date, and the code "01". The subscriber number is null when the scan
        // response or its number is null.
        val request = PostpaidRegisValidateCollection(
                PhoneNumberFormatter.removeFormat(response?.subscriberNumber),
                idCard.idNumber,
                idCard.birthDate,
                "01"
        )
        presenter.validate(request)
    }

    override fun getScreenName() = "Postpaid Regis : Preview Id Card"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before attachView, because presenter is a lateinit @Inject field
        // that stays unset until injection has run.
        Injector.getComponent(requireActivity(), PostpaidFragmentComponent::class.java).injectPreviewIdCard(this)
        presenter.attachView(this)
    }

    override fun onIdCardInfo(cardInformation: IdCardInformationCollection?) {
        // The package screen gets the SIM and the card from this fragment's arguments, not from
        // the callback's parameter.
        val fragment = PostpaidRegisPackageFragment.newInstance(
                simComposeByPass = simCard,
                idCardInformation = idCard,
                idDocumentType = ConstantCodes.FIRST_CODE
        )
        registrationActivity.replaceFragment(fragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_postpaid_registration_preview_id_card, container, false)
        ButterKnife.bind(this, view)
        // Must follow ButterKnife.bind, because renderCard writes into the bound views.
        renderCard()
        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    fun renderCard(){
        val bitmap = drawBitmap.drawIdCard(idCard)
        // Last name and issue date share one text view, joined by a space: a last name "A" and an
        // issue date "B" show as "A B".
        val lastNameAndIssueDate = (idCard.lastName + " " + idCard.issueDate)
        tvName.text = idCard.firstName
        tvLastName.text = lastNameAndIssueDate
        tvCardId.text = StringUtils.formatIdCard(idCard.idNumber)
        // When the scan response or its subscriber number is null, the text is set to null and the
        // view shows nothing.
        tvPhoneNumber.text = simCard.scanSimResponse?.subscriberNumber?.let { PhoneNumberFormatter.format(it) }
        ivIdCard.setImageBitmap(bitmap)
        tvBirthDate.text = idCard.birthDate.let { DateUtil.toDisplayDate(it) }
    }

    companion object {

        fun newInstance(idCard:IdCardInformationCollection?,simComposeByPass:SimComposeByPass):PostpaidRegisPreviewIdCardFragment{
            val bundle = Bundle()
            val fragment = PostpaidRegisPreviewIdCardFragment()
            bundle.putParcelable("EXTRA_ID_CARD", idCard)
            bundle.putParcelable("EXTRA_SIM_CARD", simComposeByPass)
            fragment.arguments = bundle
            return fragment
        }
    }
}
