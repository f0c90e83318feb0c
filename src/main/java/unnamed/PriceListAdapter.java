/*
 * A RecyclerView adapter that shows each price as a radio button row and passes a tapped price to
 * a listener. setPrices supplies both the list and the listener and must run before the list is
 * laid out, because getItemCount reads prices, which starts as null. The selection is tracked
 * through the single RadioGroup checked last, and clearSelection unchecks that group.
 */
package unnamed;

import th.co.fensalia.android.dtacone.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import th.co.fensalia.android.dtacone.adapter.price_list.PriceViewHolder;
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton;

public class PriceListAdapter extends RecyclerView.Adapter<PriceViewHolder> {

    public List<Integer> prices;

    public RadioGroup selectedGroup = null;

    public ValueConsumer<? super Integer> listener;

    // Keeps only one row's radio group checked at a time.
    private void updateCheckedGroup(RadioGroup group, int id) {
        if (selectedGroup != null && selectedGroup != group) {
            selectedGroup.clearCheck();
        }
        selectedGroup = group;
    }

    private void onPriceClicked(View v) {
        DtacRadioButton button = (DtacRadioButton) v;
        // The price is recovered by parsing the button text, which onBindViewHolder set with
        // String.valueOf, so the round trip gives back the same integer.
        listener.accept(Integer.parseInt(button.getText().toString()));
    }

    public void clearSelection() {
        if (selectedGroup != null) {
            selectedGroup.clearCheck();
            selectedGroup = null;
        }
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, int i) {
        holder.rdbEpinPrice.setText(String.valueOf(this.prices.get(i)));
        // Each bind replaces the holder's listeners, so a recycled holder does not pile them up.
        holder.rdbGroupPrice.setOnCheckedChangeListener((radioGroup, id) -> updateCheckedGroup(radioGroup, id));
        holder.getPriceButton().setOnClickListener(v -> onPriceClicked(v));
        holder.getPriceButton().setTag(i);
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PriceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_price_list, viewGroup, false));
    }

    public void setPrices(List<Integer> list, ValueConsumer<? super Integer> listener) {
        this.listener = listener;
        this.prices = list;
    }

    // Only an even number of prices is shown.
    @Override
    public int getItemCount() {
        if (this.prices.size() % 2 == 0) {
            return this.prices.size();
        }
        // For example, five prices give four rows, and the fifth price is never bound.
        return this.prices.size() - 1;
    }
}
