/*
 * Binds a settings section header's frame and title text onto its holder, and unbind releases both
 * fields once.
 */
package th.co.fensalia.android.dtacone.adapter.settings.view_holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class SectionViewHolder_ViewBinding implements Unbinder {
  public SectionViewHolder target;

  public SectionViewHolder_ViewBinding(SectionViewHolder target, View source) {
    this.target = target;

    // frame_layout must be a FrameLayout and tv_section a TextView in the source layout; otherwise
    // the lookup throws and binding stops there.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tvSection = null;
  }
}
