package th.co.fensalia.android.dtacone.adapter.postpaid_search_package

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R

/** A package row of the package search lists: the package name on a card the retailer taps. */
class PostpaidPackageNameViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.card_view)
    lateinit var cardView: View

    @BindView(R.id.tvPackageName)
    lateinit var tvPackageName: TextView

    init {
        ButterKnife.bind(this, view)
    }
}
