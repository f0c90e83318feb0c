/*
 * Binds one row per SIM in a multi-SIM result. The adapter's ViewTypeList, fixed at construction,
 * decides for every row whether the error line is shown. The number comes from the first value
 * present in the barcode check, or else from the image name.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSubscriber
import th.co.fensalia.android.dtacone.util.enum_.ViewTypeList

/**
 * The numbers of a multi-SIM registration result: each SIM's number and serial; in the ERROR list
 * also why it failed.
 */
class SubscriberAdapter(
    activity: Activity,
    private val items: List<MultiSubscriber>,
    private val viewType: ViewTypeList
) : RecyclerView.Adapter<SubscriberAdapter.Holder>() {

    private val inflater = LayoutInflater.from(activity)

    /**
     * The viewType parameter shadows the adapter's property and is not used, so every row gets the
     * same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflater.inflate(R.layout.item_multi_sim_result, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val barcode = item.validateBarcodeResponse
        // Prefers the display number, then the raw subscriber number, and finally the barcode
        // image name when the item has no barcode response.
        holder.number.text = barcode?.displaySubscriberNumber ?: barcode?.subscriberNumber ?: item.barcodeImageName
        // Shows an empty serial when the barcode response or its SIM number is missing.
        holder.serial.text = barcode?.simcardNumber.orEmpty()
        // Sets visibility in both branches, so the row never depends on the layout's default for
        // the error line.
        if (viewType == ViewTypeList.ERROR) {
            holder.error.visibility = View.VISIBLE
            // An item with no error, or an error with no message, shows an empty error line.
            holder.error.text = item.error?.message.orEmpty()
        } else {
            holder.error.visibility = View.GONE
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.tvMultiSimNumber)
        val serial: TextView = view.findViewById(R.id.tvMultiSimSerial)
        val error: TextView = view.findViewById(R.id.tvMultiSimError)
    }
}
