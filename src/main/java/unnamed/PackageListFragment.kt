/*
 * Shows the packages of one TabPackage in a vertical RecyclerView and passes the chosen package to
 * the parent fragment. newInstance puts the TabPackage into the arguments, and dependencies are
 * injected in onAttach. onViewCreated builds the list, and onDestroyView empties a cache of views
 * looked up by id, so no view from a destroyed layout is returned.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage

class PackageListFragment : BaseFragment(), PostpaidPackageSetAdapter.Listener {
  override fun getScreenName(): String {
    return "Pre2Post : Packages"
  }

  companion object {
    /**
     * Use this instead of the constructor: getPackage force-unwraps this argument and throws if it
     * is missing.
     */
    fun newInstance(packageGroup: TabPackage): PackageListFragment {
      return PackageListFragment().also {
        it.arguments = Bundle().apply {
          putParcelable("EXTRA_PACKAGE", packageGroup)
        }
      }
    }
  }

  private val viewCache = mutableMapOf<Int, View>()
  private lateinit var layoutLayoutManager: LinearLayoutManager
  private lateinit var packageAdapter: PostpaidPackageSetAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater
      .inflate(R.layout.fragment_nonpostpaid_package, container, false)
  }

  fun getPackage(): TabPackage {
    return this.arguments!!
      .getParcelable<Parcelable>("EXTRA_PACKAGE")!! as TabPackage
  }

  private fun setupRecyclerView() {
    this.layoutLayoutManager = LinearLayoutManager(this.requireContext(), LinearLayoutManager.VERTICAL, false)

    this.packageAdapter = PostpaidPackageSetAdapter(this.requireContext())
    (this.getCachedView(ViewIds.packageRecyclerView) as RecyclerView).apply {
      this.layoutManager = this@PackageListFragment.layoutLayoutManager
      (this@PackageListFragment.getCachedView(ViewIds.packageRecyclerView) as RecyclerView).addItemDecoration(
        GridSpacingDecoration(this@PackageListFragment.requireContext(), this@PackageListFragment.layoutLayoutManager.orientation)
      )
      (this@PackageListFragment.getCachedView(ViewIds.packageRecyclerView) as RecyclerView).adapter = this@PackageListFragment.packageAdapter
    }

    // The packages are set after the adapter is attached, and notifyDataSetChanged makes the list
    // draw them.
    this.packageAdapter.setPackages(this.getPackage().packages)
    this.packageAdapter.setListener(this)
    this.packageAdapter.notifyDataSetChanged()
  }

  override fun onPackageSelected(packageSet: PackageSet) {
    // Only a MrtrPostpaidPackageFragment parent receives the selection; under any other parent, or
    // none, it is dropped.
    if (this.parentFragment is MrtrPostpaidPackageFragment) {
      (this.parentFragment as MrtrPostpaidPackageFragment).selectPackage(packageSet)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    Injector.get(requireActivity(), MrtrPre2PostComponent::class.java).inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.setupRecyclerView()
  }

  override fun onDestroyView() {
    // The cached views belong to the layout just destroyed, so they must not be used by the next
    // one.
    super.onDestroyView()
    this.clearViewCache()
  }

  fun clearViewCache() {
    viewCache.clear()
  }

  /**
   * Returns the cached view, or finds it in the current root view. It is cached only when found,
   * so a lookup made before the view exists is tried again on the next call. Returns null when
   * there is no root or no match.
   */
  fun getCachedView(id: Int): View? {
    var view = viewCache[id]

    if (view == null) {
      view = this.view?.findViewById(id)
      if (view != null) viewCache[id] = view
    }

    return view
  }
}
