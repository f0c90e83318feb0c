/*
 * Runs the home screen of the customer enquiry flow inside CustomerEnquiryActivity: a one-item
 * menu list, a pull-to-refresh wrapper and, when customer info is already loaded, an embedded
 * CustomerEnquiry700MhzFragment. Dependencies are injected in onAttach, so the factories exist
 * when onCreate takes the three view models from the activity's scope, and those view models exist
 * before onViewCreated and onResume read them. The toolbar info icon opens a device and SIM
 * dialog, either at once from cached data or after a load whose Resource states drive the loading
 * indicator. A swipe refresh cancels and restarts the view models' requests, then stops the
 * spinner after a fixed delay.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.extension.view.createDeviceSimInfoDialog
import th.co.fensalia.android.dtacone.extension.view.setUpRecyclerView as setupRecyclerView
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfo
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.DependencyInjector
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.LinkageMenuAdapter
import unnamed.SubscriberInfoViewModelFactory
import unnamed.ViewUtils2
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * PreEnquiryContainerFragment - หน้าหลักของ Fragment Container
 *
 * ใช้ shared ViewModels จาก CustomerEnquiryActivity
 */
class PreEnquiryContainerFragment : BaseFragment() {


  /**
   * Filled by the inject call in onAttach; onCreate reads it, so it must not be touched earlier.
   */
  @Inject
  lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

  @Inject
  lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory

  @Inject
  lateinit var infoViewModelFactory: InfoAnalyticViewModelFactory

  // Shared ViewModels from Activity scope
  private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
  private lateinit var identityInfoViewModel: IdentityInfoViewModel
  private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

  /**
   * Holds the refresh timers; cleared, not disposed, in onDestroyView so the same container can
   * take subscriptions from a later view.
   */
  private var disposables = CompositeDisposable()

  /**
   * Bound in onViewCreated; reading any of these three views before then throws because they are
   * lateinit.
   */
  lateinit var menuListView: RecyclerView
  lateinit var swipeRefresh: DtacSwipeRefresh
  lateinit var frame700Mhz: FrameLayout

  companion object {
    fun newInstance(): PreEnquiryContainerFragment = PreEnquiryContainerFragment()
  }

