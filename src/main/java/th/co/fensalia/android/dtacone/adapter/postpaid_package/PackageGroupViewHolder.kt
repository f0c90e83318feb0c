/*
 * RecyclerView row holder exposing one TextView, which ButterKnife finds by resource id from the
 * row view.
 */
package th.co.fensalia.android.dtacone.adapter.postpaid_package

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R

class PackageGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // VIEW
    @BindView(R.id.tv_group)
    lateinit var tvGroup: TextView

    init {
        // Runs during construction, so tvGroup is assigned before use; reading the lateinit field
        // before this would throw.
        ButterKnife.bind(this, itemView)
    }
}
