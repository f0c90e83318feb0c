/*
 * Wires the complete-port-in button in the source view to MnpCompleteFragment.onCompletePortin
 * through a Butter Knife debouncing click listener. The button is kept here so that unbind can
 * detach the listener and release both the button and the fragment reference.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MnpCompleteFragment_ViewBinding implements Unbinder {
  public MnpCompleteFragment target;

  public View completePortinView;

  public MnpCompleteFragment_ViewBinding(final MnpCompleteFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id, and the message names the handler.
    view = Utils.findRequiredView(source, R.id.complete_portin_button, "method 'onCompletePortin'");
    completePortinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompletePortin();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run only once, because target is already null on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    completePortinView.setOnClickListener(null);
    completePortinView = null;
  }
}
