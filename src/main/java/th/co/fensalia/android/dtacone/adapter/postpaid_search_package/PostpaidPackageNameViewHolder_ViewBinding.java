/*
 * Attaches the views of a postpaid package name row to its holder's fields and later detaches
 * them. The constructor looks up each id under the source view, and unbind reverses that once.
 */
package th.co.fensalia.android.dtacone.adapter.postpaid_search_package;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidPackageNameViewHolder_ViewBinding implements Unbinder {
  public PostpaidPackageNameViewHolder target;

  public PostpaidPackageNameViewHolder_ViewBinding(PostpaidPackageNameViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView does no type cast, so cardView receives a plain View; if the id is missing,
    // the lookup throws rather than leaving the field null.
    target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
  }

  @Override
  public void unbind() {
    PostpaidPackageNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvPackageName = null;
  }
}
