/*
 * Runs the commission step of online registration: the user picks bank transfer (PAY_TYPE_CASH),
 * airtime to a mobile number (PAY_TYPE_AIR) or no commission (NO_COMM). The details are checked
 * and written into the retailer profile on the host activity's view model. Option taps go through
 * selectPaymentType, which keeps the paymentType field, the option styles, the visible section and
 * the profile type in step. A bank tap stores the bank's key, title and grid position in the view
 * model, and a camera capture saved as bank_account.jpg sets hasBankPhoto. onResume re-taps the
 * saved option, and submit validates the fields before saveProfile pushes the review screen.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.AdditionalPicture
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

/**
 * Also serves as the bank grid's selection listener, so taps in the adapter come back through
 * onBankSelected.
 */
class OnlineCommissionInfoFragment : BaseFragment(), BankAdapter.OnBankSelectedListener {
    /**
     * Holds PAY_TYPE_CASH, PAY_TYPE_AIR or NO_COMM once an option is tapped. Until then it is
     * null, and submit rejects that with the payment-type message.
     */
    private var paymentType: String? = null
    /**
     * Set when a bank photo is captured or found on disk, and cleared when a reset deletes it.
     * Submit requires it only for PAY_TYPE_CASH.
     */
    private var hasBankPhoto = false
    @Inject
    lateinit var bitmapUtil: BitmapUtil
    @Inject
    lateinit var fileUtil: FileUtil
    /**
     * True on a new instance, so the first setupViews clears the bank position and deletes any
     * leftover photo. saveProfile sets it false, so a later view rebuild on the same instance
     * keeps the bank choice and photo.
     */
    private var needsReset = true

    /**
     * Both getters cast the host activity, so this fragment only works inside
     * MrtrOnlineRegistrationActivity. Values written to this view model belong to the activity and
     * outlive this fragment's view.
     */
    private val viewModel: MrtrOnlineRegistrationViewModel
        get() = activityHost.viewModel

    private val activityHost
        get() = activity as MrtrOnlineRegistrationActivity

