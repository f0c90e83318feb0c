package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel
import unnamed.StringUtils

/**
 * Packages found by a change-package search: each row shows the package name and its price, and a
 * tap hands the package to onClick. The row layout holds tvPackageName and tvPackagePrice.
 */
class PackageAdapter(
    private val layoutId: Int,
    private val packages: List<PackageGroupModel>,
    private val onClick: (PackageGroupModel) -> Unit
) : RecyclerView.Adapter<PackageAdapter.ViewHolder>() {

    override fun getItemCount(): Int = packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = packages[position]
        holder.name.text = item.packageName
        holder.price.text = StringUtils.formatAmount(item.price)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvPackageName)
        val price: TextView = itemView.findViewById(R.id.tvPackagePrice)
    }
}
