package th.co.fensalia.android.dtacone.view.fragment.activate_dol;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the 1 click handler of DolActivateCompleteFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class DolActivateCompleteFragment_ViewBinding implements Unbinder {
  private DolActivateCompleteFragment target;
  private View viewBtnDone;

  public DolActivateCompleteFragment_ViewBinding(final DolActivateCompleteFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClickComplete'");
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete();
      }
    });
  }

  @Override
  public void unbind() {
    DolActivateCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
