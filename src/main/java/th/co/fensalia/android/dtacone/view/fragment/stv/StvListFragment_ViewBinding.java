/*
 * Binds StvListFragment's text views, list and divider into its fields, and wires taps on the root
 * layout to onClickRootLayout; unbind clears them all once. The root layout is both a field and a
 * click source. It is found once as a plain View, cast for the field, and kept separately so its
 * listener can be detached. Any missing view throws during construction rather than leaving a null
 * field.
 */
package th.co.fensalia.android.dtacone.view.fragment.stv;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class StvListFragment_ViewBinding implements Unbinder {
  public StvListFragment target;

  public View rootLayoutView;

  public StvListFragment_ViewBinding(final StvListFragment target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textView_description, "field 'tvDescription'", TextView.class);
    target.tv7Day = Utils.findRequiredViewAsType(source, R.id.textView_7day, "field 'tv7Day'", TextView.class);
    target.tv30Day = Utils.findRequiredViewAsType(source, R.id.textView_30day, "field 'tv30Day'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.rectifyPhoenix = Utils.findRequiredViewAsType(source, R.id.rectify_phoenix_list, "field 'rectifyPhoenix'", DtacRecyclerView.class);
    // One lookup serves both bindings, so the message names the field and the method. castView
    // throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onClickRootLayout'");
    target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    rootLayoutView = view;
    // Repeat taps that arrive before the first is handled are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRootLayout();
      }
    });
    // Bound as a plain View, so any view type with this id is accepted.
    target.viewDivideEnd = Utils.findRequiredView(source, R.id.divleMenu, "field 'viewDivideEnd'");
  }

  @Override
  public void unbind() {
    // Nulls target before clearing, so a second call throws. The listener is removed last, through
    // the separately kept reference.
    StvListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tv7Day = null;
    target.tv30Day = null;
    target.tvSpeed = null;
    target.rectifyPhoenix = null;
    target.rootLayout = null;
    target.viewDivideEnd = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
