/*
 * Shows a list of BusinessTypeItem rows, one row layout per item, and reports a tapped item
 * through an optional listener. onCreateViewHolder inflates each row and caches its title and
 * container views in BusinessTypeViewHolder. onBindViewHolder writes businessTypeDesc into the
 * title and sets a click handler on the container. The listener can be set at any time with
 * setOnBusinessTypeClickListener, because each click reads the current listener when it happens.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import th.co.fensalia.android.dtacone.R

import androidx.recyclerview.widget.RecyclerView

import th.co.fensalia.android.dtacone.model.mrtr_online_registration.business_type.response.BusinessTypeItem

class BusinessTypeAdapter(
    private val mContext: Context,
    private val dataList: List<BusinessTypeItem>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnBusinessTypeClickListener is called. Taps made before then do nothing.
     */
    private var listener: OnBusinessTypeClickListener? = null
    
    interface OnBusinessTypeClickListener {
        fun onBusinessTypeClick(item: BusinessTypeItem)
    }

    fun setOnBusinessTypeClickListener(listener: OnBusinessTypeClickListener) {
        this.listener = listener
    }

    /**
     * Every row uses the same layout, so every position reports view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        // Only BusinessTypeViewHolder rows are filled in. onCreateViewHolder creates nothing else,
        // so this check always passes here.
        if (holder is BusinessTypeViewHolder) {
            holder.title.text = data.businessTypeDesc
            // The handler is replaced on each bind and captures that position's item. A recycled
            // row therefore reports its current item, not the one it showed before.
            holder.container.setOnClickListener {
                listener?.onBusinessTypeClick(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the Context given to the constructor, not parent.context.
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.mrtr_item_business_type, parent, false)
        return BusinessTypeViewHolder(view)
    }

    inner class BusinessTypeViewHolder(view: View) :RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)
        val container: LinearLayout = itemView.findViewById(R.id.container)
    }

    companion object
}
