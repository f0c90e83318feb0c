package th.co.fensalia.android.dtacone.adapter.prepaid

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R

/** One button of the menu shown after a prepaid activation (top-up, STV, change of pack, ...). */
class ActivationMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.btn_menu)
    lateinit var btnMenu: Button

    init {
        ButterKnife.bind(this, view)
    }
}
