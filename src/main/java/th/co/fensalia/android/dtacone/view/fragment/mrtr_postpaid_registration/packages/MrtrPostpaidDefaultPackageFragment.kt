/*
 * Shows a default postpaid package for a registration flow and lets the user confirm it, browse
 * all packages or search for one. An activity-scoped packages view model supplies three observed
 * streams: the package set response, the selected package set and a loading status. The default
 * package from the response is cached in packageSet and drawn into the package card. Confirming
 * passes that cached set to selectPackageSet. A successful value on the selected-package-set
 * stream is stored on the host activity's registration view model, and then the mailing fragment
 * is pushed.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages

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
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.MrtrPostpaidPackagesViewModelFactory
import unnamed.MrtrPostpaidRegistrationView
import unnamed.appendDotDash
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextOrHide
import unnamed.setVisibilityByText

/**
 * Must be hosted by MrtrPostpaidRegistrationActivity, because the registrationActivity getter
 * casts the activity to that type without a check.
 */
public class MrtrPostpaidDefaultPackageFragment : BaseFragment() {
   private lateinit var minPriceValue1: DtacFontTextView
   private lateinit var barNiceNumber: ConstraintLayout
   private lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel
   /**
    * Lateinit and read in onCreate, so it has to be assigned before onCreate runs; onAttach's
    * Injector call comes earlier in the lifecycle.
    */
   lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory
   lateinit var cvPackageList: View
   /**
    * Filled only by handlePostpaidPackageSetResource, so confirming does nothing until a default
    * package has arrived.
    */
   private var packageSet: PackageSet? = null

   /**
    * Reads the status through getIfNotHandled. A null there, or any non-SUCCESS status, falls into
    * the empty branch. A SUCCESS with null data is also ignored.
    */
   private fun handlePackageSetResult(resource: Resource<PackageSet?>?){
      when (resource?.getIfNotHandled()?.status) {
         StatusResource.SUCCESS -> {
            val packageSet = resource?.data
            if (packageSet != null) {
               gotoMailing(packageSet)
            }
         }

         else -> {

         }
      }
   }
   /**
    * Even when packageSet is null, the mailing fragment is still pushed; only the registration
    * view model updates are skipped.
    */
   private fun gotoMailing(packageSet : PackageSet?){
      if (packageSet != null) {
         // Drops blank items, prefixes each one with the character_multiply string and joins them
         // with newlines. For example, items A, "" and B become two lines, "× A" and "× B", where
         // × is that string.
         val component = packageSet.items
            ?.filter { component -> component != "" }
            ?.joinToString("\n") { component -> "${getString(R.string.character_multiply)} $component" }
         // The whole set is stored first. Then a Package is built from its id, name, joined items
         // and the group's switchOnReasonCode, and any null field becomes an empty string.
         registrationViewModel.setPackageSet(packageSet)
         registrationViewModel.setSelectedPackage(
            Package(
               packageSet.id ?: "",
               packageSet.name ?: "",
               component ?: "",
               viewModelPackages.getPackageGroupCode()?.switchOnReasonCode ?: "")
         )
      }
      // The null argument is passed straight through, and the fragment is added with a back stack
      // entry, so back returns to this screen.
      registrationActivity.replaceFragmentWithBackStack(
         MrtrPostpaidMailingFragment.newInstance(),
         null
      )
   }

   /**
    * Re-read on every access from the host activity, so this fragment keeps no reference to it
    * after detach.
    */
   private val registrationViewModel: MrtrPostpaidRegistrationViewModel
      get() {
         return registrationActivity.viewModel
      }

   private val registrationActivity: MrtrPostpaidRegistrationActivity
      get() = (activity as MrtrPostpaidRegistrationActivity)

   companion object

   private fun onStatusChanged(status : StatusResource?) {
      handleStatus(status)
   }

   /**
    * Only LOADING and DISMISS change the loading indicator; every other status is ignored.
    */
   private fun handleStatus(status: StatusResource?) {
      when (status) {
         StatusResource.LOADING -> showLoading()
         StatusResource.DISMISS -> dismissLoading()
         else -> {}
      }
   }

