package th.co.fensalia.android.dtacone.adapter.postpaid_search_package

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R

/** The message row of the package search lists (no package found, or the server's notice). */
class PostpaidPackageNotifyMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.tvPackageMessage)
    lateinit var tvPackageMessage: TextView

    init {
        ButterKnife.bind(this, view)
    }
}
