package th.co.fensalia.android.dtacone.adapter.settings.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import th.co.fensalia.android.dtacone.R;

/** One entry of the Other menu's list: icon, title, subtitle and the arrow on the right, on a card. */
public class SettingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTitleSetting)
    public TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    public TextView tvSubTitle;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.cardViewSetting)
    public CardView cardView;
    @BindView(R.id.iv_icon_right)
    public ImageView ivIconRight;

    public SettingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
