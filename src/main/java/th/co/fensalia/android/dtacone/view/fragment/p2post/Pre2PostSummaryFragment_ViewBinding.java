/*
 * Binds the Pre2Post summary screen to Pre2PostSummaryFragment. Thirty-one views holding the
 * subscriber's details, the package figures and their boxes become fields of the fragment, and two
 * buttons are wired to its onClickCancel and onSubmit methods. The constructor sets up both parts,
 * and unbind undoes both by dropping the field references and removing the two click listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class Pre2PostSummaryFragment_ViewBinding implements Unbinder {
  public Pre2PostSummaryFragment target;

  /**
   * The cancel button is not stored on the fragment; this reference exists so unbind can detach
   * its click listener.
   */
  public View buttonCancelView;

  /**
   * Same role for the submit button, whose listener calls onSubmit.
   */
  public View buttonSubmitView;

  /**
   * target is final because the anonymous click listeners below capture it and call the fragment's
   * methods on each click.
   */
  public Pre2PostSummaryFragment_ViewBinding(final Pre2PostSummaryFragment target, View source) {
    this.target = target;

    // Reused holder for the two button lookups below, which need the view only to attach
    // listeners.
    View view;
    // Each lookup throws if source has no view with that id or the view is of another class, so
    // the layout must contain all thirty-one ids.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.packageInfoBox = Utils.findRequiredViewAsType(source, R.id.packageInfoBox, "field 'packageInfoBox'", LinearLayout.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.packagesBox = Utils.findRequiredViewAsType(source, R.id.packagesBox, "field 'packagesBox'", CardView.class);
    target.relativeLayoutPackageBox = Utils.findRequiredViewAsType(source, R.id.relativeLayoutPackageBox, "field 'relativeLayoutPackageBox'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    target.tvVoiceUnit = Utils.findRequiredViewAsType(source, R.id.tvVoiceUnit, "field 'tvVoiceUnit'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    target.tvWifiUnit = Utils.findRequiredViewAsType(source, R.id.tvWifiUnit, "field 'tvWifiUnit'", TextView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
    target.tvStorageUnit = Utils.findRequiredViewAsType(source, R.id.tvStorageUnit, "field 'tvStorageUnit'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.tvDataUnit = Utils.findRequiredViewAsType(source, R.id.tvDataUnit, "field 'tvDataUnit'", TextView.class);
    target.tvBillCycle = Utils.findRequiredViewAsType(source, R.id.tvBillCycle, "field 'tvBillCycle'", TextView.class);
    target.tvBillCycleUnit = Utils.findRequiredViewAsType(source, R.id.tvBillCycleUnit, "field 'tvBillCycleUnit'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.voiceBox = Utils.findRequiredViewAsType(source, R.id.voiceBox, "field 'voiceBox'", LinearLayout.class);
    target.storeBox = Utils.findRequiredViewAsType(source, R.id.storeBox, "field 'storeBox'", LinearLayout.class);
    target.callBox = Utils.findRequiredViewAsType(source, R.id.callBox, "field 'callBox'", LinearLayout.class);
    target.wifiBox = Utils.findRequiredViewAsType(source, R.id.wifiBox, "field 'wifiBox'", LinearLayout.class);
    target.billBox = Utils.findRequiredViewAsType(source, R.id.billBox, "field 'billBox'", LinearLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tvBirthDay, "field 'tvBirthDay'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvInvoiceLang = Utils.findRequiredViewAsType(source, R.id.tvInvoiceLang, "field 'tvInvoiceLang'", TextView.class);
    target.tvPhoneNumberContact = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberContact, "field 'tvPhoneNumberContact'", TextView.class);
    // findRequiredView checks only that the view exists, not its type, since a click listener can
    // be set on any View. The description string names the method for the error message.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onClickCancel'");
    buttonCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a fast double tap calls onClickCancel once. Clicks on the other debounced
    // button are also blocked in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // Wired the same way as cancel; a submit tap reaches the fragment's onSubmit.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'onSubmit'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    Pre2PostSummaryFragment target = this.target;
    // Reading and nulling this.target before anything else makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping those views
    // reachable through it.
    target.tvPhoneNumber = null;
    target.tvIdCard = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.packageInfoBox = null;
    target.tvPackageName = null;
    target.packagesBox = null;
    target.relativeLayoutPackageBox = null;
    target.tvPrice = null;
    target.tvVoice = null;
    target.tvVoiceUnit = null;
    target.tvWifi = null;
    target.tvWifiUnit = null;
    target.tvStorage = null;
    target.tvStorageUnit = null;
    target.tvData = null;
    target.tvDataUnit = null;
    target.tvBillCycle = null;
    target.tvBillCycleUnit = null;
    target.tvDescription = null;
    target.voiceBox = null;
    target.storeBox = null;
    target.callBox = null;
    target.wifiBox = null;
    target.billBox = null;
    target.tvCardType = null;
    target.tvBirthDay = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvInvoiceLang = null;
    target.tvPhoneNumberContact = null;

    // Listeners are removed before the references are dropped. The anonymous listeners hold the
    // fragment, so leaving them on the buttons would keep it reachable from the views.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
