/*
 * Binds a settings row's two texts, two icons and card onto its holder, and unbind nulls the same
 * five fields after checking that the binding has not already been cleared.
 */
package th.co.fensalia.android.dtacone.adapter.settings.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class SettingViewHolder_ViewBinding implements Unbinder {
  public SettingViewHolder target;

  public SettingViewHolder_ViewBinding(SettingViewHolder target, View source) {
    this.target = target;

    // Field names differ from ids here: tvTitle reads tvTitleSetting and cardView reads
    // cardViewSetting, so renaming those ids in the layout also means changing these lookups.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleSetting, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardViewSetting, "field 'cardView'", CardView.class);
    target.ivIconRight = Utils.findRequiredViewAsType(source, R.id.iv_icon_right, "field 'ivIconRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivIcon = null;
    target.cardView = null;
    target.ivIconRight = null;
  }
}
