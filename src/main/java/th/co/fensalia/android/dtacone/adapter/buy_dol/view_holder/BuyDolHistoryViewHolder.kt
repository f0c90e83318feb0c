/*
 * Fills one history card from a charge that may be null, putting a placeholder in place of each
 * missing value, and forwards taps to the item listener. The card's views are looked up once when
 * the holder is built and reused on every bind.
 */
package th.co.fensalia.android.dtacone.adapter.buy_dol.view_holder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import unnamed.ItemListener
import unnamed.PhoneNumberFormatter

/** One DOL purchase in the history: amount, SIM-R number, date and whether it was paid; a tap opens it. */
class BuyDolHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.tv_price)
    lateinit var tvPrice: TextView

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tv_display_date_time)
    lateinit var tvDisplayDateTime: TextView

    @BindView(R.id.iv_status)
    lateinit var ivStatus: ImageView

    @BindView(R.id.buy_dol_history_cardview)
    lateinit var buyDolHistoryCardview: CardView

    /**
     * Must run before bind, since the lateinit fields stay unset until ButterKnife fills them.
     */
    init {
        ButterKnife.bind(this, view)
    }

    fun bind(charge: BuyDolResponseCharge?, activity: Activity, listener: ItemListener<BuyDolResponseCharge>?) {
        // With no total, the format string gets "-" in place of the price.
        tvPrice.text = activity.getString(R.string.buy_dol_history_price, charge?.price?.total ?: "-")
        tvPhoneNumber.text = PhoneNumberFormatter.format(charge?.phoneNumber)
        tvDisplayDateTime.text = charge?.transactionDate ?: ""
        // Only the exact status SUCCESS gets the check icon; any other value, null included, gets
        // the sync icon.
        ivStatus.setImageResource(
            if (charge?.status == "SUCCESS") android.R.drawable.checkbox_on_background
            else android.R.drawable.ic_popup_sync
        )
        // A null charge leaves the card with no action.
        buyDolHistoryCardview.setOnClickListener { charge?.let { listener?.onItemSelected(it) } }
    }
}
