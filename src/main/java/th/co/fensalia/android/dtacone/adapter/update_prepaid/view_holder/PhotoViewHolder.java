/*
 * Row holder for one captured photo: a GPUImageView that shows the image, a cancel icon and a card
 * type label, all taken from the row view when the holder is built.
 */
package th.co.fensalia.android.dtacone.adapter.update_prepaid.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import th.co.fensalia.android.dtacone.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivPhoto)
    public GPUImageView ivPhoto;
    @BindView(R.id.ivCancel)
    public ImageView ivCancel;
    @BindView(R.id.tvCardType)
    public TextView tvCardType;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        // Fills the three annotated fields from itemView; before this call they are null.
        ButterKnife.bind(this, itemView);
    }
}
