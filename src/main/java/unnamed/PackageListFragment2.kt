/*
 * Shows one tab's package sets as a vertical list and passes the chosen set up to the enclosing
 * package screen. newInstance stores a TabPackage in the arguments. Once the view exists,
 * setupRecyclerView reads that TabPackage back, fills the adapter and registers this fragment as
 * the adapter's listener. Taps then reach onPackageSelected, which forwards them to the parent
 * fragment.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_package_list.*
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidAllPackageFragment
import th.co.fensalia.android.dtacone.R

class PackageListFragment2 : BaseFragment(), PostpaidPackageSetAdapter.Listener {

    lateinit var layoutLayoutManager: LinearLayoutManager
    lateinit var packageAdapter: PostpaidPackageSetAdapter

    /**
     * This is read on every access and forced non-null with !!, so the fragment must be built
     * through newInstance, or this throws.
     */
    private val tabPackage: TabPackage
        get() = arguments!!.getParcelable<TabPackage>(EXTRA_PACKAGE)!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hands this fragment to the MrtrPostpaidRegistrationView that Injector returns for the
        // host activity, on every attach.
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showPackageListFragment(this)
    }

    override fun getScreenName(): String {
        return "Pre2Post : Packages"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_package_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        layoutLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        packageAdapter = PostpaidPackageSetAdapter(requireContext())

        // packages is the RecyclerView from the inflated fragment_package_list layout, so this
        // setup must run after onCreateView.
        packages.layoutManager = layoutLayoutManager
        packages.addItemDecoration(GridSpacingDecoration(context, layoutLayoutManager.orientation))
        packages.adapter = packageAdapter

        // The data and listener are set before a full refresh, so the first draw shows this tab's
        // packages and taps are already routed here.
        packageAdapter.setPackages(tabPackage.packages)
        packageAdapter.setListener(this)
        packageAdapter.notifyDataSetChanged()
    }

    override fun onPackageSelected(packageSet: PackageSet) {
        // A selection made while nested under any other parent is dropped.
        if (parentFragment is MrtrPostpaidAllPackageFragment) {
            (parentFragment as MrtrPostpaidAllPackageFragment).updatePackages(packageSet)
        }
    }

    companion object {
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"

        fun newInstance(packageGroup: TabPackage): PackageListFragment2 {
            return PackageListFragment2().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_PACKAGE, packageGroup) }
            }
        }
    }
}
