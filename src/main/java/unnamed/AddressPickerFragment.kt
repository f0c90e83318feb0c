package unnamed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment

class AddressPickerFragment : BaseFragment2(), AdapterView.OnItemClickListener {

    companion object {
        fun newInstance(pageId: Int): AddressPickerFragment {
            val args = Bundle().apply {
                putInt("EXTRA_PAGE_ID", pageId)
            }

            return AddressPickerFragment().apply {
                sb(args)
            }
        }
    }

    var selectedAddress: AddressItemData? = null

    private var adapter: ArrayAdapter<AddressItemData>? = null

    /**
     * W8() must be non-null or this throws, and an absent key reads as 0.
     */
    private val pageId: Int
        get() = W8()!!.getInt("EXTRA_PAGE_ID")


    /**
     * A null list only empties the adapter. Before Y9 creates the adapter, every item is dropped.
     */
    fun setAddresses(list: List<AddressItemData>?) {
        val adapter: ArrayAdapter<AddressItemData>? = this.adapter
        adapter?.clear()
        if (list != null) {
            for (addressItemData in list) {
                val adapter2: ArrayAdapter<AddressItemData>? = this.adapter
                // Inserting at the current count appends, which keeps the list's order.
                adapter2?.insert(addressItemData, if (adapter2 != null) adapter2.count else 0)
            }
        }
        val adapter3: ArrayAdapter<AddressItemData>? = this.adapter
        adapter3?.notifyDataSetChanged()
    }

    override fun Y9(bundle: Bundle?) {
        super.Y9(bundle)
        val adapter = AddressArrayAdapter(R8(), 2131559277, E9() != 3)
        this.adapter = adapter
        Mb(adapter)
        Kb().setOnItemClickListener(this)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The cast assumes every item is an AddressItemData. The selection is stored before the
        // next page is shown.
        selectedAddress = parent.getItemAtPosition(position) as AddressItemData
        (n9() as AddressDialogFragment).showPage(pageId + 1)
    }
}
