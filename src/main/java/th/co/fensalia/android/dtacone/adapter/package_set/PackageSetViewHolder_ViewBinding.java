/*
 * Binds sixteen widgets of a PackageSetViewHolder from one item view: one CardView, eleven
 * TextViews and four LinearLayouts. The constructor resolves them all before the holder can use
 * any of them. Unbind, callable once, nulls the same sixteen fields so the holder no longer refers
 * to the row's views.
 */
package th.co.fensalia.android.dtacone.adapter.package_set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

public final class PackageSetViewHolder_ViewBinding implements Unbinder {
  public PackageSetViewHolder viewHolder;

  public PackageSetViewHolder_ViewBinding(PackageSetViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // cv_package and tv_package_title are the same ids that the postpaid PackageViewHolder binding
    // reads, where they fill fields named packagesBox and tvPackageName. Each lookup is scoped to
    // its own item view.
    viewHolder.cvPackage = Utils.findRequiredViewAsType(view, R.id.cv_package, "field 'cvPackage'", CardView.class);
    viewHolder.tvPackageTitle = Utils.findRequiredViewAsType(view, R.id.tv_package_title, "field 'tvPackageTitle'", TextView.class);
    viewHolder.tvVoiceInfo = Utils.findRequiredViewAsType(view, R.id.tv_voice_info, "field 'tvVoiceInfo'", TextView.class);
    // Ids here use two spellings, such as tvVoiceUnit beside tv_voice_info. Each string must match
    // the layout's id exactly, since a lookup under a wrong id throws.
    viewHolder.tvVoiceUnit = Utils.findRequiredViewAsType(view, R.id.tvVoiceUnit, "field 'tvVoiceUnit'", TextView.class);
    viewHolder.tvDataInfo = Utils.findRequiredViewAsType(view, R.id.tv_data_info, "field 'tvDataInfo'", TextView.class);
    viewHolder.tvDataUnit = Utils.findRequiredViewAsType(view, R.id.tvDataUnit, "field 'tvDataUnit'", TextView.class);
    viewHolder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    viewHolder.tvWifi = Utils.findRequiredViewAsType(view, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    viewHolder.wifiDataBox = Utils.findRequiredViewAsType(view, R.id.wifi_data_box, "field 'wifiDataBox'", LinearLayout.class);
    // voiceData and voiceBox are separate fields bound to separate ids, voice_data and voice_box,
    // and both must be LinearLayouts.
    viewHolder.voiceData = Utils.findRequiredViewAsType(view, R.id.voice_data, "field 'voiceData'", LinearLayout.class);
    viewHolder.voiceBox = Utils.findRequiredViewAsType(view, R.id.voice_box, "field 'voiceBox'", LinearLayout.class);
    viewHolder.tvWifiUnit = Utils.findRequiredViewAsType(view, R.id.tvWifiUnit, "field 'tvWifiUnit'", TextView.class);
    viewHolder.tvDtac = Utils.findRequiredViewAsType(view, R.id.tv_dtac, "field 'tvDtac'", TextView.class);
    viewHolder.dtacBox = Utils.findRequiredViewAsType(view, R.id.dtac_box, "field 'dtacBox'", LinearLayout.class);
    viewHolder.tvDtacUnit = Utils.findRequiredViewAsType(view, R.id.tv_dtac_unit, "field 'tvDtacUnit'", TextView.class);
    // tvDescriptions is the last lookup. If any earlier one throws, the constructor stops there
    // and the remaining fields stay unset.
    viewHolder.tvDescriptions = Utils.findRequiredViewAsType(view, R.id.tv_descriptions, "field 'tvDescriptions'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageSetViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes a repeated unbind throw at the check above.
    this.viewHolder = null;

    viewHolder.cvPackage = null;
    viewHolder.tvPackageTitle = null;
    viewHolder.tvVoiceInfo = null;
    viewHolder.tvVoiceUnit = null;
    viewHolder.tvDataInfo = null;
    viewHolder.tvDataUnit = null;
    viewHolder.tvPrice = null;
    viewHolder.tvWifi = null;
    viewHolder.wifiDataBox = null;
    viewHolder.voiceData = null;
    viewHolder.voiceBox = null;
    viewHolder.tvWifiUnit = null;
    viewHolder.tvDtac = null;
    viewHolder.dtacBox = null;
    viewHolder.tvDtacUnit = null;
    viewHolder.tvDescriptions = null;
  }
}
