package th.co.fensalia.android.dtacone.adapter.multi_sim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R

/**
 * The subscriber numbers scanned so far in a multi-SIM registration, newest first (the order the
 * view model keeps its subscribers in, so a row's position is the subscriber's index there). Each
 * row's delete icon hands its position and number to [onDeleteClick].
 */
class AdapterMultiSimPrepaidSubscriberList(
    private val onDeleteClick: (Int, String) -> Unit
) : RecyclerView.Adapter<AdapterMultiSimPrepaidSubscriberList.SubscriberViewHolder>() {

    private val subscribers = mutableListOf<String>()

    fun setSubscribers(list: List<String>) {
        subscribers.clear()
        subscribers.addAll(list)
        notifyDataSetChanged()
    }

    /** A newly scanned number goes on top. */
    fun addSubscriber(subscriber: String) {
        subscribers.add(0, subscriber)
        notifyItemInserted(0)
    }

    fun removeItemAt(index: Int) {
        if (index !in subscribers.indices) return
        subscribers.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = subscribers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriberViewHolder =
        SubscriberViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_multi_sim_subscriber, parent, false)
        )

    override fun onBindViewHolder(holder: SubscriberViewHolder, position: Int) {
        val number = subscribers[position]
        holder.number.text = number
        holder.delete.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) onDeleteClick(current, subscribers[current])
        }
    }

    class SubscriberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.tvSubscriberNumber)
        val delete: ImageView = view.findViewById(R.id.ivDeleteSubscriber)
    }
}
