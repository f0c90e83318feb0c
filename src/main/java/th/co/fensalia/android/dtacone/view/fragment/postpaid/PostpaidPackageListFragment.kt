/*
 * Shows one tab's package sets in a vertical list and hands a tapped package to whichever parent
 * fragment hosts this list. The package group comes from the arguments bundle set by newInstance,
 * and onCreateView binds the views and fills the adapter. onAttach injects from one of two
 * components, chosen by isPre2PostScreen. The parent's type decides what a selection does: go to
 * the next step, select the set, or open the mailing address.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisPackageFragment

import unnamed.BaseFragment
import unnamed.FragmentComponent
import unnamed.Injector
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.PackageListAdapter
import unnamed.PostpaidPackageSetFragment as PostpaidAllPackageFragment
import unnamed.PostpaidComponent

class PostpaidPackageListFragment : BaseFragment(), PackageListAdapter.OnPackageSelectListener {

    @BindView(R.id.recycler_view_package)
    lateinit var recyclerViewPackage: RecyclerView

    private lateinit var packageAdapter: PackageListAdapter

    private lateinit var layoutLayoutManager: LinearLayoutManager

    /**
     * The !! throws if the fragment was not created through newInstance with a group.
     */
    private val packageGroup: TabPackage
        get() = arguments!!.getParcelable(EXTRA_PACKAGE)!!

    override fun onPackageSelected(packageSet: PackageSet) {
        // Checked in order against the three known parent types. With any other parent, or none,
        // the selection is ignored.
        val registerPostpaid = parentFragment
        if (registerPostpaid is Pre2PostPackageSetFragment) {
            registerPostpaid.navigateToNextStep(packageSet)
        } else if (registerPostpaid is PostpaidAllPackageFragment) {
            registerPostpaid.selectPackageSet(packageSet)
        }
        else if(registerPostpaid is PostpaidRegisPackageFragment){
            registerPostpaid.openMailingAddress(packageSet)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Picks FragmentComponent or PostpaidComponent, so this fragment has to be injectable from
        // both.
        if(isPre2PostScreen()){
            Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
        }else {
            Injector.getComponent(activity, PostpaidComponent::class.java).inject(this)
        }
    }

    private fun setupRecyclerView() {
        layoutLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        packageAdapter = PackageListAdapter(context)
        recyclerViewPackage.layoutManager = layoutLayoutManager
        // The divider takes its orientation from the layout manager, so the lines follow the
        // vertical list.
        recyclerViewPackage.addItemDecoration(DividerItemDecoration(context, layoutLayoutManager.orientation))
        recyclerViewPackage.adapter = packageAdapter
        // The packages and the listener are set after the adapter is attached, and
        // notifyDataSetChanged makes the list show them.
        packageAdapter.setPackages(packageGroup.packages)
        packageAdapter.setOnPackageSelectListener(this)
        packageAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pre2post_package_list, container, false)
        ButterKnife.bind(this, view)

        setupRecyclerView()
        return view
    }

    override fun getScreenName(): String {
        return "Pre2Post : Packages"
    }

    companion object {
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"

        fun newInstance(packageGroup: TabPackage): PostpaidPackageListFragment {
            val fragment = PostpaidPackageListFragment()
            val bundle = Bundle()

            // The bundle is attached before it is filled, which still works because the fragment
            // holds the same Bundle object that then receives the group.
            fragment.arguments = bundle
            bundle.putParcelable(EXTRA_PACKAGE, packageGroup)

            return fragment
        }
    }
}
