package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData

/**
 * The rows of an address picker page: each row shows the entry's name (province, district,
 * sub-district or postcode), with an arrow when picking it leads to a further page.
 */
class AddressArrayAdapter(
    context: Context,
    private val resource: Int,
    private val showArrow: Boolean
) : ArrayAdapter<AddressItemData>(context, resource) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        (row as TextView).apply {
            text = getItem(position)?.value
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (showArrow) R.drawable.ic_arrow_forward_ios else 0, 0)
        }
        return row
    }
}
