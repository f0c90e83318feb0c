/*
 * Binds twenty-one widgets of a PackageViewHolder from one item view: a CardView, a
 * RelativeLayout, thirteen TextViews and six LinearLayouts. The constructor resolves every field
 * before returning. Unbind, which may run only once, detaches the holder and nulls the same
 * twenty-one fields.
 */
package th.co.fensalia.android.dtacone.adapter.postpaid_package;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

public final class PackageViewHolder_ViewBinding implements Unbinder {
  public PackageViewHolder viewHolder;

  public PackageViewHolder_ViewBinding(PackageViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.packageInfoBox = Utils.findRequiredViewAsType(view, R.id.package_info_box, "field 'packageInfoBox'", LinearLayout.class);
    // Field names and ids differ here: tvPackageName comes from tv_package_title and packagesBox
    // from cv_package. Searching the layout for the field name will not find the view.
    viewHolder.tvPackageName = Utils.findRequiredViewAsType(view, R.id.tv_package_title, "field 'tvPackageName'", TextView.class);
    // packagesBox is typed CardView, so the view under cv_package must be a CardView or a
    // subclass, or binding throws.
    viewHolder.packagesBox = Utils.findRequiredViewAsType(view, R.id.cv_package, "field 'packagesBox'", CardView.class);
    viewHolder.relativeLayoutPackageBox = Utils.findRequiredViewAsType(view, R.id.relativeLayout_package_box, "field 'relativeLayoutPackageBox'", RelativeLayout.class);
    // tvPrice is looked up under the camel-case id tvPrice, unlike most ids here. The string must
    // match the layout exactly or the lookup throws.
    viewHolder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Each value/unit pair, such as tvVoice with tvVoiceUnit, is two separate TextViews under
    // separate ids, so both must exist in the layout.
    viewHolder.tvVoice = Utils.findRequiredViewAsType(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    viewHolder.tvVoiceUnit = Utils.findRequiredViewAsType(view, R.id.tv_voice_unit, "field 'tvVoiceUnit'", TextView.class);
    viewHolder.tvWifi = Utils.findRequiredViewAsType(view, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    viewHolder.tvWifiUnit = Utils.findRequiredViewAsType(view, R.id.tv_wifi_unit, "field 'tvWifiUnit'", TextView.class);
    viewHolder.tvStorage = Utils.findRequiredViewAsType(view, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    viewHolder.tvStorageUnit = Utils.findRequiredViewAsType(view, R.id.tv_storage_unit, "field 'tvStorageUnit'", TextView.class);
    viewHolder.tvData = Utils.findRequiredViewAsType(view, R.id.tv_data, "field 'tvData'", TextView.class);
    viewHolder.tvDataUnit = Utils.findRequiredViewAsType(view, R.id.tv_data_unit, "field 'tvDataUnit'", TextView.class);
    viewHolder.tvBillCycle = Utils.findRequiredViewAsType(view, R.id.tv_bill_cycle, "field 'tvBillCycle'", TextView.class);
    viewHolder.tvBillCycleUnit = Utils.findRequiredViewAsType(view, R.id.tv_bill_cycle_unit, "field 'tvBillCycleUnit'", TextView.class);
    viewHolder.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The five LinearLayouts from voice_box to bill_box are bound after all the TextViews, so a
    // failure on any earlier lookup leaves them unset.
    viewHolder.voiceBox = Utils.findRequiredViewAsType(view, R.id.voice_box, "field 'voiceBox'", LinearLayout.class);
    viewHolder.storeBox = Utils.findRequiredViewAsType(view, R.id.store_box, "field 'storeBox'", LinearLayout.class);
    viewHolder.callBox = Utils.findRequiredViewAsType(view, R.id.call_box, "field 'callBox'", LinearLayout.class);
    viewHolder.wifiBox = Utils.findRequiredViewAsType(view, R.id.wifi_box, "field 'wifiBox'", LinearLayout.class);
    viewHolder.billBox = Utils.findRequiredViewAsType(view, R.id.bill_box, "field 'billBox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PackageViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this before the fields makes a second unbind throw at the check above rather than
    // repeat the clearing.
    this.viewHolder = null;

    viewHolder.packageInfoBox = null;
    viewHolder.tvPackageName = null;
    viewHolder.packagesBox = null;
    viewHolder.relativeLayoutPackageBox = null;
    viewHolder.tvPrice = null;
    viewHolder.tvVoice = null;
    viewHolder.tvVoiceUnit = null;
    viewHolder.tvWifi = null;
    viewHolder.tvWifiUnit = null;
    viewHolder.tvStorage = null;
    viewHolder.tvStorageUnit = null;
    viewHolder.tvData = null;
    viewHolder.tvDataUnit = null;
    viewHolder.tvBillCycle = null;
    viewHolder.tvBillCycleUnit = null;
    viewHolder.tvDescription = null;
    viewHolder.voiceBox = null;
    viewHolder.storeBox = null;
    viewHolder.callBox = null;
    viewHolder.wifiBox = null;
    viewHolder.billBox = null;
  }
}
