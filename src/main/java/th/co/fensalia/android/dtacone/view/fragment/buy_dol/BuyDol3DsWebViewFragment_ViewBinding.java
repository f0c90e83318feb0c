package th.co.fensalia.android.dtacone.view.fragment.buy_dol;

import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the 1 view of BuyDol3DsWebViewFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class BuyDol3DsWebViewFragment_ViewBinding implements Unbinder {
  private BuyDol3DsWebViewFragment target;

  public BuyDol3DsWebViewFragment_ViewBinding(final BuyDol3DsWebViewFragment target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BuyDol3DsWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webView = null;
  }
}
