/*
 * Shows the packages of one STV group that is passed in as a parcelable argument. The group's
 * descriptions and speed text go into labels, and a matrix of packages goes into a recycler view;
 * its first two column headers fill the 7-day and 30-day labels. Dependencies are injected and the
 * presenter attached in onAttach, and onCreateView then binds views, builds the adapter and asks
 * the presenter to load the group. Package taps pass from the adapter through this fragment to the
 * parent fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.stv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.stv.StvGroupCollection
import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView

import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.HeaderItem
import unnamed.PackageAdapter
import unnamed.PackageMatrixRow
import unnamed.StvComponent
import unnamed.StvListPresenter
import unnamed.makeGone
import unnamed.makeVisible

class StvListFragment: BaseFragment(), PackageAdapter.PackageClickListener,
    StvListPresenter.StvListView {

    companion object Factory {
        /**
         * Stores the group under the same key that stvGroup reads, so changing one key without the
         * other makes stvGroup throw.
         */
        fun newInstance(group: StvGroupCollection): StvListFragment {
            val bundle = Bundle()
            val fragment = StvListFragment()
            bundle.putParcelable("ARGUMENT_STV_GROUP", group)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnClickPackageListener {
        fun onClickPackage(stvPackage: StvPackageCollection, subResCode: String)
    }

    @Inject lateinit var presenter: StvListPresenter
    @Inject lateinit var imManager: InputMethodManager
    private var adapter: PackageAdapter? = null
    private var unbinder: Unbinder? = null

    @BindView(R.id.rectifyPhoenix)
    lateinit var rectifyPhoenix: DtacRecyclerView

    @BindView(R.id.rootLayout)
    lateinit var rootLayout: RelativeLayout

    @BindView(R.id.tvDescription)
    lateinit var tvDescription: TextView

    @BindView(R.id.tvSpeed)
    lateinit var tvSpeed: TextView

    @BindView(R.id.viewDivideEnd)
    lateinit var viewDivideEnd: View

    @BindView(R.id.tv7Day)
    lateinit var tv7Day: TextView

    @BindView(R.id.tv30Day)
    lateinit var tv30Day: TextView

    /**
     * Reads the group from the arguments on each access, and throws if the fragment was built
     * without newInstance.
     */
    private val stvGroup: StvGroupCollection
        get() = arguments!!.getParcelable(
            "ARGUMENT_STV_GROUP")!!

    override fun showPackages(columnHeader: MutableList<out HeaderItem<Int, String>>, pkgMatrix: MutableList<PackageMatrixRow<HeaderItem<Int, String>, MutableList<StvPackageCollection>>>) {
        // Each header slot is optional: with one header only tv7Day changes, and with none both
        // labels keep their layout text. A header with value 7 and unit "days" gives "7 days".
        if (columnHeader.isNotEmpty())
            tv7Day.text = "${columnHeader[0].value} ${columnHeader[0].unit}"
        if (columnHeader.size > 1)
            tv30Day.text = "${columnHeader[1].value} ${columnHeader[1].unit}"
        // The adapter is null until onCreateView, so data given before then is dropped.
        adapter?.packages = pkgMatrix
        adapter?.notifyDataSetChanged()
    }

    override fun showProgress() {
        viewDivideEnd.makeVisible()
    }

    override fun hideProgress() {
        viewDivideEnd.makeGone()
    }

    /**
     * Throws if there is no parent fragment or it does not implement OnClickPackageListener.
     */
    override fun onClickPackage(stvPackage: StvPackageCollection, subResCode: String) {
        (parentFragment as OnClickPackageListener)
            .onClickPackage(stvPackage, subResCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because presenter is a lateinit field.
        DependencyInjector.get(requireActivity(), StvComponent::class.java)
            .inject(this)
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    fun resetAdapter() {
        adapter?.clearPackages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_stv_list, container, false)
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        // setUpAdapter runs before setUpView so the adapter exists when loading starts and
        // showPackages can fill it.
        setUpAdapter()
        setUpView()
        return view
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    @OnClick(R.id.rootLayout)
    fun onClickRootLayout() {
        imManager.hideSoftInputFromWindow(tv7Day.windowToken, 0)
    }

    private fun setUpAdapter() {
        adapter = PackageAdapter(context!!)
        adapter?.setOnClickPackageListener(this)
        rectifyPhoenix.adapter = adapter
    }

    private fun setUpView() {
        // Nulls are dropped and each description becomes one bulleted line, so ["a", null, "b"]
        // gives two lines.
        tvDescription.text = stvGroup.descriptions.filterNotNull()?.joinToString(separator = "\n") {
            "${getString(R.string.bullet_point)} $it"
        }
        // An empty type falls back to the bandwidth-not-available text.
        tvSpeed.text = stvGroup.type.ifEmpty { getString(R.string.bandwidth_not_available) }
        presenter.loadStvList(stvGroup)
    }

    override fun getScreenName(): String = "STV : List"
}
