/*
 * Loads eSIM SKU package groups from the ESimViewModel held by the host ESimActivity and shows
 * each subgroup as a tabbed ViewPager page of PackageCardFragment, with pull-to-refresh and an
 * error dialog that offers a retry. The observers bound in onViewCreated drive the screen: a SKU
 * response rebuilds the pager, a nested numbers success pushes ESimSelectNumberFragment, and
 * status changes are routed to onDismiss or onAction. selectMemberPackage stores the chosen
 * package and then requests numbers, and that request's success triggers the navigation.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.esim.JsonMemberPackageItem
import th.co.fensalia.android.dtacone.model.esim.PackageSubGroupItem
import th.co.fensalia.android.dtacone.model.esim.SIMSKUResponse
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimSelectNumberFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayoutCustomView

class ESimSelectSKUFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener {

  private lateinit var cardAdapter: CardPagerAdapter

  companion object {
    fun newInstance() = ESimSelectSKUFragment().apply {
      arguments = Bundle()
    }
  }

  /**
   * The cast throws if the host is not ESimActivity, and the view model lives on that activity, so
   * its data outlives this fragment's view.
   */
  fun getESimActivity() = activity as ESimActivity

  fun getViewModel(): ESimViewModel {
    return this.getESimActivity().eSimViewModel

  }

  override fun getScreenName(): String {

    return ESimSelectSKUFragment::class.java.getName()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_esim_select_sku, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The adapter has to exist before the observers are bound, because a replayed SUCCESS value
    // reads cardAdapter right away.
    setupCardAdapter()
    bindObservers()
    // If the shared view model already holds a response, no fetch is made and the observer redraws
    // from that cached value.
    loadSkuIfNeeded()

  }

  override fun onRefresh() {
    // A pull-to-refresh always refetches, whatever is cached.
    getViewModel().getSIMSKU()
  }

  private fun loadSkuIfNeeded() {
    if (getViewModel().getSIMSKUResponse.value == null) {
      getViewModel().getSIMSKU()
    }
  }

  fun showErrorDialog(code: String) {

    // The timestamp uses the day-month-year hour:minute pattern in the device locale and appears
    // in the dialog body with the user code and error code.
    val currentDateTime = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())
    val userCode = getViewModel().getUserCode()

    // The positive button pops the back stack, and the negative button retries the SKU request.
    val dialog = ConfirmDialog.newInstance(
        title = "ไม่สามารถดึงข้อมูลแพ็กเกจ ESIM ได้ในขณะนี้ กรุณาลองใหม่อีกครั้งค่ะ",
        message = "วันที่ $currentDateTime\nUser: $userCode\ncode: $code",
        positiveText = getString(R.string.bdl_ok),
        negativeText = getString(R.string.pos_confirm_retry)
    ).apply {
      setListener(object : ConfirmDialog.ConfirmListener {
        override fun onPositiveClick() {
          fragmentManager?.popBackStack()
        }

        override fun onNegativeClick() {
          this@ESimSelectSKUFragment.getViewModel().getSIMSKU()
        }

      })
    }

    fragmentManager?.let {
      // Pending fragment transactions are flushed first, so the dialog is shown against an
      // up-to-date manager state.
      it.executePendingTransactions()
      dialog.show(it, null)
    }
  }

  private fun handleStatus(nestedResource: StatusResource?) {
    // Only LOADING goes to onDismiss; DISMISS, every other status and null all go to onAction.
    when (nestedResource) {
      StatusResource.LOADING -> {
        onDismiss()
      }
      StatusResource.DISMISS -> {
        onAction()
      }
      else -> {
        onAction()
      }
    }

  }

  private fun bindObservers() {


    requireView().findViewById<DtacSwipeRefresh>(R.id.swipeRefreshLayout).setOnRefreshListener(this)

    // Observing with the view lifecycle owner ties these observers to the view, so they are
    // removed in onDestroyView.
    getViewModel().getSIMSKUResponse.observe(this.getViewLifecycleOwner(),
        Observer { resource ->
          if (resource == null) {
            return@Observer
          }
          when (resource.status) {
            StatusResource.LOADING -> {
              requireView().findViewById<DtacSwipeRefresh>(R.id.swipeRefreshLayout).setRefreshing(true)
            }
            StatusResource.SUCCESS -> {
              val skuResponse = resource.data
              val packageGroup = skuResponse?.packageGroup
              val packageSubGroups = packageGroup?.packageSubGroup
              // Clearing first stops a refresh from appending a second copy of every tab.
              cardAdapter.clear()
              if (packageSubGroups != null) {
                for (group in packageSubGroups) {
                  // A null subgroup name becomes "" in the TabPackage, but addFragment below still
                  // receives the raw, possibly null, name as the title.
                  val tabPackage = TabPackage(group.packageSubGroupName
                      ?: "", group?.jsonMemberPackage ?: listOf());
                  cardAdapter.addFragment(PackageCardFragment.newInstance(tabPackage),
                      group.packageSubGroupName)
                }
              }

              // The adapter is reassigned after every success; if there are no subgroups, the
              // pager ends up with zero pages.
              setupViewPager()

              requireView().findViewById<DtacSwipeRefresh>(R.id.swipeRefreshLayout).setRefreshing(false)
            }
            StatusResource.ERROR -> {
              requireView().findViewById<DtacSwipeRefresh>(R.id.swipeRefreshLayout).setRefreshing(false)
              // A null message shows up as the text "null" through the string template.
              showErrorDialog("${resource.message}")
            }
            else -> {

            }
          }


        })

    getViewModel().numbersResource().observe(this.getViewLifecycleOwner(), Observer { result ->
      if (result == null)
        return@Observer

      // Only a nested SUCCESS navigates; a missing nested value or any other status is ignored.
      val resourceNested = result?.nested
      if (resourceNested != null) {
        if (resourceNested.status == StatusResource.SUCCESS) {
          getESimActivity().addFragment(ESimSelectNumberFragment.newInstance(), null)

        }

      }
    })

    getViewModel().statusResource.observe(viewLifecycleOwner, { nestedResource ->
      handleStatus(nestedResource)
    })

  }

  /**
   * The package is stored before the number list is requested, and the resulting numbersResource
   * success opens the number selection screen.
   */
  fun selectMemberPackage(item: JsonMemberPackageItem) {
    getViewModel().selectPackage(item)
    getViewModel().getESIMNumberList()
  }


  private fun setupCardAdapter() {
    // childFragmentManager is used because the pages are fragments nested inside this one.
    cardAdapter = CardPagerAdapter(childFragmentManager)
  }

  private fun setupViewPager() {
    requireView().findViewById<ViewPager>(R.id.viewPager).adapter = cardAdapter
    // The tabs are linked after the adapter is set, so they are built from that adapter's pages.
    requireView().findViewById<DtacTabLayoutCustomView>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
  }
}
