package th.co.fensalia.android.dtacone.adapter.price_list;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton;

/**
 * One price of a price list (e-PIN prices, DOL prices): a radio button in its own group, so the
 * adapter can clear the previously checked group when another price is picked.
 */
public class PriceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rdbEpinPrice)
    public DtacRadioButton rdbEpinPrice;
    @BindView(R.id.rdbGroupPrice)
    public RadioGroup rdbGroupPrice;

    public PriceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** The price button, under the names the two price adapters use. */
    public DtacRadioButton getPriceButton() { return rdbEpinPrice; }
    public DtacRadioButton getRadioButton() { return rdbEpinPrice; }

    public RadioGroup getRadioGroup() { return rdbGroupPrice; }
}
