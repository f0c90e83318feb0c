/*
 * Shows a customer's usage analytics and package offers inside an expandable card, and lets the
 * user pick a postpaid upsell package. Expanding the card asks the activity-scoped
 * InfoAnalyticViewModel to load data usage, upsell offers and authorization. Observers registered
 * in onViewCreated react to each LiveData's LOADING, SUCCESS and ERROR states by toggling shimmers
 * and binding the result into views of an inner layout. Choosing an upsell offer runs a blocking
 * check whose result decides whether to show a message, ask for confirmation or move on to
 * ChangePackActivity.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.dpToPx
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.extension.view.showConfirmDialog
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_pack.OfferPackageData
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoModel
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import th.co.fensalia.android.dtacone.model.customerenquiry.OffersPackage
import th.co.fensalia.android.dtacone.util.enum_.SellingType
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType
import th.co.fensalia.android.dtacone.widget.TextViewTopLabelView
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.CheckBlockingPackageTypeResponse
import unnamed.ConfirmDialog
import unnamed.CustomerEnquiryComponent
import unnamed.Injector
import unnamed.InfoAnalyticViewModelFactory
import unnamed.OfferPackageAdapter
import unnamed.SubscriberInfoViewModelFactory
import unnamed.formatAmount
import unnamed.formatMessage
import unnamed.hideShimmerLayout
import unnamed.makeGone
import unnamed.makeVisible

/** Fragment that displays customer usage analytics and package offers. */
class PostInfoAnalyticFragment:
  BaseFragment(),
  InfoAnalyticExpandView.OnExpandedListener {

  private var isInitialized = false

  /**
   * Filled by the injection in onAttach, which the fragment lifecycle runs before onCreate reads
   * it.
   */
  @Inject
  lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory

  @Inject
  lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

  /**
   * Both view models are obtained with the activity as owner, so other fragments of the same
   * activity share them, including state such as selectedOffer.
   */
  private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel
  private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

  // Adapter
  private lateinit var packageAdapter: PackageAdapter

  // UI references
  private lateinit var infoAnalyticCardView: InfoAnalyticExpandView
  /**
   * All view references below point into the inner card layout and are assigned only in
   * onViewCreated; reading them earlier throws because they are lateinit.
   */
  private lateinit var shimmerFirstUsage: ShimmerFrameLayout
  private lateinit var shimmerSecondUsage: ShimmerFrameLayout
  private lateinit var shimmerUsageBehavior: ShimmerFrameLayout
  private lateinit var shimmerPackage: ShimmerFrameLayout
  private lateinit var shimmerPackageDownsell: ShimmerFrameLayout
  private lateinit var layoutVoiceInternetUsage: LinearLayout
  private lateinit var layoutRefillArpuUsage: LinearLayout
  private lateinit var layoutPackage: LinearLayout
  private lateinit var layoutPackageDownsell: LinearLayout
  private lateinit var layoutDownsellMessage: ConstraintLayout
  private lateinit var textViewNoPackageDownsell: DtacFontTextView
  private lateinit var textViewDownsellMessage: DtacFontTextView
  private lateinit var textViewNoPackage: DtacFontTextView
  private lateinit var packageListView: RecyclerView
  private lateinit var packageDownsellListView: RecyclerView
  private lateinit var packageDownsellLabel: DtacFontTextView
  private lateinit var bgNoPackage: LinearLayout
  private lateinit var bgNoPackageDownsell: LinearLayout
  private lateinit var textViewBehaviorUsage: DtacFontTextView
  private lateinit var imageViewArpu: ImageView
  private lateinit var textViewInternet: TextViewTopLabelView
  private lateinit var textViewVoiceCall: TextViewTopLabelView
  private lateinit var textViewArpu: TextViewTopLabelView
  private lateinit var buttonViewAll: DtacFontButton

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    infoAnalyticViewModel = ViewModelProviders.of(
      requireActivity(), infoAnalyticViewModelFactory
    ).get(InfoAnalyticViewModel::class.java)

    subscriberInfoViewModel = ViewModelProviders.of(
      requireActivity(), subscriberInfoViewModelFactory
    ).get(SubscriberInfoViewModel::class.java)

    packageAdapter = PackageAdapter(R.layout.item_post_upsell_package, listOf()) {}
    isInitialized = false
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Must run before super-class or onCreate code touches the injected factories.
    Injector.get(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_info_analytic, container, false)
  }

  override fun onExpandedChanged(view: View?, expanded: Boolean) {
    // Each expansion fires all three requests again; collapsing the card triggers nothing.
    if(expanded) {
      infoAnalyticViewModel.getPostpaidDataUsage()
      infoAnalyticViewModel.getOfferUpsell()
      infoAnalyticViewModel.checkAuthorizeByScreen()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    infoAnalyticCardView = view.findViewById(R.id.infoAnalyticCardView)
    // Inflated with attachToRoot false because the card receives it later through setInnerView,
    // after every observer is in place.
    val innerView = LayoutInflater.from(requireContext())
      .inflate(R.layout.item_info_analytic, infoAnalyticCardView, false)

    innerView.run {
      imageViewArpu = findViewById(R.id.imageViewArpu)
      textViewInternet = findViewById(R.id.textViewInternet)
      textViewVoiceCall = findViewById(R.id.textViewVoiceCall)
      textViewArpu = findViewById(R.id.textViewARPU)
      textViewNoPackageDownsell = findViewById(R.id.textViewNoPackageDownsell)
      textViewNoPackage = findViewById(R.id.textViewNoPackage)
      packageDownsellListView = findViewById(R.id.packageDownsellListView)
      layoutPackage = findViewById(R.id.layoutPackage)
      packageListView = findViewById(R.id.packageListView)
      bgNoPackage = findViewById(R.id.bgNoPackage)
      buttonViewAll = findViewById(R.id.buttonViewAll)
      shimmerFirstUsage = findViewById(R.id.shimmerFirstUsage)
      shimmerUsageBehavior = findViewById(R.id.shimmerUsageBehavior)
      layoutVoiceInternetUsage = findViewById(R.id.layoutVoiceInternetUsage)
      layoutRefillArpuUsage = findViewById(R.id.layoutRefillARPUUsage)
      textViewBehaviorUsage = findViewById(R.id.textViewBehaviorUsage)
      layoutPackageDownsell = findViewById(R.id.layoutPackageDownsell)
      textViewDownsellMessage = findViewById(R.id.textViewDownsellMessage)
      layoutDownsellMessage = findViewById(R.id.layoutDownsellMessage)
      bgNoPackageDownsell = findViewById(R.id.bgNoPackageDownsell)
      shimmerPackageDownsell = findViewById(R.id.shimmerPackageDownsell)
      shimmerSecondUsage = findViewById(R.id.shimmerSecondUsage)
      shimmerPackage = findViewById(R.id.shimmerPackage)
      packageDownsellLabel = findViewById(R.id.packageDownsellLabel)
    }

    infoAnalyticViewModel.offerUpsellResponseLiveData.observe(
      viewLifecycleOwner,
    ) {
      // A null event or a null response is ignored, so the views keep their current state.
      val response = it?.response ?: return@observe
      when (response.status) {
        StatusResource.LOADING -> {
          shimmerSecondUsage.startShimmer()
          shimmerPackage.startShimmer()
        }
        StatusResource.SUCCESS -> {
          shimmerSecondUsage.hideShimmerLayout()
          shimmerPackage.hideShimmerLayout()
          // The section becomes visible before the data is type-checked, so a payload that is not
          // DataUsageInfoModel leaves it shown but unbound.
          layoutRefillArpuUsage.makeVisible()
          val result = response.data as? DataUsageInfoModel ?: return@observe
          bindArpu(result)
          bindPackages(result)
          bindViewAllButton(result)
        }
        StatusResource.ERROR -> {
          shimmerSecondUsage.stopShimmer()
          shimmerPackage.stopShimmer()
        }
        else -> {
          shimmerSecondUsage.stopShimmer()
          shimmerPackage.stopShimmer()
        }
      }
    }

    infoAnalyticViewModel.offerDownsellResponseLiveData.observe(
      viewLifecycleOwner,
    ) {
      val response = it?.response ?: return@observe
      when (response.status) {
        StatusResource.LOADING -> {
          packageDownsellLabel.makeVisible()
          bgNoPackageDownsell.makeVisible()
          shimmerPackageDownsell.startShimmer()
        }
        StatusResource.SUCCESS -> {
          shimmerPackageDownsell.hideShimmerLayout()
          val result = response.data as? DataUsageInfoModel ?: return@observe
          // The message block is revealed only for a non-empty message, and then the list gets
          // 24dp of bottom padding to sit above it.
          if (result.downsellMessage.isNotEmpty()) {
            layoutDownsellMessage.visibility = View.VISIBLE
            textViewDownsellMessage.text = result.downsellMessage
            layoutPackageDownsell.setPadding(0, 0, 0, 24.dpToPx())
          }
          // Runs whether or not a message was shown.
          bindDownsellPackages(result)
        }
        StatusResource.ERROR -> {
          shimmerPackageDownsell.stopShimmer()
        }
        else -> {
          shimmerPackageDownsell.stopShimmer()
        }
      }
    }

    infoAnalyticViewModel.checkAuthorizeLiveData.observe(
      viewLifecycleOwner,
      Observer {
        val response = it?.response ?: return@Observer
        when(response.status) {
          // Loading shows the same downsell placeholder as the downsell observer's LOADING branch.
          StatusResource.LOADING -> {
            packageDownsellLabel.makeVisible()
            bgNoPackageDownsell.makeVisible()
            shimmerPackageDownsell.startShimmer()
          }
          StatusResource.SUCCESS -> {
            // no logic
          }
          // An authorization error hides the whole downsell section: label, placeholder, shimmer
          // and message.
          StatusResource.ERROR -> {
            packageDownsellLabel.makeGone()
            bgNoPackageDownsell.makeGone()
            shimmerPackageDownsell.makeGone()
            layoutDownsellMessage.makeGone()
          }
          else -> {}
        }
      }
    )

    infoAnalyticViewModel.dataUsageInfoResponseLiveData.observe(
      viewLifecycleOwner,
    ) {
      val response = it?.response ?: return@observe
      when (response.status) {
        StatusResource.LOADING -> {
          shimmerFirstUsage.startShimmer()
          shimmerSecondUsage.startShimmer()
          shimmerUsageBehavior.startShimmer()
        }
        StatusResource.SUCCESS -> {
          shimmerFirstUsage.hideShimmerLayout()
          shimmerSecondUsage.hideShimmerLayout()
          shimmerUsageBehavior.hideShimmerLayout()
          // A usage success reveals the voice/internet, ARPU and behavior sections together, even
          // if the cast below fails and nothing gets bound.
          layoutVoiceInternetUsage.makeVisible()
          layoutRefillArpuUsage.makeVisible()
          textViewBehaviorUsage.makeVisible()
          val result = response.data as? DataUsageInfoModel ?: return@observe
          bindUsageBehavior(result)
        }
        StatusResource.ERROR -> {
          shimmerFirstUsage.stopShimmer()
          shimmerSecondUsage.stopShimmer()
          shimmerUsageBehavior.stopShimmer()
        }
        else -> {
          shimmerFirstUsage.stopShimmer()
          shimmerSecondUsage.stopShimmer()
          shimmerUsageBehavior.stopShimmer()
        }
      }
    }

    infoAnalyticViewModel.selectUpSellPackageLiveData.observe(
      viewLifecycleOwner,
    ) {
      val response = it?.response ?: return@observe
      when (response.status) {
        StatusResource.LOADING ->
          showLoading()

        StatusResource.SUCCESS -> {
          hideLoading()
          // The payload goes untyped to handleBlockingState, which drops anything that is not a
          // CheckBlockingPackageTypeResponse.
          handleBlockingState(response.data)
        }

        StatusResource.ERROR -> {
          hideLoading()
          // The error code is read as an integer and passed to showMessageRes, which takes a
          // resource ID; a code of 0 shows nothing.
          response.errorCode?.toInt()?.let { message ->
            if (message != 0) {
              showMessageRes(message)
            }
          }
        }

        else -> {}
      }
    }

    infoAnalyticViewModel.navigateChangePackLiveData.observe(
      viewLifecycleOwner, EventObserver<OfferPackageData> { offerPackageData ->
        Intent(activity, ChangePackActivity::class.java).also {
          // The chosen offer travels to ChangePackActivity under the "offerListData" extra, and
          // the host activity is then finished, so going back does not return here.
          it.putExtra("offerListData", offerPackageData)
          startActivity(it)
          activity?.finish()
        }
      }
    )

    // Attaching the inner view and the expand listener last means no expansion can start loads
    // before the observers exist.
    infoAnalyticCardView.setInnerView(innerView)
    infoAnalyticCardView.setOnExpandedListener(this)
  }

  private fun bindArpu(item: DataUsageInfoModel) {
    val arpu = item.arpu
    val isArpuUp = item.isArpuUp
    if (isArpuUp) {
      imageViewArpu.setImageResource(R.drawable.ic_arpu_up)
    } else {
      imageViewArpu.setImageResource(R.drawable.ic_arpu_down)
    }
    // An empty ARPU shows the literal 0.00 and anything else goes through formatAmount, followed
    // by a space and a unit word; for example an empty value yields "0.00" plus the unit.
    textViewArpu.text = "${if (arpu.isNotEmpty()) arpu.formatAmount() else "0.00"} บาท"
  }

  private fun bindDownsellPackages(
    item: DataUsageInfoModel,
  ) {
    val packages = item.downsellOffers

    if (packages.isNotEmpty()) {
      bgNoPackageDownsell.makeGone()
      // The card's child count is the limited number of downsell offers plus PACKAGE_CHILD_COUNT;
      // for example, if takeMaxOffers keeps 3 offers the count is 3 + 7 = 10.
      infoAnalyticCardView.setChildItemCount(infoAnalyticViewModel.takeMaxOffers(packages).size + PACKAGE_CHILD_COUNT)
      packageDownsellListView.layoutManager = LinearLayoutManager(requireContext())
      packageDownsellListView.setHasFixedSize(true)
      // The list does not show the downsell offers themselves, only one summary Offer with code
      // "Downsell" and a localized label; tapping it opens the downsell shelf.
      packageDownsellListView.adapter = createOfferDownsellAdapter(
        listOf(
          Offer(
            code = "Downsell",
            totalData = getString(R.string.package_downsell_item)
          )
        )
      )
      layoutPackageDownsell.visibility = View.VISIBLE
      // Refreshing after the count and adapter change lets the expandable card take the new
      // content into account.
      infoAnalyticCardView.refresh()
    } else {
      showNoDownsellPackage()
    }
  }

  private fun bindPackages(
    item: DataUsageInfoModel
    ) {
    val packages = item.packageOffers

    if (packages.isNotEmpty()) {
      bgNoPackage.makeGone()
      val packagesLimit = infoAnalyticViewModel.takeMaxOffers(packages)
      // Extra child count is added only when takeMaxOffers dropped some offers, so room is left
      // for the View All button; with 8 offers limited to 3 the count is 3 + 7 = 10, and with 2
      // offers kept in full it is 2 + 0 = 2.
      val buttonPadding = if (packages.size > packagesLimit.size) VIEW_ALL_BUTTON_HEIGHT else 0
      infoAnalyticCardView.setChildItemCount(infoAnalyticViewModel.takeMaxOffers(packages).size + buttonPadding)
      packageListView.layoutManager = LinearLayoutManager(requireContext())
      packageListView.setHasFixedSize(true)
      // The adapter receives the full list and applies the limit itself, because its click handler
      // looks offers up by index in that full list.
      packageListView.adapter = createOfferPackageAdapter(packages)
      layoutPackage.visibility = View.VISIBLE
      infoAnalyticCardView.refresh()
    } else {
      showNoPackage()
    }
  }

  private fun bindViewAllButton(item: DataUsageInfoModel) {
    // The visibility is computed once and assigned, and a click listener is attached only when the
    // button ends up VISIBLE.
    getViewAllVisibility(item.packageOffers).also {
      buttonViewAll.visibility = it
    }.takeIf { it == View.VISIBLE }?.let {
      buttonViewAll.setOnClickListener {
        showFragment(ShelfPackageViewFragment(), "shelfPackageView")
      }
    }
  }

  private fun showNoDownsellPackage() {
    textViewNoPackageDownsell.text = getText(R.string.package_downsell_no_package)
    textViewNoPackageDownsell.makeVisible()
    bgNoPackageDownsell.makeVisible()
    // Unlike showNoPackage, this path also refreshes the card after changing its content.
    infoAnalyticCardView.refresh()
  }

  private fun showNoPackage() {
    textViewNoPackage.text = getText(R.string.package_no_package)
    textViewNoPackage.makeVisible()
    bgNoPackage.makeVisible()
  }

  private fun bindUsageBehavior(item: DataUsageInfoModel) {
    // Missing usage values fall back to "0" for voice and internet and "-" for behavior, so the
    // labels never show an empty number.
    val voiceMinutes = item.voiceMinutes.ifEmpty { "0" }
    val internetGb = item.internetGb.ifEmpty { "0" }
    val behaviorUsage = item.behaviorUsage.ifEmpty { "-" }

    textViewVoiceCall.text = "$voiceMinutes นาที"
    textViewInternet.text = "$internetGb GB"
    textViewBehaviorUsage.text = behaviorUsage
    // The usage response also re-binds ARPU, so whichever of the usage and upsell responses
    // arrives last sets the ARPU icon and text.
    bindArpu(item)
  }

  private fun handleBlockingState(state: Any?) {
    (state as? CheckBlockingPackageTypeResponse ?: return).let {
      when (it.type) {
        CheckBlockingPackageType.Blocking -> {
          // The blocking message joins the localized heading, the English description and the code
          // sequence in brackets; the failure report below uses the Thai description instead.
          showMessageText(
            getString(R.string.package_blocking)+"\n"+it.descriptionEnglish+ "[" + it.codeSequence + "]"
          )
          // The failure is reported only if the view model still holds a selected offer; otherwise
          // only the message is shown.
          infoAnalyticViewModel.selectedOffer?.let { offer ->
            infoAnalyticViewModel.callApiBuyOfferFail(offer, it.codeSequence, it.descriptionThai)
          }
        }
        CheckBlockingPackageType.Warning -> {
          val confirmDialog = ConfirmDialog.newInstance(
            title = getString(R.string.package_warning),
            message = it.descriptionThai + "[" + it.codeSequence + "]",
            positiveText = getString(R.string.change_package),
            negativeText = getString(R.string.cancel)
          )

          confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
              infoAnalyticViewModel.selectedOffer?.let { offer ->
                infoAnalyticViewModel.callApiBuyOfferFail(offer, it.codeSequence, it.descriptionThai)
              }
            }

            override fun onNegativeClick() {
              infoAnalyticViewModel.navigateToChangePack()
            }
          })

          // Pending fragment transactions are flushed before the dialog is shown; if the fragment
          // has no fragment manager, no dialog appears.
          fragmentManager?.let { manager ->
            manager.executePendingTransactions()
            confirmDialog.show(manager, null)
          }
        }
        // With no block or warning, the flow goes straight to the change-pack navigation, which
        // the navigateChangePackLiveData observer turns into starting ChangePackActivity.
        CheckBlockingPackageType.UnBlocking -> {
          infoAnalyticViewModel.navigateToChangePack()
        }
        else -> {}
      }
    }
  }

  private fun createOfferDownsellAdapter(packages: List<Offer>): OfferPackageAdapter {
    // The list is limited and mapped through the view model, so both adapters show at most what
    // takeMaxOffers returns.
    val limitedPkgs: List<Offer> = infoAnalyticViewModel.takeMaxOffers(packages)
    val items: List<OffersPackage> = infoAnalyticViewModel.mapToOffersPackages(limitedPkgs)

    // Every item click, whatever the item, opens the downsell shelf fragment.
    return OfferPackageAdapter(R.layout.item_upsell_downsell_package, items) {
      showFragment(ShelfDownSellPackageViewFragment(), "shelfDownsellPackageView")
    }
  }

  private fun createOfferPackageAdapter(packages: List<Offer>): OfferPackageAdapter {
    val limitedPkgs: List<Offer> = infoAnalyticViewModel.takeMaxOffers(packages)
    val items: List<OffersPackage> = infoAnalyticViewModel.mapToOffersPackages(limitedPkgs)

    // A click records interest first, then asks the user to confirm with the subscriber number and
    // package name filled into the message.
    return OfferPackageAdapter(R.layout.item_upsell_package_2, items) { packageGroup ->
      infoAnalyticViewModel.callApiExpressInterestOfferUpsell(packageGroup)
      val number = subscriberInfoViewModel.getFormattedSubscriberNumber()
      val name = packageGroup.name
      activity?.showConfirmDialog(title = getString(R.string.confirm_sell_title),
        message = formatMessage(getString(R.string.confirm_package_dialog_message), number, name)) {
        // On confirmation, the original Offer is found by the clicked item's index in the full
        // packages list, marked as Upsell and handed to the view model, which starts the blocking
        // check watched by selectUpSellPackageLiveData.
        packages[packageGroup.index].let {offer ->
          offer.sellingType = SellingType.Upsell
          infoAnalyticViewModel.onSelectPostpaidUpsellPackage(offer)
        }
      }?.show()
    }
  }

  /**
   * View All appears only when there are more offers than maxOfferCount; with a maxOfferCount of
   * 3, three offers give GONE and four give VISIBLE.
   */
  private fun getViewAllVisibility(packages: List<Offer>): Int {
    infoAnalyticViewModel.maxOfferCount.also { maxOfferCount ->
      return when {
        packages.isNullOrEmpty() || packages.size <= maxOfferCount -> View.GONE
        else -> View.VISIBLE
      }
    }
  }

  /**
   * Hides the keyboard and swaps the given fragment into scroll_view_container under the given
   * tag; when the fragment is detached from its activity, nothing happens.
   */
  fun showFragment(fragment: Fragment, tagName: String) {
    activity?.let {
      hideKeyboard()
      replaceFragment(it, R.id.scroll_view_container, fragment, tagName)
    }
  }

  companion object {
    /**
     * Both values are added to the card's child count, the first for the downsell section and the
     * second for the View All button.
     */
    private const val PACKAGE_CHILD_COUNT = 7
    private const val VIEW_ALL_BUTTON_HEIGHT = 7
  }

  override fun getScreenName(): String = ""

}
