package unnamed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

class AddressPickerFragment2 : BaseFragment2(),
    AdapterView.OnItemClickListener {

    private var adapter: ArrayAdapter<AddressItemData>? = null
    var selectedAddress: AddressItemData? = null
    private val pageViews = mutableMapOf<Int, View>()
    /**
     * The key must match the one written in newInstance.
     */
    val pageId: Int
        get() = ib().getInt("EXTRA_PAGE_ID")

    companion object {
        fun newInstance(pageId: Int): AddressPickerFragment2 {
            val args = Bundle()
            val fragment = AddressPickerFragment2()
            args.putInt("EXTRA_PAGE_ID", pageId)
            fragment.sb(args)
            return fragment
        }
    }

    fun updateAddresses(list: List<AddressItemData>?) {
        // Before Y9 runs the adapter is null, so this call does nothing.
        adapter?.clear()
        list?.forEach {
            // Inserting at the current count appends, so list order is kept; a null list leaves
            // the adapter empty.
            adapter?.insert(it, adapter?.count ?: 0)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun Y9(bundle: Bundle?) {
        super.Y9(bundle)

        adapter = AddressArrayAdapter(
            R8(),
            R.layout.list_item_address,
            E9() != 3
        )
        Mb(adapter)

        Kb().onItemClickListener = this
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The choice is stored before showPage, so it is set when the next page (pageId + 1, e.g.
        // 2 after 1) is requested.
        selectedAddress = parent.getItemAtPosition(position) as AddressItemData
        (n9() as MrtrAddressDialogFragment).showPage(pageId + 1)
    }

    fun clearViews() {
        pageViews.clear()
    }

    override fun la() {
        super.la()
        clearViews()
    }
}
