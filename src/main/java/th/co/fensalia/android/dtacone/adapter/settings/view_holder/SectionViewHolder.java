package th.co.fensalia.android.dtacone.adapter.settings.view_holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import th.co.fensalia.android.dtacone.R;

/** A section header of the Other menu's list (the title over a group of settings). */
public class SectionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.frame_layout)
    public FrameLayout frameLayout;
    @BindView(R.id.tv_section)
    public TextView tvSection;

    public SectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
