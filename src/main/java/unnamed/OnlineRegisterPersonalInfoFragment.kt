/*
 * Drives one form screen of a registration flow. onAttach injects the view model factory, onCreate
 * uses it to get a view model scoped to the hosting activity, and onViewCreated wires the views
 * and fills them from the activity's stored values. onStart subscribes to two streams of that view
 * model: one for loading status and one for the business type fetch result. On submit, the inputs
 * are checked by a fixed chain of validators that stops at the first ValidatedRuleException. The
 * values are then copied into the retailer profile and a fetch starts, and only a successful fetch
 * result moves the user to the next fragment.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Owner personal information step of the online retailer registration.
 *
 * Collects the ID card number, first and last name, birth date, contact phone
 * and work phone. On "Next" it validates them, writes them into the retailer
 * profile held by [MrtrOnlineRegistrationViewModel] and, once the business
 * types are fetched, moves on to [RetailerInformationFragment].
 */
class OnlineRegisterPersonalInfoFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Injected in onAttach, which runs before onCreate reads it.
     */
    @Inject
    lateinit var factory: MrtrOnlineRegistrationViewModelFactory

    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks with this
     * factory shares one instance and its retailer profile. It stays uninitialized if there is no
     * activity during onCreate, and any later access then throws.
     */
    lateinit var viewModel: MrtrOnlineRegistrationViewModel

    /**
     * Null until a date is picked in onDateSet, and it is passed to the age validator as it is.
     */
    private var birthDay: BirthDayCollection? = null

    override fun getScreenName(): String = "Online Register : Personal Infomation"

    /**
     * Observers are removed before being added, so returning to onStart does not stack a second
     * copy of each callback on the same view lifecycle owner.
     */
    override fun onStart() {
        super.onStart()
        viewModel.statusResource.removeObservers(viewLifecycleOwner)
        viewModel.eventFetchBusinessType.removeObservers(viewLifecycleOwner)
        viewModel.statusResource.observe(viewLifecycleOwner) { onStatusChanged(it) }
        viewModel.eventFetchBusinessType.observe(viewLifecycleOwner) { navigateOnSuccess(it) }
    }

    /**
     * Its OK action only hides the keyboard through the dialog and stores nothing.
     */
    private class DialogCallback(
        private val dialog: ConfirmDialogFragment
    ) : ConfirmDialogFragment.OkListener {
        override fun onOk() {
            dialog.hideKeyboard()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
    }

    /**
     * If activity is null here, viewModel stays unassigned and the first use in submitForm or
     * onStart throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            viewModel = ViewModelProviders.of(it, factory)[MrtrOnlineRegistrationViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_online_register_personal_info, container, false)
    }

    /**
     * populateFields runs after bindListeners, so prefilled text already goes through the ID card
     * mask and the phone number formatter attached there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindListeners()
        populateFields()
    }

    fun initViews() {
    }

    /**
     * The field is cleared and then appended to, so the stored value replaces existing text and
     * still passes through the field's text listeners. storedLabel may be null or empty, and then
     * the ID field and scan image are left as they are.
     */
    fun populateFields() {
        val seq = activityHost().viewModel.storedLabel
        if (seq != null && seq.length > 0) {
            requireView().findViewById<DtacClearableEditText>(R.id.etIdCardNumber).setText("")
            requireView().findViewById<DtacClearableEditText>(R.id.etIdCardNumber).append(seq)
            requireView().findViewById<ImageView>(R.id.imageview_submit_scan).setVisibility(View.VISIBLE)
        }
        // A non-empty stored SIM number is decrypted, shown as the contact phone and locked with
        // setEnabled(false) so it cannot be edited.
        val simNumber = activityHost().viewModel.storedSimNumber
        if (simNumber.length > 0) {
            val decrypted = activityHost().viewModel.decryptText(simNumber)
            requireView().findViewById<DtacClearableEditText>(R.id.etContactPhone).setText("")
            requireView().findViewById<DtacClearableEditText>(R.id.etContactPhone).append(decrypted)
            requireView().findViewById<DtacClearableEditText>(R.id.etContactPhone).setEnabled(false)
        }
    }

    fun bindListeners() {
        loadProfileImage()
        requireView().findViewById<ImageView>(R.id.imageview_submit_scan).setOnClickListener { onProfilePictureClick(it) }
        // The limit of 17 matches the mask below: 13 digits plus 4 spaces in "9 9999 99999 99 9".
        requireView().findViewById<DtacClearableEditText>(R.id.etIdCardNumber).setFilters(
            arrayOf<InputFilter>(InputFilter.LengthFilter(17))
        )
        val idCardEditText = requireView().findViewById<DtacClearableEditText>(R.id.etIdCardNumber)
        EditTextHelper.setInputMask(idCardEditText, "9 9999 99999 99 9")
        // Pressing Next on the last name field leads into the birth date step.
        requireView().findViewById<DtacClearableEditText>(R.id.edit_last_name)
            .setOnEditorActionListener { v, actionId, event -> onNameEditorAction(v, actionId, event) }
        requireView().findViewById<DtacFontTextView>(R.id.edit_birth_date).setOnClickListener { onBirthDayFieldClick(it) }
        requireView().findViewById<ImageView>(R.id.imageview_calendar_icon).setOnClickListener { onCalendarIconClick(it) }
        val phoneEditText = requireView().findViewById<DtacClearableEditText>(R.id.etContactPhone)
        // Formats the contact phone while it is typed, which is why submitForm unformats it before
        // validating.
        phoneEditText.addTextChangedListener(PhoneNumberFormatter2(phoneEditText))
        requireView().findViewById<DtacClearableEditText>(R.id.edit_work_phone)
            .setOnEditorActionListener { v, actionId, event -> onPhoneEditorAction(v, actionId, event) }
        requireView().findViewById<DtacFontButton>(R.id.next_btn).setOnClickListener { onSubmitClick(it) }
    }

    fun loadProfileImage() {
        val ctx = requireContext()
        val imageView = requireView().findViewById<ImageView>(R.id.ivProfilePicture)
        ImageLoadHelper.loadImage(R.drawable.ic_placeholder_profile, ctx, imageView)
    }

    private fun onProfilePictureClick(view: View) { showProfileImageChooser() }

    /**
     * Consumes only IME_ACTION_NEXT. The date picker opens only while no birth date text is shown,
     * so an existing date is not asked for again. Any other action returns false and keeps the
     * default handling.
     */
    private fun onNameEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            requireView().findViewById<DtacClearableEditText>(R.id.edit_last_name).clearFocus()
            hideKeyboard()
            val birthDayText = requireView().findViewById<DtacFontTextView>(R.id.edit_birth_date).text
            if (birthDayText == null || birthDayText.length == 0) {
                requireView().findViewById<DtacFontTextView>(R.id.edit_birth_date).performClick()
            }
            return true
        }
        return false
    }

    private fun onBirthDayFieldClick(view: View) { showDatePicker() }
    private fun onCalendarIconClick(view: View) { showDatePicker() }

    /**
     * Handles both the soft keyboard's Done action and a hardware Enter key press. For Enter, only
     * ACTION_DOWN counts, so the matching key-up is not handled twice.
     */
    private fun onPhoneEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            requireView().findViewById<DtacClearableEditText>(R.id.edit_work_phone).clearFocus()
            hideKeyboard()
            return true
        }
        return false
    }

    private fun onSubmitClick(view: View) { submitForm() }

    /**
     * The validators run in this order, and the first one that throws skips the rest, the profile
     * writes and the fetch. The exception's string resource is then shown. Example: "1 2345 67890
     * 12 3" is checked and stored as "1234567890123".
     */
    fun submitForm() {
        try {
            // The ID card number is validated and stored without the spaces of its input mask
            val idCardRaw = requireView().findViewById<DtacClearableEditText>(R.id.etIdCardNumber).text.toString()
            val idCardToValidate = idCardRaw.replace(" ", "")
            IdCardNumberValidator().validate(idCardToValidate)
            FirstNameValidator().validate(requireView().findViewById<DtacClearableEditText>(R.id.edit_first_name).text.toString())
            LastNameValidator().validate(requireView().findViewById<DtacClearableEditText>(R.id.edit_last_name).text.toString())
            // birthDay may still be null here if no date was picked.
            MinAgeValidator(20).validate(birthDay)
            PhoneNumberValidator().validate(PhoneNumberFormatter.unformat(requireView().findViewById<DtacClearableEditText>(R.id.etContactPhone).text.toString()))
            // The work phone is optional and is validated only when non-empty, but it is stored
            // below even when empty.
            if (requireView().findViewById<DtacClearableEditText>(R.id.edit_work_phone).text.toString().length > 0) {
                WorkPhoneValidator().validate(requireView().findViewById<DtacClearableEditText>(R.id.edit_work_phone).text.toString())
            }

            // When there is no profile, nothing is stored but the business type fetch still
            // starts.
            val retailerProfile = viewModel.retailerProfile
            if (retailerProfile != null) {
                val partnerOwner = retailerProfile.partnerOwner
                if (partnerOwner != null) {
                    partnerOwner.setFirstName(requireView().findViewById<DtacClearableEditText>(R.id.edit_first_name).text.toString())
                    partnerOwner.setLastName(requireView().findViewById<DtacClearableEditText>(R.id.edit_last_name).text.toString())
                    partnerOwner.setIdCardNumber(
                        requireView().findViewById<DtacClearableEditText>(R.id.etIdCardNumber).text.toString().replace(" ", "")
                    )
                    partnerOwner.setActiveFlag("Y")
                    // The birth date is stored as the text shown on screen, as formatted by
                    // BirthDayFormatter, not from the birthDay object.
                    partnerOwner.setBirthDate(
                        requireView().findViewById<DtacFontTextView>(R.id.edit_birth_date).text.toString()
                    )
                    partnerOwner.setWorkPhone(requireView().findViewById<DtacClearableEditText>(R.id.edit_work_phone).text.toString())
                    // The mobile number has its formatting removed and is then normalized. The
                    // same value fills the contact's phone and mobile numbers below.
                    partnerOwner.setMobileNumber(
                        PhoneNumberFormatter.normalize(
                            PhoneNumberFormatter.unformat(requireView().findViewById<DtacClearableEditText>(R.id.etContactPhone).text.toString())
                        )
                    )
                }

                val partnerContact = retailerProfile.partnerContact
                if (partnerContact != null) {
                    // The first and last names are joined with a single space, so "Ann" and "Lee"
                    // become "Ann Lee".
                    val fullName = arrayOf(
                        requireView().findViewById<DtacClearableEditText>(R.id.edit_first_name).text.toString(),
                        requireView().findViewById<DtacClearableEditText>(R.id.edit_last_name).text.toString()
                    ).joinToString(" ")
                    partnerContact.setContactName(fullName)
                    partnerContact.setContactType("OWNER")
                    partnerContact.setPhoneNumber(PhoneNumberFormatter.normalize(PhoneNumberFormatter.unformat(requireView().findViewById<DtacClearableEditText>(R.id.etContactPhone).text.toString())))
                    partnerContact.setMobileNumber(PhoneNumberFormatter.normalize(PhoneNumberFormatter.unformat(requireView().findViewById<DtacClearableEditText>(R.id.etContactPhone).text.toString())))
                    partnerContact.setWorkPhone(requireView().findViewById<DtacClearableEditText>(R.id.edit_work_phone).text.toString())
                }

                val partnerErefillSim = retailerProfile.partnerErefillSim
                if (partnerErefillSim != null) {
                    partnerErefillSim.setFirstName(requireView().findViewById<DtacClearableEditText>(R.id.edit_first_name).text.toString())
                    partnerErefillSim.setLastName(requireView().findViewById<DtacClearableEditText>(R.id.edit_last_name).text.toString())
                }
            }

            // The result comes back through eventFetchBusinessType, which onStart routes to
            // navigateOnSuccess.
            viewModel.fetchBusinessTypes()
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.getResId())
        }
    }

    /**
     * The picker's month is passed as it is, and Android DatePicker months are zero-based (January
     * is 0). BirthDayCollection takes day, month and year in that order.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val newBirthDay = BirthDayCollection(day, month, year)
        this.birthDay = newBirthDay
        requireView().findViewById<DtacFontTextView>(R.id.edit_birth_date).setText("")
        requireView().findViewById<DtacFontTextView>(R.id.edit_birth_date).setText(
            BirthDayFormatter.format(newBirthDay)
        )
        requireView().findViewById<DtacFontTextView>(R.id.edit_birth_date).clearFocus()
    }

    /**
     * Only the negative (cancel) button is handled, and it just drops focus from the date field.
     */
    private fun onDateDialogButton(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            requireView().findViewById<DtacFontTextView>(R.id.edit_birth_date).clearFocus()
        }
    }

    /**
     * The picker reports a chosen date to this fragment's onDateSet, and its negative button is
     * replaced with the app's cancel label.
     */
    fun showDatePicker() {
        val datePickerDialog = DatePickerFactory.createDatePicker(context, this)
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_button)) { dialog, which ->
            onDateDialogButton(dialog, which)
        }
        datePickerDialog.show()
    }

    /**
     * The dialog is cancelable and is shown in the child fragment manager with no tag.
     */
    fun showProfileImageChooser() {
        val dialog = ConfirmDialogFragment.newInstance()
        dialog.setOkListener(DialogCallback(dialog))
        dialog.isCancelable = true
        dialog.show(childFragmentManager, null)
    }

    private fun onStatusChanged(status: StatusResource?) {
        updateLoadingState(status)
    }

    /**
     * Statuses other than LOADING and DISMISS, including null, are ignored.
     */
    fun updateLoadingState(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

    /**
     * Navigation happens only when the content is non-null, its status is SUCCESS and its data is
     * non-null. Otherwise, including when getContentIfNotHandled returns null, the fragment stays
     * on this step.
     */
    private fun navigateOnSuccess(resource: Resource<*>?) {
        val statusResource = resource?.getContentIfNotHandled()
        if (statusResource != null && statusResource.status == StatusResource.SUCCESS &&
            statusResource.data as StatusResource? != null
        ) {
            activityHost().replaceFragmentWithBackStack(
                RetailerInformationFragment.newInstance(),
                null
            )
        }
    }

    companion object {
        /**
         * The arguments bundle is empty, and nothing in this fragment reads it.
         */
        fun newInstance(): OnlineRegisterPersonalInfoFragment {
            val args = Bundle()
            val fragment = OnlineRegisterPersonalInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The cast throws if the fragment is detached or hosted by an activity of another type.
     */
    fun activityHost(): MrtrOnlineRegistrationActivity {
        return activity as MrtrOnlineRegistrationActivity
    }
}
