/*
 * Lists the sub-reports of one report node. setData empties the list and refills it from the
 * node's reports, without notifying, so callers follow it with refresh. Each bind fills title and
 * description, joins the sales figures into one text, hides the parts that are empty, and routes
 * taps to the listener read at tap time.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.RtrPerformanceCollection

/**
 * The rows of one sale-report node (SubSaleReportListFragment): each sub-report of the node with
 * its title, description and title/value figures; a tap goes to the listener with that sub-report.
 */
class SubSaleReportAdapter(private val context: Context?) : RecyclerView.Adapter<SubSaleReportAdapter.ReportViewHolder>() {

    interface Listener {
        fun onItemSelected(retailerReport: RtrPerformanceCollection)
    }

    private val items = ArrayList<RtrPerformanceCollection>()
    private var listener: Listener? = null

    /**
     * A null report or a report with no sub-report list leaves the adapter empty.
     */
    fun setData(report: RtrPerformanceCollection?) {
        items.clear()
        report?.reports?.let { items.addAll(it) }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun refresh() = notifyDataSetChanged()

    /**
     * Falls back to the parent's context when the adapter was built with a null one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder =
        ReportViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_sub_sale_report, parent, false))

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val report = items[position]
        holder.title.text = report.title
        holder.description.text = report.description
        holder.description.visibility = if (report.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Puts one figure on each line: figures ("Sales", "10") and ("Target", "20") give "Sales:
        // 10" and "Target: 20" on two lines, and no figures give an empty string.
        val figures = report.salesData.orEmpty().joinToString("\n") { "${it.title}: ${it.value}" }
        holder.figures.text = figures
        // Hidden when there are no figures, so an empty block does not take space in the row.
        holder.figures.visibility = if (figures.isEmpty()) View.GONE else View.VISIBLE
        // Reads the listener at tap time, so a tap before setListener is ignored.
        holder.itemView.setOnClickListener { listener?.onItemSelected(report) }
    }

    override fun getItemCount(): Int = items.size

    class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvSubSaleReportTitle)
        val description: TextView = view.findViewById(R.id.tvSubSaleReportDescription)
        val figures: TextView = view.findViewById(R.id.tvSubSaleReportFigures)
    }
}
