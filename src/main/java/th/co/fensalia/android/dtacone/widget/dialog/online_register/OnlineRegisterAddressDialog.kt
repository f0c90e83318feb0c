/*
 * Lets the user pick an address from a postcode lookup in two steps, first an amphur and then a
 * tumbon, and reports both to a Callback. newInstance stores the title, the
 * GetAddressFromPostcodeResponse, a data type, a preselected amphur position and an address type
 * in the arguments. setupList fills the first RecyclerView from the response and DATA_TYPE.
 * onAmphurClick saves the chosen amphur and its position, fills the second list with type TUMBON
 * for that position and slides the first list away. onTumbonClick closes the dialog and sends the
 * saved amphur, the tumbon, TYPE_ADDRESS and both positions to the callback from setCallback.
 */
package th.co.fensalia.android.dtacone.widget.dialog.online_register

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.AmphurItem
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.GetAddressFromPostcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.TumbonItem
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity

import unnamed.FragmentComponent
import unnamed.AddressAdapter
import unnamed.DependencyInjector
import unnamed.NoTitleDialogFragment

class OnlineRegisterAddressDialog : NoTitleDialogFragment(), AddressAdapter.OnAddressClickListener {

    private var adapter: AddressAdapter? = null
    /**
     * Built in onAmphurClick, and null until an amphur is tapped. A later amphur tap replaces it.
     */
    private var secondAdapter: AddressAdapter? = null
    private var callback: Callback? = null
    /**
     * Set only by onAmphurClick, so the callback gets null here if onTumbonClick runs before any
     * amphur tap.
     */
    private var selectedAmphur: AmphurItem? = null
    /**
     * Reported as amphurPos. It starts at 0 and is never seeded from SELECTED_AMPHUR_POS, so a
     * tumbon picked before any amphur tap reports 0.
     */
    private var selectedAmphurPos = 0

    interface Callback {
        fun onAddressSelected(
            amphur: AmphurItem?,
            tumbon: TumbonItem,
            typeAddress: String,
            amphurPos: Int,
            tumbonPos: Int
        )
    }

    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    fun getAddressResponse(): GetAddressFromPostcodeResponse? {
        val bundle = arguments!!
        val getAddressFromPostcodeResponse: GetAddressFromPostcodeResponse? =
            bundle.getParcelable("ADDRESS_RESPONSE")
        return getAddressFromPostcodeResponse
    }

    /**
     * Defaults to 0 when absent. It is handed to the first list's adapter together with DATA_TYPE.
     */
    fun getSelectedAmphurPos() = arguments!!.getInt("SELECTED_AMPHUR_POS", 0)

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: FrameLayout

    @BindView(R.id.contentLayoutSecond)
    lateinit var contentLayoutSecond: FrameLayout

    fun getDataType(): String {
        val bundle = arguments!!
        // Defaults to AMPHUR and is passed as the type for the first list's adapter.
        return bundle.getString("DATA_TYPE", "AMPHUR")
    }

    @BindView(R.id.recyclerViewContent)
    lateinit var recyclerViewContent: RecyclerView

    @BindView(R.id.recyclerViewContentSecond)
    lateinit var recyclerViewContentSecond: RecyclerView

    fun getTitle(): String {
        val bundle = arguments!!
        return bundle.getString("TITLE", "")
    }

    @BindView(R.id.tvToolbarTitle)
    lateinit var tvToolbarTitle: TextView

    fun getTypeAddress(): String {
        val bundle = arguments!!
        // Plays no part in building either list. It is only forwarded to the callback unchanged,
        // and defaults to TYPE_SHOP_ADDRESS.
        return bundle.getString("TYPE_ADDRESS", "TYPE_SHOP_ADDRESS")
    }

    fun setupList() {
        tvToolbarTitle.setText(getTitle())
        // With no ADDRESS_RESPONSE the adapter stays null, no listener is set and the first list
        // stays empty.
        adapter = getAddressResponse()?.let {
            AddressAdapter(
                activity!!,
                it, getDataType(), getSelectedAmphurPos()
            )
        }
        adapter?.setListener(this)

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerViewContent.layoutManager = layoutManager
        recyclerViewContent.adapter = adapter
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    companion object {
        fun newInstance(
            title: String,
            addressResponse: GetAddressFromPostcodeResponse,
            dataType: String,
            selectedAmphurPos: Int,
            typeAddress: String
        ): OnlineRegisterAddressDialog {
            val args = Bundle()
            val fragment = OnlineRegisterAddressDialog()
            args.putString("TITLE", title)
            args.putParcelable("ADDRESS_RESPONSE", addressResponse)
            args.putString("DATA_TYPE", dataType)
            args.putInt("SELECTED_AMPHUR_POS", selectedAmphurPos)
            args.putString("TYPE_ADDRESS", typeAddress)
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
        // Uses the two-list layout, which supplies both RecyclerViews and the two FrameLayouts
        // bound above.
        val view: View = inflater.inflate(R.layout.dialog_fragment_toolbar_two_list, container, false)
        ButterKnife.bind(this, view)
        setupList()

        return view
    }

    override fun onAmphurClick(data: AmphurItem, position: Int) {
        // For the second step, the caller's title is replaced by the district string.
        tvToolbarTitle.setText(getString(R.string.district))
        selectedAmphur = data
        selectedAmphurPos = position

        // Hands the whole response over again, with type TUMBON and the tapped position rather
        // than the stored SELECTED_AMPHUR_POS.
        secondAdapter = getAddressResponse()?.let {
            AddressAdapter(
                activity!!,
                it, "TUMBON", position,
            )
        }
        secondAdapter?.setListener(this)

        // A new layout manager and adapter are made on every amphur tap, replacing any earlier
        // second list.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerViewContentSecond.layoutManager = layoutManager
        recyclerViewContentSecond.adapter = secondAdapter

        // Slide the first list out to reveal the second one
        contentLayout.animate()
            .translationX(-contentLayout.width.toFloat())
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                // The view is hidden only once the slide has finished, so the motion stays
                // visible. GONE then takes the shifted, transparent list out of the layout.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    contentLayout.visibility = View.GONE
                }
            })
    }

    override fun onTumbonClick(data: TumbonItem, position: Int) {
        // Closes the dialog, then reports selectedAmphur and selectedAmphurPos from the latest
        // amphur tap plus this tumbon's position. For example, tapping the amphur at position 2
        // and then the first tumbon sends amphurPos 2 and tumbonPos 0.
        dismiss()
        data.let {
            callback?.onAddressSelected(
                selectedAmphur,
                it,
                getTypeAddress(),
                selectedAmphurPos,
                position
            )
        }
    }
}
