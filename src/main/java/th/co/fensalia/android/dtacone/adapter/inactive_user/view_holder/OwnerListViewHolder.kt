/*
 * Shows one owner record in a RecyclerView row, with a formatted phone number and the registration
 * date and time on two lines, and passes a tap on the card to a listener. Views are bound in the
 * constructor, and each bindOwner call replaces the card's click handler.
 */
package th.co.fensalia.android.dtacone.adapter.inactive_user.view_holder

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerCollection

import unnamed.OwnerCollectionListener
import unnamed.PhoneNumberFormatter

class OwnerListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.cv_owner)
    lateinit var cardView : CardView

    @BindView(R.id.tv_owner_phone_number)
    lateinit var tvOwnerPhoneNumber : TextView

    @BindView(R.id.tv_owner_registed_date)
    lateinit var tvOwnerRegistedDate : TextView

    init {
        // Must run before bindOwner, because reading an unbound lateinit view throws.
        ButterKnife.bind(this, view)
    }

    fun bindOwner(ownerCollection: OwnerCollection?, listener: OwnerCollectionListener?) {

        tvOwnerPhoneNumber.text = ownerCollection?.phoneNumber?.let { PhoneNumberFormatter.format(it) };
        tvOwnerRegistedDate.text = "${ownerCollection?.registeredDate} \n${ownerCollection?.registeredTime}"
        // The lambda captures the owner and listener from this bind, so a recycled holder reports
        // its latest item.
        cardView.setOnClickListener{
            onOwnerClick(listener,ownerCollection,it)
        }
    }

    fun onOwnerClick(listener: OwnerCollectionListener?, ownerCollection: OwnerCollection?,view : View?) {
        // A null listener makes the tap do nothing.
        listener?.onOwnersLoaded(ownerCollection)
    }
}
