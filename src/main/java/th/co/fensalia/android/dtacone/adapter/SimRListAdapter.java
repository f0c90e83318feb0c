/*
 * RecyclerView adapter that shows a list of SIM numbers formatted as Thai phone numbers and
 * reports the number on a tapped card to a listener. Each view holder binds its views through
 * ButterKnife and reads the adapter's current sims list and listener when clicked.
 */
package th.co.fensalia.android.dtacone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;

public class SimRListAdapter extends RecyclerView.Adapter<SimRListAdapter.SimRListViewHolder> {

    public SimRSelectListener listener;
    public List<String> sims;

    @Override
    public SimRListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_r_list, parent, false);
        return new SimRListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimRListViewHolder holder, int position) {
        holder.tvSimR.setText(PhoneNumberFormat.format(sims.get(position), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty; setSims does not notify the RecyclerView, so callers must
        // refresh it themselves after changing the list.
        return sims == null ? 0 : sims.size();
    }

    public void setListener(SimRSelectListener listener) {
        this.listener = listener;
    }

    public void setSims(List<String> sims) {
        this.sims = sims;
    }

    public class SimRListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_sim_r)
        public TextView tvSimR;
        @BindView(R.id.card_view)
        public CardView cardView;

        public SimRListViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the click listener is attached, since it is what fills
            // cardView.
            ButterKnife.bind(this, itemView);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION comes back while the item is being removed or a layout is pending, so
            // the click is ignored then.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onSimSelected(sims.get(position));
            }
        }
    }

    public interface SimRSelectListener {

        void onSimSelected(String number);
    }
}
