/*
 * RecyclerView row holder that exposes one TextView. ButterKnife looks it up by resource id from
 * the row view when the holder is constructed.
 */
package th.co.fensalia.android.dtacone.adapter.package_set

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R

class PackageSetEmptyViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    // VIEW
    @BindView(R.id.tv_empty_package_info)
    lateinit var tvEmptyPackageInfo: TextView

    init {
        // The lookup happens in the constructor, so the lateinit field is assigned before any
        // caller can read it.
        ButterKnife.bind(this, itemView)
    }
}
