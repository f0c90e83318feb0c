/*
 * Wires the OK button in a TutorialLaserIdDialog's layout to its onClickOk through a debounced
 * click listener; no other views are bound, so unbind only detaches that listener and drops the
 * dialog reference.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class TutorialLaserIdDialog_ViewBinding implements Unbinder {
  public TutorialLaserIdDialog target;

  public View okButton;

  public TutorialLaserIdDialog_ViewBinding(final TutorialLaserIdDialog target, View source) {
    this.target = target;

    okButton = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
    okButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialLaserIdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws rather than reaching okButton, which is
    // null by then.
    this.target = null;

    okButton.setOnClickListener(null);
    okButton = null;
  }
}
