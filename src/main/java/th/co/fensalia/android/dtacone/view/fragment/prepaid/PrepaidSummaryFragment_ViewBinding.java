/*
 * Assigns seven views of the prepaid summary screen into the fragment: four TextViews for
 * subscriber and identity details, a ViewPager, an InkPageIndicator and a FrameLayout. No click
 * handlers are bound. unbind only nulls those seven fields and the binding's own reference, and it
 * throws IllegalStateException if that reference is already gone.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pixelcan.inkpageindicator.InkPageIndicator;

public final class PrepaidSummaryFragment_ViewBinding implements Unbinder {
    public PrepaidSummaryFragment prepaidSummaryFragment;

    public PrepaidSummaryFragment_ViewBinding(PrepaidSummaryFragment prepaidSummaryFragment, View view) {
        this.prepaidSummaryFragment = prepaidSummaryFragment;
        // The field is assigned directly, so the name tvSubscriberNumberLable must match the
        // fragment's field exactly as spelled. The string only labels the error message.
        prepaidSummaryFragment.tvSubscriberNumberLable = Utils.findRequiredViewAsType(view, R.id.tvSubscriberNumberLable, "field 'tvSubscriberNumberLable'", TextView.class);
        prepaidSummaryFragment.tvSubscriberNumber = Utils.findRequiredViewAsType(view, R.id.tvSubscriberNumber, "field 'tvSubscriberNumber'", TextView.class);
        prepaidSummaryFragment.tvIdentityType = Utils.findRequiredViewAsType(view, R.id.tvIdentityType, "field 'tvIdentityType'", TextView.class);
        prepaidSummaryFragment.tvIdentityNumber = Utils.findRequiredViewAsType(view, R.id.tvIdentityNumber, "field 'tvIdentityNumber'", TextView.class);
        // The ViewPager and the InkPageIndicator are found separately and nothing here links them,
        // so any pairing of the two happens in the fragment.
        prepaidSummaryFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        prepaidSummaryFragment.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", InkPageIndicator.class);
        prepaidSummaryFragment.frameLayout = Utils.findRequiredViewAsType(view, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PrepaidSummaryFragment fragment = this.prepaidSummaryFragment;
        if (fragment != null) {
            // The binding's reference is cleared first, so a repeat call throws rather than
            // nulling the fields again.
            this.prepaidSummaryFragment = null;
            fragment.tvSubscriberNumberLable = null;
            fragment.tvSubscriberNumber = null;
            fragment.tvIdentityType = null;
            fragment.tvIdentityNumber = null;
            fragment.viewPager = null;
            fragment.indicator = null;
            fragment.frameLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
