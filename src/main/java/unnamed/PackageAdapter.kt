package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection

/**
 * The STV package table of a group (StvListPresenter): a row per package size, a price button per
 * period. Tapping a price selects it and hands the package and its tag to the listener.
 */
class PackageAdapter(private val context: Context) : RecyclerView.Adapter<PackageAdapter.RowHolder>() {

    interface PackageClickListener {
        fun onClickPackage(stvPackage: StvPackageCollection, subResCode: String)
    }

    var packages: MutableList<PackageMatrixRow<HeaderItem<Int, String>, MutableList<StvPackageCollection>>> = mutableListOf()

    private var listener: PackageClickListener? = null

    /** The price tapped last, shown selected until a tab switch resets the page. */
    private var selected: StvPackageCollection? = null

    fun setOnClickPackageListener(listener: PackageClickListener?) {
        this.listener = listener
    }

    /** Clears the chosen price (StvListFragment.resetAdapter, on a tab switch); the rows stay. */
    fun clearPackages() {
        selected = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = packages[position]
        val layout = holder.itemView as LinearLayout
        layout.removeAllViews()
        layout.addView(TextView(context).apply { text = "${row.header.value} ${row.header.unit}" },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        for (stvPackage in row.packages) {
            layout.addView(Button(context).apply {
                text = stvPackage.price
                setBackgroundResource(if (stvPackage === selected) R.drawable.block_green else R.drawable.block_white)
                setOnClickListener {
                    selected = stvPackage
                    notifyDataSetChanged()
                    listener?.onClickPackage(stvPackage, stvPackage.tag ?: "")
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    class RowHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)
}
