/*
 * Binds the single message TextView of a notify-message row onto its holder, and unbind clears it
 * so the holder stops referring to the row's view.
 */
package th.co.fensalia.android.dtacone.adapter.postpaid_search_package;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidPackageNotifyMessageViewHolder_ViewBinding implements Unbinder {
  public PostpaidPackageNotifyMessageViewHolder target;

  public PostpaidPackageNotifyMessageViewHolder_ViewBinding(
      PostpaidPackageNotifyMessageViewHolder target, View source) {
    this.target = target;

    target.tvPackageMessage = Utils.findRequiredViewAsType(source, R.id.tvPackageMessage, "field 'tvPackageMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PostpaidPackageNotifyMessageViewHolder target = this.target;
    // Because target is cleared before the field, a second unbind call fails here with
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageMessage = null;
  }
}
