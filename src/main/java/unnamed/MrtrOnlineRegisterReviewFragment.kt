/*
 * Shows a read-only review of the registration data held by the host activity's view model:
 * retailer and partner-owner details, addresses, commission type with its bank layouts, extra
 * photos in a grid, and the ID photo. Dependencies are injected in onAttach, the view is inflated
 * in onCreateView, and onViewCreated then fills the views and wires the next button. That button
 * opens the set-new-password fragment. Every view lookup goes through findCachedView, which
 * memoizes findViewById by id. The cache is emptied when the view hierarchy is destroyed, so a
 * recreated view never gets a stale view back.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineSetNewPasswordFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.model.online_register.additional_image.AdditionalImageItem

class MrtrOnlineRegisterReviewFragment : BaseFragment() {

    /**
     * The cast targets a non-null type, so this throws if the fragment is detached or hosted by
     * another activity class.
     */
    val registrationActivity: MrtrOnlineRegistrationActivity
        get() = activity as MrtrOnlineRegistrationActivity

    /**
     * Read anew through the host activity on each access. The fragment keeps no copy of the
     * registration state.
     */
    val viewModel: MrtrOnlineRegistrationViewModel
        get() = registrationActivity.viewModel

    /**
     * Maps view ids to views found by findCachedView. It is emptied in onDestroyView and onDestroy.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Reused across populateProfile calls: it is cleared and refilled with only the items that
     * have a photo before being handed to imageAdapter.
     */
    private val additionalImages = ArrayList<AdditionalImageItem>()

    /**
     * Set by the injection in onAttach, which runs before onViewCreated uses it.
     */
    @Inject
    lateinit var imageAdapter: ImageAdapter

    @Inject
    lateinit var bitmapUtil: BitmapUtil

    override fun getScreenName(): String {
        return "Online Register : review"
    }

    /**
     * Runs after onCreateView has returned, so the fragment's view property is set and
     * findCachedView can resolve ids. Fields are filled before the click listener is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateProfile()
        setupListeners()
    }

    /**
     * Drops the cached views of the destroyed hierarchy, so a later onCreateView does not get
     * lookups that point at the old views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Injection happens here, before any view callback, so imageAdapter and bitmapUtil are ready
     * by the time populateProfile runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, FragmentComponent::class.java).inject(this)
    }

    /**
     * The cast of a nullable lookup to a non-null type throws if btnNext is not in the inflated
     * layout.
     */
    fun setupListeners() {
        (findCachedView(R.id.btnNext) as DtacFontButton).setOnClickListener {
            onPasswordButtonClick(
                it
            )
        }
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mrtr_online_registration_review, container,false)
    }

    /**
     * The view argument is not used. Navigation goes through the host activity's back-stack helper
     * with a null second argument.
     */
    private fun onPasswordButtonClick(view: View) {
        registrationActivity.replaceFragmentWithBackStack(MrtrOnlineSetNewPasswordFragment.newInstance(), null)
    }

    @SuppressLint("SetTextI18n")
    fun populateProfile() {

        // When retailerProfile is null, this whole block is skipped and the fields keep their
        // layout defaults. The extra-photo and ID-photo sections below still run.
        viewModel.retailerProfile?.let {

            (findCachedView(R.id.tvCommissionMsisdn) as DtacFontTextView).text = it.comsnMsisdn?.let { msisdn -> PhoneNumberFormatter.format(msisdn) } ?: ""

            // Partner-owner fields are written only when the profile has a partner owner;
            // otherwise those views are left untouched.
            val partnerOwner = it.partnerOwner
            if (partnerOwner != null) {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvTaxIDPartnerOwner) as DtacFontTextView).text = partnerOwner.idCardNumber.capitalizeFirstLetter()
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvSurnamePartnerOwner) as DtacFontTextView).text = partnerOwner.lastName
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvNamePartnerOwner) as DtacFontTextView).text = partnerOwner.firstName
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvBirthDatePartnerOwner) as DtacFontTextView).text = partnerOwner.birthDate
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvNationalityPartnerOwner) as DtacFontTextView).text = partnerOwner.nationality ?: ""
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvOccupationPartnerOwner) as DtacFontTextView).text = partnerOwner.occupation
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvPhonePartnerOwner) as DtacFontTextView).text = partnerOwner.mobileNumber
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvHousePartnerOwner) as DtacFontTextView).text = partnerOwner.houseNo
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvBuildingPartnerOwner) as DtacFontTextView).text = partnerOwner.building
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvMooPartnerOwner) as DtacFontTextView).text = partnerOwner.moo
            }

            (findCachedView(R.id.tvPartnerName) as DtacFontTextView).text = it.partnerName
            (findCachedView(R.id.tvStoredValue) as DtacFontTextView).text = viewModel.storedValue
            (findCachedView(th.co.fensalia.android.dtacone.R.id.tvTypeSimSaleRtr) as DtacFontTextView).text = if (it.simFlag == "Y") getString(R.string.type_sim_sale) else getString(R.string.type_sim_register)
            // Overrides the text set on the line above. For example, simFlag "Y" with preSimRtr
            // "Y" ends up showing sim_pre, not type_sim_sale.
            if (it.preSimRtr == "Y") {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvTypeSimSaleRtr) as DtacFontTextView).text = getString(R.string.sim_pre)
            }

            // Copied to a local so the null check smart-casts it. With a null msisdn the field is
            // set to an empty string.
            val partnerErefillSim = it.partnerErefillSim
            if (partnerErefillSim != null) {
                val tvEasyRegisterSim = findCachedView(th.co.fensalia.android.dtacone.R.id.tvEasyRegisterSim) as DtacFontTextView
                tvEasyRegisterSim.text = partnerErefillSim.msisdn?.let { msisdn -> PhoneNumberFormatter.format(msisdn) } ?: ""
            }

            // Runs after the msisdn was written, so with storedRepositoryValue "Y" and
            // storedAccountKey "N" the field shows "-" whether or not a refill SIM exists.
            if (viewModel.storedRepositoryValue == "Y" && viewModel.storedAccountKey == "N") {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvEasyRegisterSim) as DtacFontTextView).text = "-"
            }

            (findCachedView(th.co.fensalia.android.dtacone.R.id.tvShopLocation) as DtacFontTextView).text =
                viewModel.shopAddress?.fullAddress ?: ""

            // A missing mail address or sameAsType becomes "", which falls to the else branch.
            // That branch shows the mail address's own fullAddress, which may be null. "SHOP"
            // reuses the shop address text instead.
            val mailAddressType = viewModel.mailAddress?.sameAsType ?: ""

            if (mailAddressType == "SHOP") {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvMailAddress) as DtacFontTextView).text = viewModel.shopAddress?.fullAddress
            } else {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvMailAddress) as DtacFontTextView).text = viewModel.mailAddress?.fullAddress
            }

            // Same rule as the mail address: only "SHOP" copies the shop address; anything else
            // shows the invoice address's own fullAddress.
            val invoiceAddressType = viewModel.invoiceAddress?.sameAsType ?: ""

            if (invoiceAddressType == "SHOP") {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvInvoiceAddress) as DtacFontTextView).text = viewModel.shopAddress?.fullAddress
            } else {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvInvoiceAddress) as DtacFontTextView).text = viewModel.invoiceAddress?.fullAddress
            }

            // Same rule for the shipping address.
            val shipAddressType = viewModel.shipAddress?.sameAsType ?: ""

            if (shipAddressType == "SHOP") {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvShipAddress) as DtacFontTextView).text = viewModel.shopAddress?.fullAddress
            } else {
                (findCachedView(th.co.fensalia.android.dtacone.R.id.tvShipAddress) as DtacFontTextView).text = viewModel.shipAddress?.fullAddress
            }

            // Each known payment type sets the type text and the visibility of all six layouts
            // explicitly, so calling this again with a different type leaves no stale layout
            // showing. Only "PAY_TYPE_CASH" shows the bank layouts and photo, and only
            // "PAY_TYPE_AIR" shows the online-commission layout. An unknown or null type changes
            // nothing.
            when (it.comsnPaymntType) {
                "PAY_TYPE_AIR" -> {
                    (findCachedView(th.co.fensalia.android.dtacone.R.id.tvCommissionType) as DtacFontTextView).text = getString(R.string.commission_airtime)

                    val layoutCommissionToOnline = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutCommissionToOnline) as ConstraintLayout
                    layoutCommissionToOnline.makeVisible()

                    val layoutBank = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBank) as ConstraintLayout
                    layoutBank.makeGone()

                    val layoutBankAccountNo = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankAccountNo) as ConstraintLayout
                    layoutBankAccountNo.makeGone()

                    val layoutBankAccountName = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankAccountName) as ConstraintLayout
                    layoutBankAccountName.makeGone()

                    val layoutBankBranch = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankBranch) as ConstraintLayout
                    layoutBankBranch.makeGone()

                    val layoutBookBankPhoto = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBookBankPhoto) as ConstraintLayout
                    layoutBookBankPhoto.makeGone()
                }
                "PAY_TYPE_CASH" -> {
                    (findCachedView(th.co.fensalia.android.dtacone.R.id.tvCommissionType) as DtacFontTextView).text = getString(R.string.commission_bank_account)

                    val layoutCommissionToOnline = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutCommissionToOnline) as ConstraintLayout
                    layoutCommissionToOnline.makeGone()

                    val layoutBank = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBank) as ConstraintLayout
                    layoutBank.makeVisible()

                    val layoutBankAccountNo = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankAccountNo) as ConstraintLayout
                    layoutBankAccountNo.makeVisible()

                    val layoutBankAccountName = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankAccountName) as ConstraintLayout
                    layoutBankAccountName.makeVisible()

                    val layoutBankBranch = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankBranch) as ConstraintLayout
                    layoutBankBranch.makeVisible()

                    val layoutBookBankPhoto = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBookBankPhoto) as ConstraintLayout
                    layoutBookBankPhoto.makeVisible()

                    // Here it is the activity, which shadows the profile. The bank account photo
                    // is loaded from "bank_account.jpg" with Glide's memory and disk caches
                    // bypassed, so a newly saved file is shown instead of a cached copy.
                    activity?.let {
                        Glide.with(it!!)
                            .load(bitmapUtil.loadBitmap("bank_account.jpg"))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(findCachedView(th.co.fensalia.android.dtacone.R.id.ivBankAwdPhoto) as RoundedImageView)
                    }

                }
                "NO_COMM" -> {

                    (findCachedView(th.co.fensalia.android.dtacone.R.id.tvCommissionType) as DtacFontTextView).text = getString(R.string.commission_not_need)

                    val layoutCommissionToOnline = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutCommissionToOnline) as ConstraintLayout
                    layoutCommissionToOnline.makeGone()

                    val layoutBank = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBank) as ConstraintLayout
                    layoutBank.makeGone()

                    val layoutBankAccountNo = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankAccountNo) as ConstraintLayout
                    layoutBankAccountNo.makeGone()

                    val layoutBankAccountName = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankAccountName) as ConstraintLayout
                    layoutBankAccountName.makeGone()

                    val layoutBankBranch = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBankBranch) as ConstraintLayout
                    layoutBankBranch.makeGone()

                    val layoutBookBankPhoto = findCachedView(th.co.fensalia.android.dtacone.R.id.layoutBookBankPhoto) as ConstraintLayout
                    layoutBookBankPhoto.makeGone()

                }
                else -> Unit
            }
        }

        // The section is shown only if at least one extra image item has a photo; otherwise the
        // whole layout is gone.
        if (viewModel.additionalImageItems.filter { it.isHavePhoto }.isNotEmpty()) {
            val layoutPhotoAdditional = findCachedView(R.id.layoutPhotoAdditional) as LinearLayoutCompat
            layoutPhotoAdditional.makeVisible()
            // Cleared before addAll so that repeated calls do not duplicate items.
            additionalImages.clear()
            additionalImages.addAll(viewModel.additionalImageItems.filter {
                it.isHavePhoto
            })

            // The adapter is put in non-editable mode because this screen only reviews the photos.
            imageAdapter.setItems(additionalImages)
            imageAdapter.setEditable(false)

            // A vertical grid of two columns, matching the span count passed to the spacing
            // decoration.
            val gridLayoutManager = GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false)
            val spacingItemDecoration = SpacingItemDecoration(requireActivity(), 2, 12, 8, 16);

            val rvAdditionalImages = findCachedView(R.id.rvAdditionalImages) as RecyclerView
            rvAdditionalImages.addItemDecoration(spacingItemDecoration)
            rvAdditionalImages.setLayoutManager(gridLayoutManager)
            rvAdditionalImages.setHasFixedSize(true)
            // Nested scrolling is off so the grid scrolls with its enclosing container instead of
            // on its own.
            rvAdditionalImages.setNestedScrollingEnabled(false)
            rvAdditionalImages.setAdapter(imageAdapter)
        } else {
            val layoutPhotoAdditional = findCachedView(R.id.layoutPhotoAdditional) as LinearLayoutCompat
            layoutPhotoAdditional.makeGone()
        }

        // The ID photo loads whether or not a profile exists. The placeholder is shown until the
        // image arrives, and both Glide caches are bypassed so the current "idcard.jpg" is read.
        Glide.with(this!!)
            .load(bitmapUtil.loadBitmap("idcard.jpg"))
            .skipMemoryCache(true)
            .placeholder(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_profile_placeholder))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(findCachedView(th.co.fensalia.android.dtacone.R.id.ivPhoto) as RoundedImageView)

    }

    /**
     * Called from both onDestroyView and onDestroy. Clearing an already empty map is harmless.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up in the fragment's root once and caches it by id
    fun findCachedView(id: Int): View? {
        // Example: the first call for btnNext misses, calls findViewById and stores the result, so
        // the second call returns the stored view. If the view is not created yet or the id is
        // absent, null is returned without caching, so a later call tries again.
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    /**
     * A second clear in case onDestroy is reached with entries still cached.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }

    companion object {
        /**
         * Sets an empty argument bundle; the screen reads all its data from the activity's view
         * model rather than from arguments.
         */
        fun newInstance(): MrtrOnlineRegisterReviewFragment {
            val args = Bundle()
            val fragment = MrtrOnlineRegisterReviewFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
