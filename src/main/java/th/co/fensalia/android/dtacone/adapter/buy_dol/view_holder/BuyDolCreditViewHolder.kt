/*
 * Holds the views of one credit card row in a RecyclerView list, so the adapter can fill and reuse
 * them without looking them up again. ButterKnife fills every field from the row view when the
 * holder is built.
 */
package th.co.fensalia.android.dtacone.adapter.buy_dol.view_holder

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R

class BuyDolCreditViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @BindView(R.id.ivCardType)
    lateinit var ivCardType: AppCompatImageView

    @BindView(R.id.tvCreditNumber)
    lateinit var tvCreditNumber: TextView

    @BindView(R.id.ivDelete)
    lateinit var ivDelete: AppCompatImageView

    @BindView(R.id.tvName)
    lateinit var tvName: TextView

    /**
     * The single-choice radio group and its button for this row.
     */
    @BindView(R.id.rdbGroup)
    lateinit var rdbGroup: RadioGroup

    @BindView(R.id.rdb)
    lateinit var rdb: RadioButton

    @BindView(R.id.creditCardView)
    lateinit var creditCardView: CardView

    init {
        // Fills the lateinit fields from the row view; reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)
    }
}
