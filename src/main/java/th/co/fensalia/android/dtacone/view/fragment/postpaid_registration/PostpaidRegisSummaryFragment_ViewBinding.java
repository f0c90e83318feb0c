/*
 * Binds the summary screen of PostpaidRegisSummaryFragment: the constructor copies thirty-three
 * views from the source view into the fragment, covering customer details, package figures with
 * their unit labels, invoice details and a view pager with its page indicator, then hooks the
 * cancel button to onClickCancel and the submit button to onSubmit. Those two buttons are held
 * here, not on the fragment, so unbind can detach their listeners after nulling every fragment
 * field; unbind may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pixelcan.inkpageindicator.InkPageIndicator;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidRegisSummaryFragment_ViewBinding implements Unbinder {
  public PostpaidRegisSummaryFragment target;

  /**
   * cancelButton and submitButton exist only so unbind can reach the buttons again; the fragment
   * has no fields for them.
   */
  public View cancelButton;

  public View submitButton;

  public PostpaidRegisSummaryFragment_ViewBinding(final PostpaidRegisSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed: if the layout lacks the id or the view is not the named
    // class, construction throws and the fields after it stay unset, so layout and fragment must
    // change together.
    target.tvHelperTitle = Utils.findRequiredViewAsType(source, R.id.tv_helper_title, "field 'tvHelperTitle'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.packageInfoBox = Utils.findRequiredViewAsType(source, R.id.package_info_box, "field 'packageInfoBox'", LinearLayout.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.packagesBox = Utils.findRequiredViewAsType(source, R.id.packages_box, "field 'packagesBox'", CardView.class);
    target.relativeLayoutPackageBox = Utils.findRequiredViewAsType(source, R.id.relative_layout_package_box, "field 'relativeLayoutPackageBox'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Each figure is bound as a pair of a value view and a unit view, for example tvVoice with
    // tvVoiceUnit and tvData with tvDataUnit.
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
    target.voiceBox = Utils.findRequiredViewAsType(source, R.id.voice_box, "field 'voiceBox'", LinearLayout.class);
    target.storeBox = Utils.findRequiredViewAsType(source, R.id.store_box, "field 'storeBox'", LinearLayout.class);
    target.callBox = Utils.findRequiredViewAsType(source, R.id.call_box, "field 'callBox'", LinearLayout.class);
    target.wifiBox = Utils.findRequiredViewAsType(source, R.id.wifi_box, "field 'wifiBox'", LinearLayout.class);
    target.billBox = Utils.findRequiredViewAsType(source, R.id.bill_box, "field 'billBox'", LinearLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tvBirthDay, "field 'tvBirthDay'", TextView.class);
    target.tvSentInvoice = Utils.findRequiredViewAsType(source, R.id.tvSentInvoice, "field 'tvSentInvoice'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    target.tvInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.tvInvoiceEmail, "field 'tvInvoiceEmail'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InkPageIndicator.class);
    // The description names the handler, so a missing bCancel reports onClickCancel in the thrown
    // error.
    view = Utils.findRequiredView(source, R.id.bCancel, "method 'onClickCancel'");
    cancelButton = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the fragment until unbind removes it; debouncing makes a fast double tap call
    // onClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.bSubmit, "method 'onSubmit'");
    submitButton = view;
    // The same debounce applies to submit, so a quick double tap on bSubmit calls onSubmit once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    PostpaidRegisSummaryFragment target = this.target;
    // Nulling this.target before the clears marks the binding as spent, so any later unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these clears the fragment holds no reference to any bound view, so code that touches
    // one after unbind gets a NullPointerException.
    target.tvHelperTitle = null;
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
    target.tvSentInvoice = null;
    target.tvInvoice = null;
    target.tvInvoiceEmail = null;
    target.viewPager = null;
    target.indicator = null;

    // Listeners are detached last; without this a tap on either button would still call
    // onClickCancel or onSubmit on a fragment whose view fields are all null.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
