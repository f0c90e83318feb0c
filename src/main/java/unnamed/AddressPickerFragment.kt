/*
 * Shows the addresses for one page of an address dialog and, when one is tapped, keeps it and asks
 * the parent dialog to show the next page. newInstance puts the page id into the arguments.
 * onActivityCreated builds the adapter, which must exist before updateAddresses can fill it. A tap
 * reads the item back and moves on to pageId + 1.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.ListFragment
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment

class AddressPickerFragment : ListFragment(), AdapterView.OnItemClickListener {

    companion object {
        fun newInstance(pageId: Int): AddressPickerFragment {
            val args = Bundle().apply {
                putInt("EXTRA_PAGE_ID", pageId)
            }

            return AddressPickerFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Null until the first tap.
     */
    var selectedAddress: AddressItemData? = null

    private var adapter: ArrayAdapter<AddressItemData>? = null

    /**
     * The arguments must be set or this throws, and an absent key reads as 0.
     */
    private val pageId: Int
        get() = requireArguments().getInt("EXTRA_PAGE_ID")


    /**
     * A null list only empties the adapter. Before onActivityCreated creates the adapter, every item is dropped.
     */
    fun updateAddresses(list: List<AddressItemData>?) {
        val adapter: ArrayAdapter<AddressItemData>? = this.adapter
        adapter?.clear()
        if (list != null) {
            for (addressItemData in list) {
                val adapter2: ArrayAdapter<AddressItemData>? = this.adapter
                // Inserting at the current count appends, so the list keeps its order.
                adapter2?.insert(addressItemData, if (adapter2 != null) adapter2.count else 0)
            }
        }
        val adapter3: ArrayAdapter<AddressItemData>? = this.adapter
        adapter3?.notifyDataSetChanged()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The third flag is false only on page 3.
        val adapter = AddressArrayAdapter(requireContext(), R.layout.item_address_array, pageId != 3)
        this.adapter = adapter
        listAdapter = adapter
        listView.setOnItemClickListener(this)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The tapped item is stored before the page changes. The parent fragment must be an
        // AddressDialogFragment or the cast throws.
        selectedAddress = parent.getItemAtPosition(position) as AddressItemData
        (parentFragment as AddressDialogFragment).showPage(pageId + 1)
    }
}