   override fun onAttach(activity: Activity) {
      super.onAttach(activity)
      Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showDefaultPackageFragment(this)
   }

   /**
    * The view model is scoped to the activity, so other fragments of the same activity that ask
    * for it get the same instance and state.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      activity?.let {
         viewModelPackages  =   ViewModelProviders.of(it, factoryViewModelPackages).get(
            MrtrPostpaidPackagesViewModel::class.java)
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_default_package, container, false)
      bindViews(view)
      return view
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      bindClickListeners()
      bindSearchListener()
   }

   /**
    * Observers are bound to viewLifecycleOwner, so they stop delivering when the view is
    * destroyed.
    */
   override fun onStart() {
      super.onStart()
      // The nice-number bar is shown only when isNiceNumber is exactly true; false or a null
      // response leaves it in its layout default.
      val json =   viewModelPackages.getValidateSimBarcodeResponse()
      if (json?.isNiceNumber == true) {
         showNiceNumber(json)
      }
      viewModelPackages.getPackageSetResponse().observe(viewLifecycleOwner){
         handlePostpaidPackageSetResource(it)
      }

      viewModelPackages.getSelectedPackageSet().observe(viewLifecycleOwner){
         handlePackageSetResult(it)
      }
      viewModelPackages.getLoadingStatus().observe(viewLifecycleOwner) {
         onStatusChanged(it)
      }
   }

   /**
    * Only the defaultPackage of a successful response is used. It is both cached for confirm and
    * drawn, and a null default leaves the previous card untouched.
    */
   private fun handlePostpaidPackageSetResource(resource: Resource<PostpaidPackageSetResponse?>?) {
      resource?.getIfNotConsumed()?.let {
         when (it.status) {
            StatusResource.SUCCESS -> {
               val data = resource.data
               if (data != null) {
                  data.defaultPackage?.let {
                     packageSet = it
                     bindPackageSet(it)
                  }
               }
            }

            else -> {}
         }
      }
   }


   override fun onResume() {
      super.onResume()

      // The search icon lives on the activity, so it is shown while this fragment is resumed and
      // hidden again in onPause.
      registrationActivity.setSearchIconVisible(true)
   }

   override fun onPause() {
      super.onPause()

      registrationActivity.setSearchIconVisible(false)
   }
   private fun showNiceNumber(mrtrGetJsonsSimNiceNumberResponse: MrtrPostpaidValidateSimBarcodeResponse?){
      barNiceNumber.makeVisible()
      // from is the price followed by a space and two characters. A minPrice of 299 gives a
      // 6-character from, so the span runs from 41 to 47 and covers exactly from.
      val from = "${mrtrGetJsonsSimNiceNumberResponse?.minPrice} \u0e1a."
      val to = "\u0e40\u0e1a\u0e2d\u0e23\u0e4c\u0e2a\u0e27\u0e22\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19 \u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e21\u0e31\u0e04\u0e23\u0e41\u0e1e\u0e47\u0e01\u0e40\u0e01\u0e08\u0e21\u0e39\u0e25\u0e04\u0e48\u0e32 " + from + " \u0e02\u0e36\u0e49\u0e19\u0e44\u0e1b "
      val style = SpannableString(to)
      // The price follows the 41-character lead text and is highlighted in yellow
      style.setSpan(ForegroundColorSpan(Color.rgb(255, 217, 0)), 41, 40 + from.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      minPriceValue1.text = style
   }

   /**
    * Must run before onViewCreated and onStart, which use these lateinit views.
    */
   private fun bindViews(view: View){
      barNiceNumber = view.findViewById(R.id.bar_nicenumber)
      minPriceValue1 = view.findViewById(R.id.min_price_value1)
      cvPackageList = view.findViewById(R.id.include)
   }
   private fun bindClickListeners(){
      // Views are looked up through requireView(), so this only works between onCreateView and
      // onDestroyView.
      requireView().findViewById<RelativeLayout>(R.id.package_list_btn_select)?.setOnClickListener { view ->
         onConfirmClick(view)
      }
      requireView().findViewById<LinearLayout>(R.id.all_package)?.setOnClickListener { view ->
         onAllPackagesClick(view)
      }
   }

   private fun bindSearchListener(){
      // Replaces any click listener already on the activity's search icon.
      registrationActivity.icSearch.setOnClickListener {
         onSearchClick(it)
      }
   }


   private fun onConfirmClick(view: View): Unit {
      packageSet?.let {
         viewModelPackages.selectPackageSet(it)
      }
   }

   private fun onAllPackagesClick(view: View) {
      registrationActivity.replaceFragmentWithBackStack(
         MrtrPostpaidAllPackageFragment.newInstance(),
         null
      )
   }

   private fun onSearchClick(view : View) {
      val intent = Intent(requireContext(), MrtrPostpaidSearchPackageActivity::class.java)
      // Request code 12 has to match the check in onActivityResult.
      startActivityForResult(intent, 12)
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Needs all three conditions: the matching request code, RESULT_OK and non-null data. A
      // missing extra or a null name starts no search.
      if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
         val searchPackage = data.getParcelableExtra<PostpaidSearchPackageName>("EXTRA_PACKAGE")
         searchPackage?.name?.let {
            viewModelPackages.searchPackageSet(it)
         }
      }
   }

