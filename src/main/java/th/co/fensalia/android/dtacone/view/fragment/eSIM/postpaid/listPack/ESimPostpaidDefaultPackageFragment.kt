/*
 * Shows a default postpaid eSIM package and lets the user accept it, open the full package list or
 * search for a package. The view model comes from the host activity, and its three live data
 * streams are observed on the view's lifecycle. A successful package-set load fills the package
 * card and stores the set for submission. Accepting sends that set to the view model; when the
 * selected package returns with a successful detail status, the package is recorded and the
 * mailing screen is pushed. View lookups go through a cache that is emptied when the view is
 * destroyed.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimPostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info.ESimPostpaidMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.InjectionComponent
import unnamed.appendDotDash
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextOrHide
import unnamed.setVisibilityByText

/**
 * The host must be an ESimActivity, because navigation and the search icon are reached through the
 * esimActivity cast.
 */
class ESimPostpaidDefaultPackageFragment : BaseFragment() {

  /**
   * Filled by the injector in onAttach, which runs before onCreate reads it.
   */
  @Inject
  lateinit var viewModelFactory: ESimPostpaidPackagesViewModelFactory

  private lateinit var viewModel: ESimPostpaidPackagesViewModel

  private lateinit var barNiceNumber: ConstraintLayout
  private lateinit var minPriceValue: DtacFontTextView
  private lateinit var packageListView: View
  /**
   * Only non-null views are stored, so a missing id is looked up again on every call.
   */
  private val viewCache = mutableMapOf<Int, View?>()
  /**
   * The last package set that loaded successfully; submitting does nothing until this is set.
   */
  private var packageSet: th.co.fensalia.android.dtacone.model.postpaid.PackageSet? = null

  override fun getScreenName(): String {
    return ESimPostpaidDefaultPackageFragment::class.java.name
  }

  // region [section] Companion
  companion object {
  }
  // endregion

