/*
 * Connects NotifyUpdateDialog to its layout. The banner image, the later-update text and the
 * progress bar are stored in the dialog's fields. Clicks on the later-update text call
 * onLaterUpdate and clicks on the update text call onUpdate, both through debounced listeners.
 * unbind sets the three fields to null, removes both listeners and throws if called twice.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import th.co.fensalia.android.dtacone.R;

public final class NotifyUpdateDialog_ViewBinding implements Unbinder {
  public NotifyUpdateDialog target;

  public View viewTvLaterUpdate;

  public View viewUpdate;

  @UiThread
  public NotifyUpdateDialog_ViewBinding(final NotifyUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // The later-update text is both a field and a click target, so one lookup feeds both. castView
    // throws IllegalStateException naming the field if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_later_update, "field 'tvLaterUpdate' and method 'onLaterUpdate'");
    target.tvLaterUpdate = Utils.castView(view, R.id.tv_later_update, "field 'tvLaterUpdate'", TextView.class);
    viewTvLaterUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLaterUpdate();
      }
    });
    // The progress bar is a DilatingDotsProgressBar from an outside library, and the layout must
    // use that type or binding throws.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.action_progress, "field 'mProgress'", DilatingDotsProgressBar.class);
    // The update view is kept only in viewUpdate, since the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onUpdate'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyUpdateDialog target = this.target;
    // A repeated unbind throws here instead of acting on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.tvLaterUpdate = null;
    target.mProgress = null;

    // Removing the listeners keeps late clicks from calling handlers on a dialog whose fields are
    // null.
    viewTvLaterUpdate.setOnClickListener(null);
    viewTvLaterUpdate = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
