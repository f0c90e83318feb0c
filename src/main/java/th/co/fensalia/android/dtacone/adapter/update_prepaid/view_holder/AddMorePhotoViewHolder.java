/*
 * Holds the views of one add-photo list row, a label and a camera box container, for the adapter
 * that fills and reacts to it.
 */
package th.co.fensalia.android.dtacone.adapter.update_prepaid.view_holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import th.co.fensalia.android.dtacone.R;

public class AddMorePhotoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_id_card_label)
    public TextView tvIdCardLabel;
    @BindView(R.id.camera_box)
    public RelativeLayout cameraBox;

    public AddMorePhotoViewHolder(View itemView) {
        super(itemView);
        // Assigns both annotated fields from itemView, so they stay null until this call returns.
        ButterKnife.bind(this, itemView);
    }
}
