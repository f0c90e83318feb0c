/*
 * Fills one row of a number-selection list with the formatted number, its strength text, its
 * summation total and three labelled star ratings taken from the response's power levels.
 * bindNumber groups the power levels by label, takes the first entry for each of three fixed
 * labels, and writes that label and its star level into a TextView and rating bar pair. Tapping
 * the card hands the bound response to the view model, and each bind replaces that handler.
 */
package th.co.fensalia.android.dtacone.adapter.number_selection

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.prepaid.NumberSelectionResponse

import unnamed.NumberSelectionViewModel
import unnamed.PhoneNumberFormatter

class NumberSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {


    @BindView(R.id.card_view_number_selection)
    lateinit var cardViewNumberSelection: CardView

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tv_strength)
    lateinit var tvStrength: TextView

    @BindView(R.id.tv_summation)
    lateinit var tvSummation: TextView

    @BindView(R.id.ratingBar_work)
    lateinit var ratingBarWork: AppCompatRatingBar

    @BindView(R.id.tv_work)
    lateinit var tvWork: TextView

    @BindView(R.id.ratingBar_lucky)
    lateinit var ratingBarLucky: AppCompatRatingBar

    @BindView(R.id.tv_lucky)
    lateinit var tvLucky: TextView

    @BindView(R.id.ratingBar_love)
    lateinit var ratingBarLove: AppCompatRatingBar

    @BindView(R.id.tv_love)
    lateinit var tvLove: TextView

    init {
        // Must run before bindNumber, because reading an unbound lateinit view throws.
        ButterKnife.bind(this, view)
    }

    fun bindNumber(
        numberSelectionResponse: NumberSelectionResponse?,
        numberSelectionViewModel: NumberSelectionViewModel
    ) {

        tvPhoneNumber.text = numberSelectionResponse?.number?.let { PhoneNumberFormatter.format(it) }
        tvStrength.text = numberSelectionResponse?.numberSummationStrength
        // A null response or summation leaves this text null.
        tvSummation.text = numberSelectionResponse?.numberSummation?.toString()

        // Powers are grouped by their label so the work, lucky and love entries can be picked out
        val numberSummationPowerMap = numberSelectionResponse?.powerLevel?.groupBy {
            // Keys are matched by exact string equality against the three labels below, so any
            // other label is ignored.
            it.text
        }


        // get returns null for a missing label. first() cannot throw here because groupBy only
        // creates keys that have at least one element.
        val numberSummationPowerWork = numberSummationPowerMap?.get("การงาน")?.first()
        val numberSummationPowerLucky = numberSummationPowerMap?.get("การเงินโชคลาภ")?.first()
        val numberSummationPowerLove = numberSummationPowerMap?.get("ความรัก")?.first()

        // The shown label is the same string used as the lookup key.
        tvWork.text = numberSummationPowerWork?.text;
        tvLucky.text = numberSummationPowerLucky?.text;
        tvLove.text = numberSummationPowerLove?.text;

        // A missing entry or star level gives zero stars. For example, ratingStarLevel 3 becomes
        // 3.0F.
        ratingBarWork.rating = numberSummationPowerWork?.ratingStarLevel?.toFloat() ?: 0F
        ratingBarLucky.rating = numberSummationPowerLucky?.ratingStarLevel?.toFloat() ?: 0F
        ratingBarLove.rating = numberSummationPowerLove?.ratingStarLevel?.toFloat() ?: 0F


        // The lambda captures this bind's response, so a recycled row reports its latest number.
        cardViewNumberSelection.setOnClickListener {
            onNumberClick(numberSelectionViewModel, numberSelectionResponse, it)
        }
    }

    fun onNumberClick(
        numberSelectionViewModel: NumberSelectionViewModel,
        numberSelectionResponse: NumberSelectionResponse?,
        it: View?
    ) {
        // The response may be null and is passed through unchanged.
        numberSelectionViewModel.setNumberSelection(numberSelectionResponse)
    }

}
