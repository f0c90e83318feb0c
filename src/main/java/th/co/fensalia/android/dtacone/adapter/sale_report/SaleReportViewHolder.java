/*
 * Holds the views of one sale report list row for a RecyclerView adapter. Each annotated field
 * names the layout id it takes, and the constructor fills all eleven fields in one call.
 */
package th.co.fensalia.android.dtacone.adapter.sale_report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import th.co.fensalia.android.dtacone.R;

public class SaleReportViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are public so that SaleReportViewHolder_ViewBinding, which sits in the same
     * package, can assign and clear them directly.
     */
    @BindView(R.id.cardView)
    public CardView cardView;

    @BindView(R.id.frame_item)
    public ViewGroup frameItem;

    @BindView(R.id.icon_sale_type)
    public ImageView iconSaleType;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvData3)
    public TextView tvData3;

    @BindView(R.id.tvData1Title)
    public TextView tvData1Title;

    @BindView(R.id.tvData1Value)
    public TextView tvData1Value;

    @BindView(R.id.tvData2Title)
    public TextView tvData2Title;

    @BindView(R.id.tvData2Value)
    public TextView tvData2Value;

    @BindView(R.id.tvDescription)
    public TextView tvDescription;

    @BindView(R.id.img_arrow)
    public ImageView imgArrow;


    public SaleReportViewHolder(View view) {
        super(view);
        // ButterKnife.bind finds SaleReportViewHolder_ViewBinding and runs its constructor, so
        // every field is set before the holder is used; the returned Unbinder is not stored, so
        // the fields stay set for the holder's lifetime.
        ButterKnife.bind(this, view);
    }
}
