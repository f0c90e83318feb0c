/*
 * Connects the single RecyclerView field of SubSaleReportListFragment to the layout by id, and
 * nulls it again in unbind. target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package th.co.fensalia.android.dtacone.view.fragment.rtr_performance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class SubSaleReportListFragment_ViewBinding implements Unbinder{
	public SubSaleReportListFragment_ViewBinding(SubSaleReportListFragment target, View source){
		this.target = target;

		// This throws if the layout lacks rv_sub_sale_report_list_recycler or if that view is not
		// a RecyclerView.
		target.rvSubSaleReportListRecycler = Utils.findRequiredViewAsType(source, R.id.rv_sub_sale_report_list_recycler, "field 'rvSubSaleReportListRecycler'", RecyclerView.class);
	}

	@Override
	public void unbind(){
		SubSaleReportListFragment target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvSubSaleReportListRecycler = null;
	}

	public SubSaleReportListFragment target;
}
