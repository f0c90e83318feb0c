/*
 * Shows the masked ID number and the phone or SIM number, and collects the laser ID before the
 * summary step. On confirm, the laser ID is validated only when the activity config is enabled,
 * then written into the face compare response, the keyboard is hidden and the summary replaces
 * this fragment. All data comes from the arguments set in newInstance, which the getters read back
 * on each access.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment
import th.co.fensalia.android.dtacone.widget.dialog.TutorialLaserIdDialog
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener.DrawablePosition
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.PhoneNumberFormatter
import unnamed.PrepaidView
import unnamed.ReferenceNumberValidator
import unnamed.StringUtils
import unnamed.getTrimmedText

class PrepaidSmartCardLaserIdFragment : BaseFragment(), DrawableClickListener {
    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @BindView(R.id.edt_laser_id)
    lateinit var edtLaserIdEditText: DtacLaserIdEditText

    @BindView(R.id.edt_id_card)
    lateinit var edtIdCard: EditText

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tv_helper)
    lateinit var tvHelper: TextView

    /**
     * Each getter reads the arguments again, and its !! throws when a key is missing; only the
     * mixpanel data may be null.
     */
    val card: CardCollection
        get() = requireArguments().getParcelable<CardCollection>("EXTRA_CARD")!!

    val compareResponse: FaceCompareResponse
        get() = requireArguments().getParcelable<FaceCompareResponse>("EXTRA_COMPARE_RESPONSE")!!

    val prepaidConfig: PrepaidConfig
        get() = requireArguments().getParcelable<PrepaidConfig>("EXTRA_NATIONWIDE")!!

    val cardInformation: CardInformationCollection
        get() = requireArguments().getParcelable<CardInformationCollection>("EXTRA_CARD_INFO")!!

    val mixpanelData: PrepaidMixpanelData?
        get() = requireArguments().getParcelable<PrepaidMixpanelData>("EXTRA_MIXPANEL")

    val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    override fun getScreenName(): String =
            "Prepaid : Form laser id"

    /**
     * Any drawable position opens the tutorial; nothing is shown when the fragment has no manager.
     */
    override fun onDrawableClick(target: DrawablePosition) {
        val dialog = TutorialLaserIdDialog()
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            dialog.show(fragmentManager, null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the injected input method manager that onClickConfirmLaserId uses.
        Injector.get(activity, PrepaidView::class.java).showSmartCardLaserId(this)
    }

    fun saveLaserIdInput() {
        // Writes the trimmed text into the compare response returned by the getter, which the
        // summary step then receives.
        compareResponse.laserId = edtLaserIdEditText.getTrimmedText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_prepaid_smart_card_laser_id, container, false)
        ButterKnife.bind(this, view)
        // The field is hidden when the config is disabled, and onClickConfirmLaserId then skips
        // validation, so whatever text the field holds is still saved.
        if (!prepaidActivity.config.isEnabled) {
            edtLaserIdEditText.visibility = View.GONE
        }
        edtLaserIdEditText.setDrawableClickListener(this)
        // Only a masked form of the identity number is displayed.
        edtIdCard.setText(StringUtils.mask(card.identityNumber))

        // A null nationWide also takes this branch, because isNullOrEmpty is true for null; the
        // SIM text is then null too. Otherwise the formatted subscriber number is shown and the
        // helper keeps its layout text.
        if (prepaidConfig.nationWide?.subscriberNumber.isNullOrEmpty()) {
            tvPhoneNumber.text = prepaidConfig.nationWide?.simCardNumber
            tvHelper.text = getString(R.string.helper_laser_id_mix)
        } else {
            tvPhoneNumber.text = prepaidConfig.nationWide?.subscriberNumber?.let { PhoneNumberFormatter.format(it) }
        }

        return view
    }

    @OnClick(R.id.btn_laser_id)
    fun onClickConfirmLaserId() {
        // Order matters: a ValidatedRuleException thrown by validate skips the save, the keyboard
        // hiding and the navigation, and only the rule's message is shown.
        try {
            if (prepaidActivity.config.isEnabled) {
                val validator: ReferenceNumberValidator = ReferenceNumberValidator()
                validator.validate(edtLaserIdEditText.getTrimmedText())
            }

            saveLaserIdInput()
            inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
            // Replaces this fragment without the back stack, passing the compare response that now
            // holds the laser ID.
            prepaidActivity.replaceFragment(PrepaidSummaryFragment.newInstance(
                    card, cardInformation, prepaidConfig, this.compareResponse, mixpanelData))

        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    companion object Factory {
        /**
         * Keys must match the getters above. Only the mixpanel data may be null.
         */
        fun newInstance(card: CardCollection, cardInformation: CardInformationCollection,
                        nationWide: PrepaidConfig, compareResponse: FaceCompareResponse,
                        data: PrepaidMixpanelData?): PrepaidSmartCardLaserIdFragment {
            val bundle = Bundle()
            val fragment = PrepaidSmartCardLaserIdFragment()
            bundle.putParcelable("EXTRA_CARD", card)
            bundle.putParcelable("EXTRA_MIXPANEL", data)
            bundle.putParcelable("EXTRA_CARD_INFO", cardInformation)
            bundle.putParcelable("EXTRA_NATIONWIDE", nationWide)
            bundle.putParcelable("EXTRA_COMPARE_RESPONSE", compareResponse)
            fragment.arguments = bundle
            return fragment
        }
    }
}
