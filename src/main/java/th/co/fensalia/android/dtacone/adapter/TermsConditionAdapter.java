/*
 * RecyclerView adapter that shows each string of a terms array as one row, with a text view bound
 * through ButterKnife.
 */
package th.co.fensalia.android.dtacone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import th.co.fensalia.android.dtacone.R;

public class TermsConditionAdapter extends RecyclerView.Adapter<TermsConditionAdapter.TermsConditionViewHolder> {

    public String[] terms;

    @Override
    public TermsConditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terms_condition, parent, false);
        return new TermsConditionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TermsConditionViewHolder holder, int position) {
        String item = terms[position];
        holder.tvTermsCondition.setText(item);
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, so the list can be shown before setTerms is called.
        return terms == null ? 0 : terms.length;
    }

    public void setTerms(String[] terms) {
        this.terms = terms;
        // Refreshes every row because the whole array is replaced; the array is stored, not
        // copied, so later edits to it show only after another refresh.
        notifyDataSetChanged();
    }

    public class TermsConditionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_terms_condition)
        public TextView tvTermsCondition;

        public TermsConditionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
