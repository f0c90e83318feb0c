/*
 * Edits an RTR's name and address, starting from the profile response passed in the fragment
 * arguments. After injection, the fragment fills the text fields and asks the address repository
 * to resolve the stored address. The results come back through showAddresses into
 * onAddressSelected, which also handles choices from the address dialog and keeps each chosen item
 * as the tag of its text view. Those tags are the shared state that the dialog, validation and
 * request building all read. The update button validates the input, asks for confirmation, then
 * sends the request; on success the activity is closed.
 */
package th.co.fensalia.android.dtacone.view.fragment.self_update

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressRequest
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileResponse
import th.co.fensalia.android.dtacone.presenter.self_update.UpdateRtrAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import unnamed.AddressRepository
import unnamed.AddressTagValidator
import io.reactivex.Observable
import unnamed.BaseFragment
import unnamed.CharacterFilters
import unnamed.CompositeDisposable2
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.NonBlankStringValidator
import unnamed.RequiredStringValidator
import unnamed.RtrProfileActivityInjector
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableTransformer
import com.jakewharton.rxbinding2.view.RxView
import unnamed.trimmedText

/**
 * Update address of an RTR.
 */
class UpdateRtrAddressFragment : BaseFragment(),
    AddressDialogFragment.Listener,
    UpdateRtrAddressPresenter.View,
    CustomDialogBoxConfirm.ConfirmListener<Void>,
    AddressRepository.AddressView,
    Runnable {

    companion object {
        fun newInstance(profileResponse: RtrProfileResponse?): UpdateRtrAddressFragment {
            return UpdateRtrAddressFragment().apply {
                arguments = Bundle().apply {
                    // Stores the whole profile response, which may be null, under this key;
                    // profileResponse reads the same key back.
                    putParcelable("EXTRA_RTR_PROVINCE", profileResponse)
                }
            }
        }
    }

    override fun getScreenName(): String =
        ""

    /**
     * Null when the host is a different activity, so the finish calls below then do nothing.
     */
    val rtrActivity: RtrProfileActivity? get() = activity as? RtrProfileActivity

    /**
     * requireArguments throws if the fragment was created without arguments, so instances must
     * come from newInstance.
     */
    val profileResponse: RtrProfileResponse? get() =
        requireArguments().getParcelable("EXTRA_RTR_PROVINCE")

    /**
     * Holds the four click subscriptions and is disposed in onDestroy.
     */
    val disposables = CompositeDisposable2()
    /**
     * Bound to the looper of the thread that creates the fragment; used only to post the delayed
     * finish.
     */
    val handler = Handler()

    @BindView(R.id.rtr_name_edit_text)
    lateinit var edtRtrName: EditText
    @BindView(R.id.rtr_code_edit_text)
    lateinit var edtRtrCode: EditText
    @BindView(R.id.edt_address_1)
    lateinit var edtAddress1: EditText
    @BindView(R.id.edt_address_2)
    lateinit var edtAddress2: EditText
    @BindView(R.id.txt_province)
    lateinit var tvProvince: TextView
    @BindView(R.id.txt_district)
    lateinit var tvDistrict: TextView
    @BindView(R.id.txt_sub_district)
    lateinit var tvSubDistrict: TextView
    @BindView(R.id.txt_postcode)
    lateinit var tvPostcode: TextView

    @Inject
    lateinit var presenter: UpdateRtrAddressPresenter

    @Inject
    lateinit var queryPresenter: AddressRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before attachView, because presenter and queryPresenter are lateinit
        // and would throw if read uninitialised.
        Injector.get(activity, RtrProfileActivityInjector::class.java)
            .injectUpdateRtrAddressFragment(this)
        presenter.attachView(this)
        queryPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_update_address, container, false)
        // Binding must happen before the calls below, since they all touch the lateinit views.
        ButterKnife.bind(this, view)
        populateFields()
        queryRtrInfo()
        subscribeProvinceClicks()
        subscribeDistrictClicks()
        subscribeSubDistrictClicks()
        subscribePostcodeClicks()
        return view
    }

    override fun onDestroy() {
        // Drops any pending delayed finish so run cannot fire after destruction.
        handler.removeCallbacks(this)
        disposables.dispose()
        super.onDestroy()
    }

    fun populateFields() {
        // Replaces any existing input filters on the name field with this single filter.
        edtRtrName.filters = arrayOf(CharacterFilters.getThaiTextFilter())
        edtRtrName.setText(profileResponse?.rtrInformation?.rtrName)
        edtRtrCode.setText(profileResponse?.rtrInformation?.rtrCode)
        edtAddress1.setText(profileResponse?.rtrInformation?.address1)
        edtAddress2.setText(profileResponse?.rtrInformation?.address2)
    }

    fun subscribeProvinceClicks() {
        disposables.add(
            RxView.clicks(tvProvince)
                .compose(debounceTransformer())
                .subscribe(
                    {
                        // Types 0 to 3 map to province, district, sub-district and postcode,
                        // following the order of these four subscriptions.
                        showAddressDialog(0)
                    },
                    {}
                )
        )
    }

    fun subscribeDistrictClicks() {
        disposables.add(
            RxView.clicks(tvDistrict)
                .compose(debounceTransformer())
                .subscribe(
                    {
                        showAddressDialog(1)
                    },
                    {}
                )
        )
    }

    fun subscribeSubDistrictClicks() {
        disposables.add(
            RxView.clicks(tvSubDistrict)
                .compose(debounceTransformer())
                .subscribe(
                    {
                        showAddressDialog(2)
                    },
                    {}
                )
        )
    }

    fun subscribePostcodeClicks() {
        disposables.add(
            RxView.clicks(tvPostcode)
                .compose(debounceTransformer())
                .subscribe(
                    {
                        showAddressDialog(3)
                    },
                    {}
                )
        )
    }

    /**
     * Looks up the address items of the stored RTR address; the results arrive in
     * [showAddresses].
     */
    fun queryRtrInfo() {
        val rtrInformation = profileResponse?.rtrInformation
        // With no stored information, no lookup runs and the address tags stay null until the user
        // picks from the dialog.
        if (rtrInformation != null) {
            // Missing parts are sent as empty strings rather than null.
            queryPresenter.searchAddresses(
                rtrInformation.province.orEmpty(),
                rtrInformation.district.orEmpty(),
                rtrInformation.subDistrict.orEmpty(),
                rtrInformation.postcode.orEmpty()
            )
        }
    }

    /**
     * Displays the address dialog fragment to allow user input.
     */
    fun showAddressDialog(addressType: Int) {
        // Passes the currently tagged province, district and sub-district items, which are null if
        // nothing has been chosen yet; the postcode item is not passed.
        val fragment: AddressDialogFragment =
            AddressDialogFragment.newInstance(
                addressType,
                provinceItem,
                districtItem,
                subDistrictItem
            )
        fragment.setListener(this)
        // If the fragment is detached, fragmentManager is null and no dialog is shown.
        fragmentManager?.let { fragment.show(it, null) }
    }

    /**
     * This will be invoked once the user selects an address from the dialog fragment.
     */
    override fun onAddressSelected(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?
    ) {
        // Province, district and sub-district must all be present, or nothing changes. For
        // example, a null sub-district leaves all four views as they were. A null postcode alone
        // clears the postcode text and tag.
        if (province != null && district != null && subDistrict != null) {
            tvProvince.text = province.value
            tvProvince.tag = province
            tvDistrict.text = district.value
            tvDistrict.tag = district
            tvSubDistrict.text = subDistrict.value
            tvSubDistrict.tag = subDistrict
            tvPostcode.text = postcode?.value
            tvPostcode.tag = postcode
        }
    }

    /**
     * This will be invoked once the address has been updated successfully.
     */
    override fun showAddressUpdated() {
        // Dismissing this dialog finishes the activity; otherwise the delayed post below does so
        // after 3000 ms.
        ErrorDialog2(context) { finishOnDismiss(this) }.apply {
            setMessage(getString(R.string.success_update_rtr_address))
            build()
            show()
        }
        // This fragment is the Runnable, so run() is what fires.
        handler.postDelayed(this, 3000)
    }

    @OnClick(R.id.btn_update_address)
    fun onClickUpdateAddress() {
        try {
            // The order of checks is name, then address1, then the address tags. The first failing
            // check throws, and its message resource is shown. address2 is not checked.
            val rtrAddressTag = RtrAddressTag(subDistrictItem, districtItem,
                provinceItem, postcodeItem)
            RequiredStringValidator().validate(rtrName)
            NonBlankStringValidator().validate(address1)
            AddressTagValidator().validate(rtrAddressTag)
            showConfirmDialog()
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    fun showConfirmDialog() {
        val confirmDialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setIconLayout(R.layout.layout_icon_check_warning)
            .setTitle(R.string.save_edit_address_title)
            .setMessage(R.string.save_edit_address_main_title)
            .setPositiveButton(R.string.save_edit_address_main_ok)
            .build()
        // Makes this fragment the dialog's target so the confirmation can reach onConfirm.
        confirmDialog.setTargetFragment(this, 0)
        fragmentManager?.let { confirmDialog.show(it, null) }
    }

    /**
     * This will be invoked once the user confirms changes of the address.
     */
    override fun onConfirm(requestCode: Int, data: Void?) {
        // Copies the tags into locals so that the null checks below apply to stable values.
        val sub = subDistrictItem
        val dist = districtItem
        val prov = provinceItem
        val post = postcodeItem

        // If any item or id is missing, nothing is sent and no message is shown.
        if (sub != null
            && dist != null
            && prov != null
            && post != null
            && sub.id != null
            && dist.id != null
            && prov.id != null
            && post.id != null) {
            // The ids are passed as sub-district, district, province, postcode, which is the
            // reverse of the on-screen order. Each id is converted with toInt().
            presenter.updateAddress(
                RtrAddressRequest(rtrName, address1, address2,
                sub.id!!.toInt(), dist.id!!.toInt(), prov.id!!.toInt(), post.id!!.toInt()
            ))
        }
    }

    override fun showErrorMessage(message: String) {

    }

    override fun onDialogDismiss(requestCode: Int) {

    }

    override fun showAddresses(addresses: List<AddressItemData>) {
        // Expects index 0 to 3 to be province, district, sub-district and postcode; a list shorter
        // than four makes get throw.
        onAddressSelected(addresses?.get(0), addresses?.get(1), addresses?.get(2),
            addresses?.get(3))
    }

    override fun showSingleAddress(addresses: List<AddressItemData>) {

    }

    override fun clearAddresses() {

    }

    /**
     * Reads the selection from the view's tag; as? yields null when the tag is unset or of another
     * type.
     */
    val provinceItem: AddressItemData? get() =
        tvProvince.tag as? AddressItemData

    val districtItem: AddressItemData? get() =
        tvDistrict.tag as? AddressItemData

    val subDistrictItem: AddressItemData? get() =
        tvSubDistrict.tag as? AddressItemData

    val postcodeItem: AddressItemData? get() =
        tvPostcode.tag as? AddressItemData

    /**
     * Read anew on every access, so it always reflects the current field content.
     */
    val rtrName: String get() =
        edtRtrName.trimmedText

    val address1: String get() =
        edtAddress1.trimmedText

    val address2: String get() =
        edtAddress2.trimmedText

    /**
     * Generic so it can be composed onto any click stream; the work is done in debounceInput.
     */
    fun <T> debounceTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { debounceInput(it) }

    /**
     * Posted with a delay after a successful update to close the screen.
     */
    override fun run() {
        // Does nothing when the host is not an RtrProfileActivity.
        rtrActivity?.finish()
    }

    override fun showLoadError() {

    }
}

/**
 * Called when the success dialog is dismissed.
 */
private fun finishOnDismiss(fragment: UpdateRtrAddressFragment) {
    fragment.rtrActivity?.finish()
}

/**
 * An item passes only after 50 ms without a newer one. For example, taps 30 ms apart yield one
 * event, 50 ms after the second tap. Timed debounce emits on RxJava's computation scheduler, so
 * observeOn returns to the main thread before views are touched or dialogs are shown.
 */
private fun <T> debounceInput(upstream: Observable<T>): ObservableSource<T> =
    upstream
        .debounce(50, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
