/*
 * Shows the package sets for the number-porting flow in a pull-to-refresh list and moves on once
 * the user picks one. onViewCreated gets the activity-scoped MrtrMnpValidateViewModel, builds the
 * adapter over packageSetItems, sets up the list, then calls queryPackageSet. Results come back
 * through two LiveData observers: one refills the list and the other toggles the refresh
 * indicator. Dependencies are injected in onAttach, so they are ready before any view setup runs.
 * Picking a package stores it on the activity's shared view model and replaces this screen with a
 * write-SIM or scan-SIM step.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.MnpQueryPackageSetResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.PackageSetListItem
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView
import androidx.lifecycle.ViewModelProviders

@Suppress("DEPRECATION")
class MrtrMnpPackageSetFragment : BaseFragment(), MrtrPackageSetAdapter.Listener {


    companion object {
        fun newInstance(): MrtrMnpPackageSetFragment {
            val fragment = MrtrMnpPackageSetFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Throws if requireActivity() is not a MrtrMnpActivity.
     */
    private val mnpActivity
        get() = requireActivity() as MrtrMnpActivity

    @Inject lateinit var cardReaderService: CardReaderService
    @Inject lateinit  var viewModelFactory : MrtrMnpValidateViewModelFactory
    private lateinit var packageSetAdapter: MrtrPackageSetAdapter


    private lateinit var mrtrMnpValidateViewModel : MrtrMnpValidateViewModel

    /**
     * This single list instance is handed to the adapter in setupAdapter; showPackageSets refills
     * it in place, so the fragment and the adapter keep working with the same object.
     */
    private val packageSetItems = ArrayList<PackageSetListItem>()

    override fun getScreenName(): String = "Mrtr Mnp : Package Set"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        // setupAdapter must run before setupRecyclerView, which reads the lateinit
        // packageSetAdapter and would otherwise throw.
        setupAdapter()
        setupRecyclerView()

        // A pull gesture repeats the same query; the indicator is then driven by statusLiveData
        // instead of being stopped here.
        view!!.findViewById<DtacSwipeRefresh>(R.id.srlMnpPackageSet).setOnRefreshListener {
            mrtrMnpValidateViewModel.queryPackageSet()
        }
        validateData()
    }

    fun validateData() {
        mrtrMnpValidateViewModel.queryPackageSet()
    }

    /**
     * start3 stops the refresh indicator and stop starts it; updateLoadingState calls stop for
     * LOADING and start3 for DISMISS.
     */
    override fun start3() {
        view!!.findViewById<DtacSwipeRefresh>(R.id.srlMnpPackageSet).stopRefreshing()
    }

    override fun stop() {
        view!!.findViewById<DtacSwipeRefresh>(R.id.srlMnpPackageSet).startRefreshing()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onViewCreated, so viewModelFactory and cardReaderService
        // are already set when the setup code reads them.
        Injector.getComponent(requireActivity(),
            MrtrMnpActivityInjector::class.java).injectMnpVerifyHandler(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mrtr_mnp_package_set, container, false)
    }


    private fun setupRecyclerView() {
        view!!.findViewById<DtacRecyclerView>(R.id.rvMnpPackageSet).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = packageSetAdapter
            val activity = requireActivity()!!
            this.addItemDecoration(SpacingItemDecoration(activity, 8, 8, 8))
        }
    }

    /**
     * Any status other than LOADING or DISMISS, including null, leaves the indicator as it is.
     */
    private fun updateLoadingState(isLoading: StatusResource?) {
        when (isLoading) {
            StatusResource.LOADING -> {
                stop()
            }
            StatusResource.DISMISS -> {
                start3()
            }
            else -> {}
        }

    }

    private fun showPackageSets(packageSets: List<PackageSetListItem>) {
        packageSetItems.clear()
        packageSetItems.addAll(packageSets)
        packageSetAdapter.notifyDataSetChanged()
    }


    private fun setupAdapter() {
        packageSetAdapter = MrtrPackageSetAdapter(context = requireContext()!!,packageSets = packageSetItems)
        packageSetAdapter.setListener(this)
    }

    private fun setupViewModel() {
        // Scoping to mnpActivity instead of this fragment shares one view model instance with
        // everything in the same activity that requests this class.
        mrtrMnpValidateViewModel = ViewModelProviders.of(
            mnpActivity,
            viewModelFactory,
        ).get(MrtrMnpValidateViewModel::class.java)

        mrtrMnpValidateViewModel.packageSetResultLiveData.observe(viewLifecycleOwner) {
            // Acts only when the event is non-null, getContentIfNotHandled yields content, the
            // status is SUCCESS and packageSetList is non-null; in every other case the current
            // list stays unchanged.
            it?.let { res ->
                res.getContentIfNotHandled()?.run {
                    if (status == StatusResource.SUCCESS) {
                        val mnpQueryResponse: MnpQueryPackageSetResponse? = data

                        mnpQueryResponse?.let {
                            val packageList = it.packageSetList
                            if (packageList != null) {
                                showPackageSets(packageList)
                            }
                        }
                    }
                }
            }
        }

        mrtrMnpValidateViewModel.statusLiveData.observe(viewLifecycleOwner) {
            updateLoadingState(it)
        }

    }

    override fun onPause() {
        // Stops the refresh indicator whenever the screen pauses, whatever the load status is.
        view!!.findViewById<DtacSwipeRefresh>(R.id.srlMnpPackageSet).stopRefreshing()
        super.onPause()
    }

    override fun onPackageSetSelected(packages: PackageSetListItem) {
        // The choice is stored on the activity-level view model, so it stays available after this
        // fragment is replaced.
        mnpActivity.mrtrMnpViewModel.selectedPackage = packages
        val simConfigFromServer = cardReaderService.isSimConfigFromServer()
        // true leads to the write-SIM step and false to the scan-SIM step; both replacements are
        // added to the back stack.
        if (simConfigFromServer) {
            mnpActivity.replaceFragmentWithBackStack(
                MrtrMnpWriteSimFragment.create(), null
            )
        }else if (simConfigFromServer == false){
            mnpActivity.replaceFragmentWithBackStack(
                MrtrMnpScanSimFragment.newInstance(), null
            )
        }
    }

}