   override fun getScreenName(): String {
      return ""
   }

   /**
    * A set with null or empty items and also a null or empty name hides the whole card and skips
    * all binding.
    */
   private fun bindPackageSet(it: PackageSet) {
      if (it.items.isNullOrEmpty() && it.name.isNullOrEmpty()) {
         cvPackageList.makeGone()
         return
      }
      cvPackageList.makeVisible()
      requireView().findViewById<DtacFontTextView>(R.id.package_list_tv_package_set_title).setTextOrHide(it.name)
      // Each box is shown or hidden from its value text, while the value and unit labels hide
      // themselves on their own.
      requireView().findViewById<LinearLayout>(R.id.voiceBox).setVisibilityByText(it.voice)
      requireView().findViewById<DtacFontTextView>(R.id.tvVoice).setTextOrHide(it.voice)
      requireView().findViewById<DtacFontTextView>(R.id.tvVoiceUnit).setTextOrHide(it.voiceUnit)
      requireView().findViewById<LinearLayout>(R.id.callBox).setVisibilityByText(it.data)
      requireView().findViewById<DtacFontTextView>(R.id.tvData).setTextOrHide(it.data)
      requireView().findViewById<DtacFontTextView>(R.id.tvDataUnit).setTextOrHide(it.dataUnit)
      requireView().findViewById<LinearLayout>(R.id.wifiBox).setVisibilityByText(it.wifi)
      requireView().findViewById<DtacFontTextView>(R.id.tvWifi).setTextOrHide(it.wifi)
      requireView().findViewById<DtacFontTextView>(R.id.tvWifiUnit).setTextOrHide(it.wifiUnit)
      requireView().findViewById<LinearLayout>(R.id.storeBox).setVisibilityByText(it.storage)
      requireView().findViewById<DtacFontTextView>(R.id.tvStorage).setTextOrHide(it.storage)
      requireView().findViewById<DtacFontTextView>(R.id.tvStorageUnit).setTextOrHide(it.storageUnit)
      requireView().findViewById<LinearLayout>(R.id.billBox).setVisibilityByText(it.billCycle)
      requireView().findViewById<DtacFontTextView>(R.id.tvBillCycle).setTextOrHide(it.billCycle)
      requireView().findViewById<DtacFontTextView>(R.id.tvBillCycleUnit).setTextOrHide(it.billCycleUnit)

      // Uses the same filtering and joining as gotoMailing, so the card shows the same text that
      // is stored in the selected Package.
      val component = it.items
         ?.filter { component -> component != "" }
         ?.joinToString("\n") { component -> "${getString(R.string.character_multiply)} $component" }
      requireView().findViewById<DtacFontTextView>(R.id.tvDescription).text = component
      // A null fee is turned into an empty string before appendDotDash is applied.
      requireView().findViewById<DtacFontTextView>(R.id.package_list_tv_price).text = it.fee.orEmpty().appendDotDash()
   }


}