  // region [section] Live cycle
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // Injection has to finish here, because onCreate builds the view model from viewModelFactory.
    DependencyInjector.get(activity, InjectionComponent::class.java).showPostpaidDefaultPackage(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view model is scoped to the host activity, so its state outlives this fragment being
    // replaced. If no activity is attached here, viewModel stays uninitialised and onViewCreated
    // throws.
    activity?.run {
      viewModel =
          ViewModelProvider(this, viewModelFactory).get(ESimPostpaidPackagesViewModel::class.java)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val view = inflater.inflate(R.layout.fragment_esim_postpaid_list_default_package, container, false)
    bindViews(view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
    bindSearchButton()
    // Observing with viewLifecycleOwner drops these observers when the view is destroyed, and
    // LiveData redelivers its latest value to a new view, so a recreated view is filled again.
    viewModel.packageSetLiveData.observe(viewLifecycleOwner, Observer { resource ->
      observePackageSet(resource)
    })
    viewModel.selectedPackageLiveData.observe(viewLifecycleOwner, Observer { resource ->
      observeSelectedPackage(resource)
    })
    viewModel.statusLiveData.observe(viewLifecycleOwner, Observer { resource ->
      observeStatus(resource)
    })
  }

  override fun onStart() {
    super.onStart()
    val vm = viewModel
    // The nice-number bar is shown only when isNiceNumber is exactly true; a null flag counts as
    // false.
    vm.barcodeResponse?.takeIf { it.isNiceNumber == true }?.let(::showBarcodeNiceNumber)
  }

  override fun onResume() {
    super.onResume()
    // Paired with onPause, so the shared search icon is visible only while this fragment is
    // resumed.
    esimActivity.setSearchIconVisible(true)
  }

  override fun onPause() {
    super.onPause()
    esimActivity.setSearchIconVisible(false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The request code must match the one passed to startActivityForResult in openSearchPackage.
    if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
      val response: PostpaidSearchPackageName? = data.getParcelableExtra("EXTRA_PACKAGE")
      response?.takeIf { it.code != null }?.run {
        // A result without a package code is ignored.
        viewModel.searchPackage(this.code!!)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The cached views belong to the destroyed hierarchy, so they must not be returned for the
    // next one.
    viewCache.clear()
  }
  // endregion

  // region [section] Observers
  private fun observePackageSet(resource: Resource<PostpaidPackageSetResponse>?) {
    // Only a successful status with a non-null package set updates the screen; other states leave
    // the earlier set and views as they are.
    resource?.status?.takeIf { it.state == StatusResource.SUCCESS }?.run {
      resource.data?.packageSet?.let { packageSet ->
        this@ESimPostpaidDefaultPackageFragment.packageSet = packageSet
        bindPackageDetails(packageSet)
      }
    }
  }

  private fun observeSelectedPackage(resource: Resource<th.co.fensalia.android.dtacone.model.postpaid.PackageSet>?) {
    // Unlike the package-set observer, this one checks detailStatus, not status.
    resource?.detailStatus?.takeIf { it.state == StatusResource.SUCCESS }?.run {
      resource.data?.let { package_ ->
        gotoMailing(package_)
      }
    }
  }
  // endregion

  // region [section] Event
  private fun observeStatus(resource: StatusResource?) {
    handleStatus(resource)
  }

  private fun submitSelectedPackage(v: View) {
    this.packageSet?.let {
      viewModel.submitPackageSet(it)
    }
  }

  private fun openAllPackages(v: View?) {
    // Pushed on the back stack, so pressing back returns to this screen.
    esimActivity.replaceFragmentWithBackStack(ESimPostpaidAllPackageFragment.create(), null)
  }

  private fun openSearchPackage(v: View?) {
    val intent = Intent(requireContext(), ESimPostpaidSearchPackageActivity::class.java)
    // The chosen package comes back through onActivityResult.
    startActivityForResult(intent, 12)
  }
  // endregion

  // region [section] Bind views
  private fun bindClickListeners() {
    // If a view id is not found, its listener is simply not set.
    findCachedView(R.id.layout_all_package)?.setOnClickListener {
      openAllPackages(it)
    }

    findCachedView(R.id.layout_submit_select_package)?.setOnClickListener {
      submitSelectedPackage(it)
    }
  }

  private fun bindSearchButton() {
    // The icon belongs to the activity, so each new view replaces the listener set by an earlier
    // one.
    esimActivity.icSearch.setOnClickListener {
      openSearchPackage(it)
    }
  }

  /**
   * Fills the package card row by row. Empty description strings are dropped, and each remaining
   * line gets the service-charge label, so ["A", "", "B"] becomes "label A\nlabel B". The casts
   * throw if a view id is missing from the layout.
   */
  private fun bindPackageDetails(packageSet: th.co.fensalia.android.dtacone.model.postpaid.PackageSet) {
    val hasDesc = packageSet.descriptions?.isNotEmpty() == true
    val hasName = packageSet.name?.isNotEmpty() == true

    // With no name and no descriptions, the whole card is hidden and the rows keep their earlier
    // content.
    if (!hasDesc && !hasName) {
      packageListView.makeGone()
      return
    }

    packageListView.makeVisible()

    // Package name
    val tvPackageName = findCachedView(R.id.package_list_tv_package_set_title) as DtacFontTextView
    tvPackageName setTextOrHide packageSet.name

    // Voice row
    val layoutVoice = findCachedView(R.id.voiceBox) as LinearLayout
    // Each row's container visibility follows its value text, separately from the value and unit
    // fields.
    layoutVoice.setVisibilityByText(packageSet.voice)
    val normalVoice = findCachedView(R.id.tvVoice) as DtacFontTextView
    normalVoice setTextOrHide packageSet.voice
    val voiceUnit = findCachedView(R.id.tvVoiceUnit) as DtacFontTextView
    voiceUnit setTextOrHide packageSet.voiceUnit

    // Data row
    val layoutNormalData = findCachedView(R.id.callBox) as LinearLayout
    layoutNormalData.setVisibilityByText(packageSet.data)
    val normalDataValue = findCachedView(R.id.tvData) as DtacFontTextView
    normalDataValue setTextOrHide packageSet.data
    val normalDataUnit = findCachedView(R.id.tvDataUnit) as DtacFontTextView
    normalDataUnit setTextOrHide packageSet.dataUnit

    // Wifi row
    val layoutHighSpeedData = findCachedView(R.id.wifiBox) as LinearLayout
    layoutHighSpeedData.setVisibilityByText(packageSet.wifi)
    val highSpeedValue = findCachedView(R.id.tvWifi) as DtacFontTextView
    highSpeedValue setTextOrHide packageSet.wifi
    val highSpeedUnit = findCachedView(R.id.tvWifiUnit) as DtacFontTextView
    highSpeedUnit setTextOrHide packageSet.wifiUnit

    // Storage row
    val layoutStorage = findCachedView(R.id.storeBox) as LinearLayout
    layoutStorage.setVisibilityByText(packageSet.storage)
    val storageValue = findCachedView(R.id.tvStorage) as DtacFontTextView
    storageValue setTextOrHide packageSet.storage
    val storageUnit = findCachedView(R.id.tvStorageUnit) as DtacFontTextView
    storageUnit setTextOrHide packageSet.storageUnit

    // Bill cycle row
    val layoutBillCycle = findCachedView(R.id.billBox) as LinearLayout
    layoutBillCycle.setVisibilityByText(packageSet.billCycle)
    val billCycleValue = findCachedView(R.id.tvBillCycle) as DtacFontTextView
    billCycleValue setTextOrHide packageSet.billCycle
    val billCycleUnit = findCachedView(R.id.tvBillCycleUnit) as DtacFontTextView
    billCycleUnit setTextOrHide packageSet.billCycleUnit

    // Service charges
    val descText = packageSet.descriptions
        ?.filter { it != "" }
        ?.joinToString(separator = "\n") {
          "${getString(R.string.label_service_charge)} $it"
        }
    (findCachedView(R.id.txtServiceChargeValue) as DtacFontTextView).text = descText

    // Regular price
    (findCachedView(R.id.tvRegularPrice) as DtacFontTextView).text = packageSet.price?.appendDotDash()
  }

  private fun bindViews(view: View) {
    // This included layout holds the whole package card and is the view hidden when there is
    // nothing to show.
    packageListView = view.findViewById(R.id.include)

    barNiceNumber = view.findViewById(R.id.bar_nicenumber)
    minPriceValue = view.findViewById(R.id.min_price_value1)
  }

  private fun showBarcodeNiceNumber(barcodeResponse: MrtrPostpaidValidateSimBarcodeResponse) {
    barNiceNumber.makeVisible()

    // For an amount of 1500, nicePrice has seven characters, so the colour span covers offsets 41
    // to 48 of the message.
    val nicePrice = "${barcodeResponse.amount} บ."
    val niceNumberMrtrText =
        "เบอร์สวยของท่าน สามารถสมัครแพ็กเกจมูลค่า $nicePrice ขึ้นไป "
    val niceNumberMrtrSpan = SpannableString(niceNumberMrtrText)
    // The span starts at a fixed offset into the message and spans exactly the length of
    // nicePrice, so it depends on the message prefix staying the same length.
    niceNumberMrtrSpan.setSpan(
        ForegroundColorSpan(Color.rgb(255, 217, 0)),
        41,
        41 + nicePrice.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    minPriceValue.text = niceNumberMrtrSpan
  }
  // endregion

  // region [section] Helpers

  private fun gotoMailing(packageSet: th.co.fensalia.android.dtacone.model.postpaid.PackageSet?) {
    // The service-charge text is built the same way as in bindPackageDetails, so the submitted
    // description matches what the card shows.
    packageSet?.let { pkg ->
      val serviceChargeText = pkg.descriptions
          ?.filter { it != "" }
          ?.joinToString(separator = "\n") { "${getString(R.string.label_service_charge)} $it" }

      // The set is recorded on the view model before the package is submitted.
      viewModel.selectPackageSet(pkg)
      // Null fields become empty strings, and switchOnReasonCode comes from the view model's
      // package group, defaulting to empty when either is null.
      viewModel.submitPackage(
          Package(code = pkg.code ?: "",
              name = pkg.name ?: "",
              description = serviceChargeText ?: "",
              switchOnReasonCode = viewModel.getPackageGroupCode()?.switchOnReasonCode ?: "")
      )
    }

    // The mailing screen is pushed whether or not a package was given.
    esimActivity.replaceFragmentWithBackStack(ESimPostpaidMailingFragment.create(), null)
  }

  /**
   * Statuses other than these two do nothing.
   */
  private fun handleStatus(result: StatusResource?) = when (result) {
    StatusResource.LOADING -> onDismiss()
    StatusResource.DISMISS -> onAction()
    else                   -> {}
  }

  /**
   * Throws if the fragment is detached or the host is not an ESimActivity.
   */
  private val esimActivity: ESimActivity
    get() = activity as ESimActivity

  // Looks up a view and keeps it in the cache
  private fun findCachedView(id: Int): View? {
    // Views are looked up from the fragment's current view; before onCreateView or after
    // onDestroyView, view is null and this returns null.
    return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
  }
  // endregion
}
