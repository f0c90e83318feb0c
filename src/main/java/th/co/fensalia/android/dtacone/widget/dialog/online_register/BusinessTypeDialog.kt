/*
 * Shows a titled list of business types in a dialog and returns the tapped item to a Callback.
 * newInstance packs the title under TITLE and the items under DATA_LIST. onCreateView inflates the
 * shared toolbar-list layout, binds the views and calls setupList, which sets the title and builds
 * a BusinessTypeAdapter with this dialog as its click listener. onBusinessTypeClick closes the
 * dialog and forwards the item to the Callback given through setCallback.
 */
package th.co.fensalia.android.dtacone.widget.dialog.online_register

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.business_type.response.BusinessTypeItem
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity

import unnamed.FragmentComponent
import unnamed.BusinessTypeAdapter
import unnamed.DependencyInjector
import unnamed.NoTitleDialogFragment

class BusinessTypeDialog : NoTitleDialogFragment(), BusinessTypeAdapter.OnBusinessTypeClickListener {

    /**
     * Stays null when DATA_LIST is absent; otherwise it is rebuilt on each view creation.
     */
    private var adapter: BusinessTypeAdapter? = null
    private var callback: Callback? = null

    interface Callback {
        fun onBusinessTypeSelected(data: BusinessTypeItem)
    }

    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Returns null when DATA_LIST is absent. The !! throws if the dialog has no arguments at all,
     * so the dialog must be built through newInstance.
     */
    fun getDataList(): ArrayList<BusinessTypeItem>? {
        val bundle = arguments!!
        val parcelableArrayList: ArrayList<BusinessTypeItem>? =
            bundle.getParcelableArrayList("DATA_LIST")
        return parcelableArrayList
    }

    @BindView(R.id.recyclerViewContent)
    lateinit var recyclerViewContent: RecyclerView

    fun getTitle(): String {
        val bundle = arguments!!
        // Falls back to an empty title when TITLE is missing.
        return bundle.getString("TITLE", "")
    }

    @BindView(R.id.tvToolbarTitle)
    lateinit var tvToolbarTitle: TextView

    fun setupList() {
        tvToolbarTitle.setText(getTitle())
        // A null list leaves adapter null instead of making an empty adapter, so the RecyclerView
        // gets no adapter and shows nothing. activity!! holds here because setupList runs from
        // onCreateView, while the dialog is attached.
        adapter = getDataList()?.toList()
            ?.let { BusinessTypeAdapter(activity!!, it) }
        // With no adapter, no listener is registered, and since there are no rows there are no
        // taps to miss.
        adapter?.setOnBusinessTypeClickListener(this)

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerViewContent.layoutManager = layoutManager
        recyclerViewContent.adapter = adapter
    }

    /**
     * The callback is not kept in the arguments, so a recreated dialog has none until this is
     * called again.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    companion object {
        fun newInstance(title: String, dataList: ArrayList<BusinessTypeItem>): BusinessTypeDialog {
            val args = Bundle()
            val fragment = BusinessTypeDialog()
            args.putString("TITLE", title)
            args.putParcelableArrayList("DATA_LIST", dataList)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is MrtrOnlineRegistrationActivity) {
            DependencyInjector.get(activity, FragmentComponent::class.java)
                .inject(this)
        } else {
            DependencyInjector.get(activity, FragmentComponent::class.java)
                .inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_fragment_toolbar_list, container, false)
        ButterKnife.bind(this, view)
        // Has to follow ButterKnife.bind, since setupList writes to the bound lateinit views.
        setupList()

        return view
    }

    override fun onBusinessTypeClick(data: BusinessTypeItem) {
        // Closes the dialog before reporting. When no callback was set, the tap only closes the
        // dialog.
        dismiss()
        data.let { callback?.onBusinessTypeSelected(it) }
    }
}
