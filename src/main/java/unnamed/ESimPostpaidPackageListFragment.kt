/*
 * Shows the package sets of one postpaid package tab in a vertical RecyclerView and passes the
 * user's pick up to the enclosing all-packages fragment. newInstance stores the TabPackage under
 * "EXTRA_PACKAGE", and getTabPackage reads it back when onViewCreated builds the list. On attach,
 * the fragment also reports itself to the activity's ESimNavigator.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidAllPackageFragment

class ESimPostpaidPackageListFragment : BaseFragment(), PostpaidPackageSetAdapter.Listener {

  private lateinit var layoutLayoutManager: LinearLayoutManager
  private lateinit var packageAdapter: PostpaidPackageSetAdapter

  companion object Factory {

    /**
     * Only this factory sets the arguments, so an instance built with the bare constructor makes
     * getTabPackage throw.
     */
    fun newInstance(packageGroup: TabPackage): ESimPostpaidPackageListFragment {
      return ESimPostpaidPackageListFragment().also {
        it.arguments = Bundle().also { bundle ->

          bundle.putParcelable("EXTRA_PACKAGE", packageGroup)

        }
      }
    }
  }

  fun getTabPackage(): TabPackage {
    // The !! throws if the arguments lack "EXTRA_PACKAGE".
    return requireArguments().getParcelable<TabPackage>("EXTRA_PACKAGE")!!
  }

  override fun onPackageSelected(packageSet: PackageSet) {
    val parent = parentFragment
    // If the fragment is hosted anywhere else, selections are silently dropped.
    if (parent is ESimPostpaidAllPackageFragment) {
      parent.savePackageSet(packageSet)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    return inflater.inflate(R.layout.fragment_esim_p_package_list, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    // The manager is kept in a field so that the spacing decoration below can read its VERTICAL
    // orientation.
    layoutLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    packageAdapter = PostpaidPackageSetAdapter(requireContext())
    requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = this@ESimPostpaidPackageListFragment.layoutLayoutManager
    }
    requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
        GridSpacingDecoration(context, layoutLayoutManager.orientation))
    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = packageAdapter
    // Packages and the listener are in place before the adapter is notified.
    packageAdapter.setPackages(getTabPackage().packages)
    packageAdapter.setListener(this)
    packageAdapter.notifyDataSetChanged()
  }

  override fun getScreenName(): String? {

    return ESimPostpaidPackageListFragment::class.java.getName()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // onAttach runs before onCreateView, so the navigator learns of this fragment before its view
    // exists.
    DependencyInjector.get(activity, ESimNavigator::class.java).showPostpaidPackageList(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
