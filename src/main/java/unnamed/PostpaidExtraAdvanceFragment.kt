/*
 * Shows one radio button per extra-advance tier. When Next is tapped with a tier checked, it opens
 * PostpaidConfirmFragment with that tier's label. Both factories put every input into the
 * fragment's arguments Bundle, and each property below reads it back from that Bundle on every
 * access, so the screen holds no fields of its own. The tier list is stored as a JSON string and
 * parsed again each time extraAdvances is read. The host must be PostpaidRegistrationActivity,
 * because the toolbar title and navigation both go through it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity

/**
 * The extra advance payments (price tiers) the device's package may take, after the IMEI step:
 * one choice per tier (its title and item title); Next with a tier chosen goes to the
 * confirmation (PostpaidConfirmFragment) with the same arguments and the chosen tier. The tiers
 * travel in the arguments as JSON (the model is not Parcelable).
 */
class PostpaidExtraAdvanceFragment : BaseFragment() {

    override fun getScreenName(): String = "With Device : Extra Advance"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_postpaid_extra_advance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registrationActivity.setToolbarTitle(R.string.new_sale_postpaid_title)
        val group = view.findViewById<RadioGroup>(R.id.rgExtraAdvance)
        // Buttons follow the parsed list, with null entries already dropped, so the index put in
        // each tag matches the same list that onNext parses again.
        extraAdvances.forEachIndexed { index, advance ->
            group.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                // onNext maps the checked button back to its tier through this index rather than
                // through the view id, which is generated anew each time the view is built.
                tag = index
                // Puts title and item title on separate lines and skips a missing one: title "A"
                // with itemTitle "B" gives "A\nB", with itemTitle null just "A", and with both
                // null the button has no text.
                text = listOfNotNull(advance.title, advance.itemTitle).joinToString("\n")
            })
        }
        view.findViewById<Button>(R.id.btnExtraAdvanceNext).setOnClickListener { onNext(group) }
    }

    private fun onNext(group: RadioGroup) {
        // With nothing checked, checkedRadioButtonId is View.NO_ID, for which findViewById returns
        // null, so this check catches an unanswered choice.
        val checked = group.findViewById<RadioButton>(group.checkedRadioButtonId)
        if (checked == null) {
            DialogUtils.showMessage(context, getString(R.string.postpaid_extra_advance_required))
            return
        }
        // The tag is always the Int set in onViewCreated, and the list is re-parsed from the same
        // arguments, so the index lands on the same tier.
        val advance = extraAdvances[checked.tag as Int]
        // The label falls back from title to item title to code, so a tier that has only a code
        // still passes one on.
        val title = advance.title ?: advance.itemTitle ?: advance.code
        // Only the V2 path forwards the ID-card and analytics data; without the flag, which
        // newInstance never sets, the confirmation gets just the config, the request and the
        // label.
        val fragment = if (isValidateCardV2) {
            PostpaidConfirmFragment.newInstanceWithValidateV2(postpaidConfig, validateCardRequest,
                idCardInformation, mixpanelData, isValidateCardV2, title)
        } else {
            PostpaidConfirmFragment.newInstance(postpaidConfig, validateCardRequest, title)
        }
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    /**
     * A missing string counts as "[]". Because null entries are dropped, an empty or all-null list
     * shows no buttons, and Next then only shows the required-choice message.
     */
    private val extraAdvances: List<PackagePriceTierResponse.ExtraAdvance>
        get() = Gson().fromJson<List<PackagePriceTierResponse.ExtraAdvance?>>(
            requireArguments().getString(EXTRA_ADVANCES) ?: "[]",
            object : TypeToken<List<PackagePriceTierResponse.ExtraAdvance?>>() {}.type
        ).filterNotNull()

    /**
     * Both factories always store this value, so the non-null assertion throws only for a fragment
     * built without them.
     */
    private val postpaidConfig: PostpaidConfigResponse
        get() = requireArguments().getParcelable<PostpaidConfigResponse>(EXTRA_POSTPAID_CONFIG)!!

    private val validateCardRequest: PostpaidValidateIdCardV2Request
        get() = requireArguments().getParcelable<PostpaidValidateIdCardV2Request>(EXTRA_VALIDATE_CARD_REQUEST)!!

    /**
     * Absent unless the fragment was created through newInstanceWithValidateV2, and that factory
     * may also store null.
     */
    private val idCardInformation: IdCardInformationCollection?
        get() = requireArguments().getParcelable(EXTRA_ID_CARD_DATA)

    private val mixpanelData: PostpaidMixpanelData?
        get() = requireArguments().getParcelable(EXTRA_MIXPANEL_DATA)

    /**
     * Defaults to false, so fragments created by newInstance always take the plain confirmation
     * path.
     */
    private val isValidateCardV2: Boolean
        get() = requireArguments().getBoolean(EXTRA_IS_VALIDATE_CARD_V2, false)

    /**
     * The cast throws if the fragment is attached to any other activity, and it also fails while
     * the fragment is detached and activity is null.
     */
    private val registrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    companion object {
        private const val EXTRA_POSTPAID_CONFIG = "EXTRA_POSTPAID_CONFIG"
        private const val EXTRA_VALIDATE_CARD_REQUEST = "EXTRA_VALIDATE_CARD_REQUEST"
        private const val EXTRA_ID_CARD_DATA = "EXTRA_ID_CARD_DATA"
        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"
        private const val EXTRA_IS_VALIDATE_CARD_V2 = "EXTRA_IS_VALIDATE_CARD_V2"
        private const val EXTRA_ADVANCES = "EXTRA_ADVANCES"

        fun newInstance(postpaidConfig: PostpaidConfigResponse,
                        postpaidValidate: PostpaidValidateIdCardV2Request,
                        extraAdvances: List<PackagePriceTierResponse.ExtraAdvance?>?): PostpaidExtraAdvanceFragment =
            PostpaidExtraAdvanceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_POSTPAID_CONFIG, postpaidConfig)
                    putParcelable(EXTRA_VALIDATE_CARD_REQUEST, postpaidValidate)
                    // orEmpty turns a null list into "[]", so the getter always finds a string to
                    // parse.
                    putString(EXTRA_ADVANCES, Gson().toJson(extraAdvances.orEmpty()))
                }
            }

        /**
         * Builds the plain Bundle first and then adds three entries to that same Bundle, so both
         * factories share the same keys.
         */
        fun newInstanceWithValidateV2(postpaidConfig: PostpaidConfigResponse,
                                      postpaidValidate: PostpaidValidateIdCardV2Request,
                                      extraAdvances: List<PackagePriceTierResponse.ExtraAdvance?>?,
                                      idCardInformation: IdCardInformationCollection?,
                                      mixpanelData: PostpaidMixpanelData?,
                                      isValidateCardV2: Boolean): PostpaidExtraAdvanceFragment =
            newInstance(postpaidConfig, postpaidValidate, extraAdvances).apply {
                requireArguments().putParcelable(EXTRA_ID_CARD_DATA, idCardInformation)
                requireArguments().putParcelable(EXTRA_MIXPANEL_DATA, mixpanelData)
                // Stored as given, so passing false here still selects the plain confirmation in
                // onNext and drops the ID-card and analytics data there.
                requireArguments().putBoolean(EXTRA_IS_VALIDATE_CARD_V2, isValidateCardV2)
            }
    }
}
