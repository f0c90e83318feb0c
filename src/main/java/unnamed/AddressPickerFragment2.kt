/*
 * Shows a list of AddressItemData entries for one page of a multi-page address picker, identified
 * by the page id that newInstance stores in the arguments. onActivityCreated builds the adapter,
 * and updateAddresses later refills it. A tap stores the chosen item in selectedAddress and asks
 * the parent dialog fragment to show the next page.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.ListFragment
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

class AddressPickerFragment2 : ListFragment(),
    AdapterView.OnItemClickListener {

    private var adapter: ArrayAdapter<AddressItemData>? = null
    var selectedAddress: AddressItemData? = null
    private val pageViews = mutableMapOf<Int, View>()
    /**
     * Read from the arguments on every access, so requireArguments throws unless the fragment was
     * created through newInstance.
     */
    val pageId: Int
        get() = requireArguments().getInt("EXTRA_PAGE_ID")

    companion object {
        fun newInstance(pageId: Int): AddressPickerFragment2 {
            val args = Bundle()
            val fragment = AddressPickerFragment2()
            args.putInt("EXTRA_PAGE_ID", pageId)
            fragment.arguments = args
            return fragment
        }
    }

    fun updateAddresses(list: List<AddressItemData>?) {
        // Before onActivityCreated runs the adapter is null, so this call does nothing.
        adapter?.clear()
        list?.forEach {
            // Inserting at the current count appends, so the list keeps its incoming order.
            adapter?.insert(it, adapter?.count ?: 0)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        adapter = AddressArrayAdapter(
            requireContext(),
            th.co.fensalia.android.dtacone.R.layout.list_item_address,
            pageId != 3
        )
        listAdapter = adapter

        listView.onItemClickListener = this
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The selection is stored before the parent is asked to advance; the cast fails if the
        // fragment is not hosted by a MrtrAddressDialogFragment.
        selectedAddress = parent.getItemAtPosition(position) as AddressItemData
        (parentFragment as MrtrAddressDialogFragment).showPage(pageId + 1)
    }

    fun clearViews() {
        pageViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
