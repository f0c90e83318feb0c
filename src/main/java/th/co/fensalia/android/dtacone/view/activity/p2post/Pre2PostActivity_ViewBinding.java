/*
 * Binds a Pre2PostActivity's toolbar and title text from the layout. unbind clears both fields and
 * the activity reference.
 */
package th.co.fensalia.android.dtacone.view.activity.p2post;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class Pre2PostActivity_ViewBinding implements Unbinder {
  public Pre2PostActivity target;

  /**
   * The toolbar_title view goes into toolbarTitle. A missing id or wrong type fails the binding.
   */
  public Pre2PostActivity_ViewBinding(Pre2PostActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Pre2PostActivity target = this.target;
    // unbind is single-use. Once target is null, any further call throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