  override fun getScreenName(): String = ""

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_pre_enquiry_container, container, false)

  /**
   * Runs after onCreate, so update700MhzInfo can already query subscriberInfoViewModel here.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)

    menuListView = view.findViewById(R.id.menuListView)
    swipeRefresh = view.findViewById(R.id.swipeRefresh)
    frame700Mhz = view.findViewById(R.id.frame700Mhz)

    // Each click passes the item's title string to onMenuItemSelected, which compares it with the
    // titles in getHomeMenuItems.
    val menuAdapter = LinkageMenuAdapter(getHomeMenuItems()) { onMenuItemSelected(it) }
    context?.setupRecyclerView(menuAdapter, menuListView)

    swipeRefresh.setColorSchemeResources(2131099820)
    swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
    setupToolbar()
    update700MhzInfo()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection happens in onAttach because super.onCreate and this class's onCreate come later
    // and need the factories.
    DependencyInjector.get(
      requireActivity(),
      CustomerEnquiryComponent::class.java
    ).inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Shared ViewModels — scope ตาม Activity lifecycle
    subscriberInfoViewModel = ViewModelProviders.of(
      requireActivity(),
      subscriberInfoViewModelFactory
    ).get(SubscriberInfoViewModel::class.java)

    identityInfoViewModel = ViewModelProviders.of(
      requireActivity(),
      identityInfoViewModelFactory
    ).get(IdentityInfoViewModel::class.java)

    infoAnalyticViewModel = ViewModelProviders.of(
      requireActivity(),
      infoViewModelFactory
    ).get(InfoAnalyticViewModel::class.java)

  }

  override fun onResume() {
    super.onResume()
    getEnquiryActivity()?.setInfoIconVisible(true)
    // viewLifecycleOwner outlives pause and resume, so the old observer is removed first; without
    // this, every resume would add one more callback for each icon update.
    subscriberInfoViewModel.iconInformation.removeObservers(viewLifecycleOwner)
    subscriberInfoViewModel.iconInformation.observe(viewLifecycleOwner) { simCount->
      onTabSelected(simCount)
    }
  }

  override fun onPause() {
    super.onPause()
    getEnquiryActivity()?.setInfoIconVisible(false)
  }

  override fun onDestroyView() {
    // Cancels a pending 800 ms timer so stopRefreshing does not reach swipeRefresh after the view
    // is gone.
    disposables.clear()
    super.onDestroyView()
  }

  private fun setupToolbar() {
    getEnquiryActivity()?.let { activity ->
      activity.getInfoIconView()?.setOnClickListener { onHomeClick() }
      activity.updateEsimButton()
    }
  }

  /**
   * The child fragment is added only when customer info is non-null; replace rather than add keeps
   * a single child in the frame when the view is rebuilt.
   */
  private fun update700MhzInfo() {
    val isEligible = subscriberInfoViewModel.getCustomerInfo() != null
    if (isEligible) {
      ViewUtils2.makeVisible(frame700Mhz)
      childFragmentManager.beginTransaction()
        .replace(R.id.frame700Mhz, CustomerEnquiry700MhzFragment.newInstance())
        .commit()
    } else {
      ViewUtils2.makeGone(frame700Mhz)
    }
  }

  private fun onMenuItemSelected(title: String) {
    // Only the "HOME" title from getHomeMenuItems has an action; any other title does nothing.
    when (title) {
      "HOME" -> (activity as CustomerEnquiryActivity).showExitConfirmDialog()
      else -> {}
    }
  }

  private fun onTabSelected(simCount: Int?) {
    // A null count from iconInformation leaves the current icon drawable unchanged.
    if (simCount != null) {
      getEnquiryActivity()?.setInfoIconDrawable(simCount)
    }
  }

  private fun onHomeClick() {
    // Cached device and SIM info opens the dialog straight away; otherwise the load's Resource
    // emissions go to handleSimResource, which shows the dialog on SUCCESS.
    if (subscriberInfoViewModel.getDeviceSimInfo() != null) {
      hideKeyboard()
      dismissLoading()
      val deviceSimInfo = subscriberInfoViewModel.getDeviceSimInfo()
      if (deviceSimInfo != null) {
        val dialog = getEnquiryActivity()?.createDeviceSimInfoDialog(
          deviceSimInfo.deviceInfo,
          deviceSimInfo.simInfo
        )
        dialog?.show()
      }
    } else {
      subscriberInfoViewModel.loadDeviceSimInfo(true).observe(viewLifecycleOwner) { res ->
        handleSimResource(res)
      }
    }
  }

  /**
   * Keyboard and loading are reset on every emission, so a LOADING then SUCCESS sequence shows the
   * spinner and then replaces it with the dialog.
   */
  private fun handleSimResource(res: Resource<DeviceSIMInfo>?) {
    if (res == null) return
    hideKeyboard()
    dismissLoading()
    when (res.status) {
      StatusResource.LOADING -> showLoading()
      StatusResource.SUCCESS -> {
        val deviceSimInfo = res.data as DeviceSIMInfo
        val dialog = getEnquiryActivity()?.createDeviceSimInfoDialog(
          deviceSimInfo.deviceInfo,
          deviceSimInfo.simInfo
        )
        dialog?.show()
      }
      StatusResource.ERROR -> {
        // On ERROR the loading indicator is also hidden, and the message text is shown only if the
        // Resource carries one.
        hideLoading()
        res.message?.let { showMessageText(it) }
      }
      else -> {}
    }
  }

  private fun onSwipeRefresh() {
    refreshViewModels()
    // The spinner stops after a fixed 800 ms, whether or not the restarted requests have finished.
    Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .subscribe { stopRefreshing() }
      .addTo(disposables)
  }

  /**
   * Cancels work still running in the three shared ViewModels, then asks anew for the balance,
   * segment and profile check the screen shows, and for the usage card's data while it is open.
   */
  private fun refreshViewModels() {
    // Cancelling first means replies to the earlier requests cannot arrive after the new ones and
    // overwrite their results.
    subscriberInfoViewModel.clearDisposables()
    identityInfoViewModel.cancelRequests()
    infoAnalyticViewModel.cancelRequests()
    subscriberInfoViewModel.callApiGetSubscriberNumberMainBalance()
    subscriberInfoViewModel.callApiGetSubscriberSegment()
    identityInfoViewModel.callPermitCheckIDNumberProfile()
    // Only an already expanded InfoAnalyticExpandView is told to expand again; a collapsed one is
    // left as it is.
    view?.findViewById<InfoAnalyticExpandView>(R.id.expandView)?.takeIf { it.isExpanded }?.setExpanded(true)
  }

  private fun stopRefreshing() {
    swipeRefresh.setRefreshing(false)
  }

  private fun getHomeMenuItems(): List<Pair<Int, String>> = listOf(
    2131231022 to "HOME"
  )

  /**
   * A safe cast, so callers get null and skip their work when the host is not a
   * CustomerEnquiryActivity.
   */
  private fun getEnquiryActivity(): CustomerEnquiryActivity? = activity as? CustomerEnquiryActivity
}
