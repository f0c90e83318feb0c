/*
 * Fills five view fields of a campaign point-history fragment from the layout root passed to the
 * constructor: the list, the empty-state container and its text, a retry container and a progress
 * overlay. unbind attaches no listeners and only nulls those fields, and it may run once per
 * binding.
 */
package th.co.fensalia.android.dtacone.view.fragment.campaign.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class CampaignDetailPointHistoryFragment_ViewBinding implements Unbinder {
    public CampaignDetailPointHistoryFragment target;

    public CampaignDetailPointHistoryFragment_ViewBinding(CampaignDetailPointHistoryFragment target, View source) {
        this.target = target;

        target.recyclerPointHistory = Utils.findRequiredViewAsType(source, R.id.recycler_point_history, "field 'recyclerPointHistory'", DtacRecyclerView.class);
        target.layoutEmptyPointHistory = Utils.findRequiredViewAsType(source, R.id.layout_empty_point_history, "field 'layoutEmptyPointHistory'", LinearLayout.class);
        // The retry control is bound as a LinearLayout, not a Button, so the layout must declare
        // that id as a LinearLayout or a subclass, or the lookup throws.
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", LinearLayout.class);
        target.tvEmptyPointHistory = Utils.findRequiredViewAsType(source, R.id.tv_empty_point_history, "field 'tvEmptyPointHistory'", TextView.class);
        target.layoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'layoutProgressBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CampaignDetailPointHistoryFragment target = this.target;
        // Guards against a second unbind after target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerPointHistory = null;
        target.layoutEmptyPointHistory = null;
        target.btnRetry = null;
        target.tvEmptyPointHistory = null;
        target.layoutProgressBar = null;
    }
}
