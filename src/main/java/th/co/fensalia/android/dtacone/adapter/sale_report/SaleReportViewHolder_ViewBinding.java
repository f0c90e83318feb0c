/*
 * Fills and clears the eleven view fields of SaleReportViewHolder. The constructor runs when the
 * holder's constructor calls ButterKnife.bind: it looks up each id under the row view, checks its
 * type and writes it into the holder. unbind then releases every field. The target field is the
 * only state, and it marks whether the binding is still live.
 */
package th.co.fensalia.android.dtacone.adapter.sale_report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class SaleReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means unbind has already run.
   */
  public SaleReportViewHolder target;

  public SaleReportViewHolder_ViewBinding(SaleReportViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout change
    // that drops or retypes a view shows up here at bind time instead of as a later
    // NullPointerException.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.frameItem = Utils.findRequiredViewAsType(source, R.id.frame_item, "field 'frameItem'", ViewGroup.class);
    target.iconSaleType = Utils.findRequiredViewAsType(source, R.id.icon_sale_type, "field 'iconSaleType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvData3 = Utils.findRequiredViewAsType(source, R.id.tvData3, "field 'tvData3'", TextView.class);
    target.tvData1Title = Utils.findRequiredViewAsType(source, R.id.tvData1Title, "field 'tvData1Title'", TextView.class);
    target.tvData1Value = Utils.findRequiredViewAsType(source, R.id.tvData1Value, "field 'tvData1Value'", TextView.class);
    target.tvData2Title = Utils.findRequiredViewAsType(source, R.id.tvData2Title, "field 'tvData2Title'", TextView.class);
    target.tvData2Value = Utils.findRequiredViewAsType(source, R.id.tvData2Value, "field 'tvData2Value'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaleReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind stops at the check above.
    this.target = null;

    // Every field set in the constructor is cleared, so a holder kept after unbind no longer
    // references the row's views.
    target.cardView = null;
    target.frameItem = null;
    target.iconSaleType = null;
    target.tvTitle = null;
    target.tvData3 = null;
    target.tvData1Title = null;
    target.tvData1Value = null;
    target.tvData2Title = null;
    target.tvData2Value = null;
    target.tvDescription = null;
    target.imgArrow = null;
  }
}