    private lateinit var bankAdapter: BankAdapter
    /**
     * Refilled from the online config on every setupViews, and the adapter is built over this same
     * list.
     */
    private val bankList = ArrayList<AdditionalPicture>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs at attach time because fileUtil is needed as soon as setupViews runs in
        // onViewCreated.
        DependencyInjector.get(activity, FragmentComponent::class.java).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(
                R.layout.fragment_mrtr_online_register_commission,
                container,
                false
        )
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Must run after setupViews: a reset there deletes the photo file first, so only a photo
        // kept across a rebuild is restored here.
        restoreBankPhotoState()
    }

    private fun setupViews() {
        // Only the exact flag "N" hides the airtime option. A null profile, a null flag or any
        // other value shows it.
        if (viewModel.retailerProfile?.dolFlag == "N") {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutComToOnline).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutComToOnline).visibility = View.VISIBLE
        }

        if (needsReset) {
            // retryCount holds the grid position of the chosen bank (see onBankSelected). Clearing
            // it makes PAY_TYPE_CASH fail validation until a bank is tapped again.
            viewModel.retryCount = null
            // A fresh visit never reuses an older bank photo: the file is deleted, hasBankPhoto is
            // cleared and the layout flips back to the capture prompt.
            if (fileUtil.hasFile("bank_account.jpg")) {
                hasBankPhoto = false
                fileUtil.deleteFile("bank_account.jpg")
                requireView().findViewById<ConstraintLayout>(
                    R.id.bank_info_photo_layout
                ).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(
                    R.id.bank_info_image_layout
                ).visibility = View.GONE
            }
        }

        loadProfileImage()

        requireView().findViewById<DtacFontButton>(
            R.id.commission_submit_button
        ).setOnClickListener { submit() }

        // The formatter watches the same mobile field it is attached to and reformats its text as
        // it changes.
        requireView().findViewById<DtacClearableEditText>(
            R.id.etMobileNumber
        ).addTextChangedListener(
            PhoneNumberFormatter2(
                requireView().findViewById<DtacClearableEditText>(
                    R.id.etMobileNumber
                )
            )
        )

        bankList.clear()
        // A null config or null bankInfo leaves the grid empty.
        viewModel.onlineConfig?.let { config ->
            config.bankInfo?.let { bankList.addAll(it) }
        }

        bankAdapter = BankAdapter(requireActivity(), bankList)
        bankAdapter.setListener(this)

        // Four columns, laid out vertically and not reversed.
        val layoutManager = GridLayoutManager(
            activity,
            4,
            GridLayoutManager.VERTICAL,
            false
        )

        val itemDecoration = SpacingItemDecoration(
            requireActivity(), 4,
            0, 0, 8
        )

        requireView().findViewById<RecyclerView>(
            R.id.commission_bank_list
        ).addItemDecoration(itemDecoration)

        requireView().findViewById<RecyclerView>(
            R.id.commission_bank_list
        ).layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(
            R.id.commission_bank_list
        ).setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(
            R.id.commission_bank_list
        ).isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(
            R.id.commission_bank_list
        ).adapter = bankAdapter

        // Thirteen characters is exactly the length of the mask below: 10 digits plus 3 dashes in
        // "999-9-99999-9".
        requireView().findViewById<DtacClearableEditText>(
            R.id.etBankAccountNumber
        ).filters = arrayOf(InputFilter.LengthFilter(13))

        ViewUtils.applyMask(
                requireView().findViewById<DtacClearableEditText>(
                R.id.etBankAccountNumber
        ), "999-9-99999-9")

        // All three option layouts route through selectPaymentType. restorePaymentSelection reuses
        // these listeners by calling performClick.
        requireView().findViewById<LinearLayoutCompat>(
            R.id.layoutComToBank
        ).setOnClickListener { selectPaymentType("PAY_TYPE_CASH") }

        requireView().findViewById<LinearLayoutCompat>(
            R.id.layoutComToOnline
        ).setOnClickListener { selectPaymentType("PAY_TYPE_AIR") }

        requireView().findViewById<LinearLayoutCompat>(
            R.id.layoutNoCom
        ).setOnClickListener { selectPaymentType("NO_COMM") }

        // The prompt and the shown image both open the camera for the same file name, so tapping
        // the image starts a retake.
        requireView().findViewById<ConstraintLayout>(
            R.id.bank_info_image_layout
        ).setOnClickListener { openCamera("bank_account.jpg") }

        requireView().findViewById<ConstraintLayout>(
            R.id.bank_info_photo_layout
        ).setOnClickListener { openCamera("bank_account.jpg") }
    }

    override fun getScreenName(): String {
        return "Online Register : Commission Infomation"
    }

    private fun loadProfileImage() {
        ProfileImageLoader.load(
            R.drawable.ic_default_profile_65,
            requireContext(),
            requireView().findViewById(R.id.ivProfilePicture)
        )
    }

    /**
     * Each branch checks in order and stops at the first failure. The ValidatedRuleException is
     * caught below and its string resource shown, so saveProfile runs only when every check
     * passes. For example, PAY_TYPE_CASH with a bank tapped but an empty account number shows
     * validation_required_bank_account_number and saves nothing.
     */
    private fun submit() {
        try {
            when (paymentType) {
                "NO_COMM" -> {
                    saveProfile()
                }

                "PAY_TYPE_AIR" -> {
                    // NO_COMM needs no input, while PAY_TYPE_AIR needs only a non-empty mobile
                    // number.
                    StringValidators.validateNotEmpty(
                        requireView().findViewById<DtacClearableEditText>(R.id.etMobileNumber).text.toString(),
                        R.string.validation_required_mobile_number
                    )
                    saveProfile()
                }

                "PAY_TYPE_CASH" -> {
                    // A null retryCount means no bank has been tapped since the last reset.
                    if (viewModel.retryCount == null) {
                        throw ValidatedRuleException(R.string.validation_required_bank_type)
                    }

                    StringValidators.validateNotEmpty(
                        requireView().findViewById<DtacClearableEditText>(R.id.etBankAccountNumber).text.toString(),
                        R.string.validation_required_bank_account_number
                    )
                    StringValidators.validateNotEmpty(
                        requireView().findViewById<DtacClearableEditText>(R.id.bank_account_name_input).text.toString(),
                        R.string.validation_required_bank_account_name
                    )
                    StringValidators.validateNotEmpty(
                        requireView().findViewById<DtacClearableEditText>(R.id.bank_name_input).text.toString(),
                        R.string.validation_required_bank_name
                    )
                    // The photo is checked last, after the bank and all three text fields.
                    if (!hasBankPhoto) {
                        throw ValidatedRuleException(R.string.validation_required_bank_photo)
                    }
                    saveProfile()
                }

                else -> throw ValidatedRuleException(R.string.validation_required_payment_type)
            }
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * With a null retailerProfile nothing is written, but the review screen is still pushed below.
     */
    private fun saveProfile() {
        viewModel.retailerProfile?.let {
            val mobileNumber = requireView().findViewById<DtacClearableEditText>(
                R.id.etMobileNumber
            ).text.toString()

            it.comsnPaymntType = paymentType

            // Only PAY_TYPE_AIR keeps a number, normalized and then formatted. Every other type
            // stores an empty string.
            it.comsnMsisdn = when (paymentType) {
                "PAY_TYPE_AIR" -> PhoneNumberFormat.format(
                    MobileNumberUtil.normalize(
                        mobileNumber
                    )
                )

                else -> ""
            }

            // The value is a pipe-separated list; PAY_TYPE_CASH adds BOOKBANK to the ID card.
            it.partnerDocumentCompleteDocList = when (paymentType) {
                "PAY_TYPE_CASH" -> "ID_CARD|BOOKBANK"
                else -> "ID_CARD"
            }

            val owner = it.partnerOwner

            // Non-bank types blank all five bank fields, so an account entered earlier does not
            // carry into the review. A type outside the three constants leaves the fields
            // untouched.
            owner?.let { owner ->
                when (paymentType) {
                    "NO_COMM", "PAY_TYPE_AIR" -> {
                        owner.bankAccountNumber = ""
                        owner.bankAccountName = ""
                        owner.bankName = ""
                        owner.bankKey = ""
                        owner.bankTitle = ""
                    }
                    "PAY_TYPE_CASH" -> {
                        owner.bankAccountNumber =
                            requireView().findViewById<DtacClearableEditText>(R.id.etBankAccountNumber).text.toString()
                        owner.bankAccountName =
                            requireView().findViewById<DtacClearableEditText>(R.id.bank_account_name_input).text.toString()
                        owner.bankName =
                            requireView().findViewById<DtacClearableEditText>(R.id.bank_name_input).text.toString()
                        // Key and title come from the last onBankSelected call, not from the text
                        // fields.
                        owner.bankKey = viewModel.storedKey
                        owner.bankTitle = viewModel.storedTitle
                    }
                    else -> {}
                }
            }
        }

        // Cleared before navigating, so returning to this instance keeps the bank position and
        // photo instead of resetting them.
        needsReset = false
        activityHost.replaceFragmentWithBackStack(
            MrtrOnlineRegisterReviewFragment
                .newInstance(), null
        )
    }

    /**
     * Hides the keyboard, sets paymentType and styles the three options so only the chosen one
     * looks selected. It then shows the detail section for that type and copies the choice into
     * the profile. Any other string changes no views and rewrites the current paymentType into the
     * profile.
     */
    private fun selectPaymentType(type: String) {
        hideKeyboard()

        when (type) {
            "PAY_TYPE_CASH" -> {
                paymentType = "PAY_TYPE_CASH"

                setSelectedStyle(
                    requireView().findViewById(R.id.layoutComToBank),
                    requireView().findViewById<ImageView>(R.id.ivComToBank),
                        requireView().findViewById(R.id.tvComToBank)
                )
                setUnselectedStyle(
                    requireView().findViewById(R.id.layoutComToOnline),
                        requireView().findViewById<ImageView>(R.id.ivComToOnline),
                        requireView().findViewById(R.id.tvComToOnline)
                )
                setUnselectedStyle(
                    requireView().findViewById(R.id.layoutNoCom),
                        requireView().findViewById<ImageView>(R.id.ivNoCom),
                        requireView().findViewById(R.id.tvNoCom)
                )

                // Re-select the previously chosen bank once the list has been laid out
                viewModel.retryCount?.toInt()?.let { position ->
                    Handler().postDelayed({
                        // findViewHolderForAdapterPosition returns null when that position has no
                        // bound holder, and then nothing is re-selected. The 1 ms post moves the
                        // lookup after the current message.
                        val viewHolder = requireView().findViewById<RecyclerView>(
                            R.id.commission_bank_list
                        ).findViewHolderForAdapterPosition(position)
                        if (viewHolder != null) {
                            val itemView = viewHolder.itemView
                            // performClick fires the item's click listener as a real tap would.
                            itemView.performClick()
                        }
                    }, 1)
                }

                // The bank option shows the bank section and hides the airtime number field. The
                // other two options hide the bank section.
                requireView().findViewById<LinearLayoutCompat>(
                    R.id.bank_info_layout
                ).visibility = View.VISIBLE
                requireView().findViewById<LinearLayoutCompat>(
                    R.id.cash_prepaid_airtime_msisdn_layout
                ).visibility = View.GONE
            }

            "PAY_TYPE_AIR" -> {
                paymentType = "PAY_TYPE_AIR"

                setUnselectedStyle(
                    requireView().findViewById(R.id.layoutComToBank),
                        requireView().findViewById<ImageView>(R.id.ivComToBank),
                        requireView().findViewById(R.id.tvComToBank)
                )
                setSelectedStyle(
                    requireView().findViewById(R.id.layoutComToOnline),
                        requireView().findViewById<ImageView>(R.id.ivComToOnline),
                        requireView().findViewById(R.id.tvComToOnline)
                )
                setUnselectedStyle(
                    requireView().findViewById(R.id.layoutNoCom),
                        requireView().findViewById<ImageView>(R.id.ivNoCom),
                        requireView().findViewById(R.id.tvNoCom)
                )

                requireView().findViewById<LinearLayoutCompat>(
                    R.id.bank_info_layout
                ).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(
                    R.id.cash_prepaid_airtime_msisdn_layout
                ).visibility = View.VISIBLE
            }

            "NO_COMM" -> {
                paymentType = "NO_COMM"

                setUnselectedStyle(
                    requireView().findViewById(R.id.layoutComToBank),
                        requireView().findViewById<ImageView>(R.id.ivComToBank),
                        requireView().findViewById(R.id.tvComToBank)
                )
                setUnselectedStyle(
                    requireView().findViewById(R.id.layoutComToOnline),
                        requireView().findViewById<ImageView>(R.id.ivComToOnline),
                        requireView().findViewById(R.id.tvComToOnline)
                )
                setSelectedStyle(
                    requireView().findViewById(R.id.layoutNoCom),
                        requireView().findViewById<ImageView>(R.id.ivNoCom),
                        requireView().findViewById(R.id.tvNoCom)
                )

                requireView().findViewById<LinearLayoutCompat>(
                    R.id.bank_info_layout
                ).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(
                    R.id.cash_prepaid_airtime_msisdn_layout
                ).visibility = View.GONE
            }
        }

        // Keeping the profile in step lets the next restorePaymentSelection re-apply this same
        // option.
        viewModel.retailerProfile?.comsnPaymntType = paymentType
    }

    /**
     * Stores the bank's title and key for saveProfile and its grid position in retryCount. That
     * position marks a bank as chosen for submit and lets selectPaymentType re-tap it later.
     */
    override fun onBankSelected(picture: AdditionalPicture, position: Int) {
        viewModel.apply {
            storedTitle = picture.title
            storedKey = picture.key
            retryCount = position
        }
    }

    /**
     * The selected look uses the selected background with a white icon and white text.
     * setUnselectedStyle below undoes it with the plain background and gray_bluish.
     */
    private fun setSelectedStyle(
        view: LinearLayoutCompat, icon: ImageView,
        text: TextView
    ) {
        view.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.btn_commission_option_selected
        )
        icon.setColorFilter(Color.WHITE)
        text.setTextColor(Color.WHITE)
    }

    private fun setUnselectedStyle(
        view: LinearLayoutCompat, icon: ImageView,
        text: TextView
    ) {
        view.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.btn_commission_option
        )
        icon.setColorFilter(ResourcesCompat.getColor(
            resources,
            R.color.gray_bluish,
            null
        ))
        text.setTextColor(ResourcesCompat.getColor(
            resources,
            R.color.gray_bluish,
            null
        ))
    }

    /**
     * Request code 10 must match the check in onActivityResult, or the captured photo is never
     * picked up.
     */
    private fun openCamera(cardType: String) {
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", cardType)
        startActivityForResult(intent, 10)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result with a non-null intent counts. A cancel leaves hasBankPhoto and the
        // shown layout as they were.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            hasBankPhoto = true
            data.getStringExtra("EXTRA_CARD_TYPE")

            // The image is always loaded by the fixed file name, not from anything in the returned
            // intent.
            loadBankImage(
                "bank_account.jpg",
                requireView().findViewById<RoundedImageView>(
                    R.id.ivBankAccountPhoto
                )
            )

            requireView().findViewById<ConstraintLayout>(
                R.id.bank_info_photo_layout
            ).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(
                R.id.bank_info_image_layout
            ).visibility = View.VISIBLE
        }
    }

    /**
     * Clears any earlier request on the view, then skips both the memory and disk caches. The
     * current file is read each time, even though a retake reuses the same name.
     */
    private fun loadBankImage(name: String, image: ImageView) {
        Glide.with(requireActivity())
                .clear(image)
        Glide.with(requireActivity())
                .load(bitmapUtil.imageUrl(name))
                .skipMemoryCache(true)
                .placeholder(
                        ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.ic_placeholder
                        )
                )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image)
    }

    /**
     * Runs on each view creation. If the file survived (no reset), it marks the photo present and
     * swaps to the image layout.
     */
    private fun restoreBankPhotoState() {
        if (fileUtil.hasFile("bank_account.jpg")) {
            hasBankPhoto = true
            loadBankImage(
                "bank_account.jpg",
                requireView().findViewById<RoundedImageView>(R.id.ivBankAccountPhoto)
            )
            requireView().findViewById<ConstraintLayout>(
                R.id.bank_info_photo_layout
            ).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(
                R.id.bank_info_image_layout
            ).visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every resume, including a return from the camera or the review screen, so the option
     * selection is re-applied each time.
     */
    override fun onResume() {
        super.onResume()

        restorePaymentSelection()
    }

    private fun restorePaymentSelection() {
        viewModel.apply {
            // A non-empty storedValue locks the mobile field to that value. Clearing it first and
            // then appending leaves exactly storedValue in the field.
            if (storedValue.isNotEmpty()) {
                requireView().findViewById<DtacClearableEditText>(R.id.etMobileNumber).setText("")
                requireView().findViewById<DtacClearableEditText>(R.id.etMobileNumber).append(storedValue)
                requireView().findViewById<DtacClearableEditText>(R.id.etMobileNumber).isEnabled = false
            }
        }

        // With no saved type the bank option is tapped. Otherwise the matching option is tapped,
        // and any unrecognised value also falls back to bank. For example, a saved "NO_COMM"
        // clicks layoutNoCom, and selectPaymentType hides both detail sections.
        if (viewModel.retailerProfile?.comsnPaymntType == null) {
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutComToBank).performClick()
        } else {
            viewModel.retailerProfile?.comsnPaymntType?.let { paymentType ->
                when (paymentType) {
                    "PAY_TYPE_AIR" -> requireView().findViewById<LinearLayoutCompat>(R.id.layoutComToOnline).performClick()
                    "NO_COMM" -> requireView().findViewById<LinearLayoutCompat>(R.id.layoutNoCom).performClick()
                    else -> requireView().findViewById<LinearLayoutCompat>(R.id.layoutComToBank).performClick()
                }
            }
        }
    }

    companion object Factory {
        /**
         * The arguments bundle is empty; the screen reads all its state from the activity's view
         * model.
         */
        fun newInstance(): OnlineCommissionInfoFragment {
            val fragment = OnlineCommissionInfoFragment()

            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }
}
