/*
 * Each row is inflated from item_main_pack and shows one pack's name. Binding attaches a click
 * handler that captures that row's pack, so a tap passes the exact MainPackage to the registered
 * listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response.MainPackage

/** The main packs to choose from in MainPackDialogFragment: a row per pack, its name; a tap reports the pack. */
class MainPackAdapter(
    private val context: Context,
    private val mainPacks: List<MainPackage>
) : RecyclerView.Adapter<MainPackAdapter.ViewHolder>() {

    interface OnMainPackClickListener {
        fun onMainPackClick(mainPack: MainPackage)
    }

    /**
     * Null until setListener is called; taps made before then do nothing because of the safe call.
     */
    private var listener: OnMainPackClickListener? = null

    fun setListener(listener: OnMainPackClickListener) {
        this.listener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPackageName: TextView = view.findViewById(R.id.tvPackageName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_pack, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mainPack = mainPacks[position]
        holder.tvPackageName.text = mainPack.packageName
        // The listener is read when the row is tapped, not when it is bound, so a listener set
        // after binding still receives taps.
        holder.itemView.setOnClickListener { listener?.onMainPackClick(mainPack) }
    }

    override fun getItemCount(): Int = mainPacks.size
}
