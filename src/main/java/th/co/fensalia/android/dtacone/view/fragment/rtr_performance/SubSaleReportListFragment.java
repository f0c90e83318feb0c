/*
 * Shows a list of sub-sale report entries for one retailer record. newInstance stores the record
 * in the fragment arguments. onCreateView binds the layout, enables the action bar's up arrow,
 * builds the RecyclerView and its adapter, and then hands the stored record to the adapter.
 * Tapping an item asks HomeActivity to show a list for the tapped record.
 */
package th.co.fensalia.android.dtacone.view.fragment.rtr_performance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.rtr_performance.RtrPerformanceCollection;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;

import unnamed.SubSaleReportAdapter;
import unnamed.ListItemAnimator;
import unnamed.BaseFragment;

public class SubSaleReportListFragment extends BaseFragment implements SubSaleReportAdapter.Listener{

	@BindView(R.id.rv_sub_sale_report_list_recycler)
	public RecyclerView rvSubSaleReportListRecycler;

	/**
	 * Holds the SubSaleReportAdapter created in setupRecyclerView; it stays null until that method
	 * runs.
	 */
	public SubSaleReportAdapter presenter;

	public SubSaleReportListFragment(){
		// Required empty public constructor
	}

	/**
	 * The record is stored as a Parcelable under ARGUMENT_RETAILER_SUB_REPORT, so it is still in
	 * the arguments when the system recreates the fragment.
	 */
	public static SubSaleReportListFragment newInstance(RtrPerformanceCollection rltRetailer){
		Bundle arguments = new Bundle();
		arguments.putParcelable("ARGUMENT_RETAILER_SUB_REPORT", rltRetailer);

		SubSaleReportListFragment fragment = new SubSaleReportListFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * This must run after setupRecyclerView, which creates the adapter that it uses.
	 */
	public final void showReport(RtrPerformanceCollection retailerReport){
		presenter.setData(retailerReport);
		presenter.refresh();
	}

	public final void setupRecyclerView(){
		// This tells RecyclerView that changes to the adapter's content do not change its own
		// size, so it can skip relayout.
		rvSubSaleReportListRecycler.setHasFixedSize(true);
		rvSubSaleReportListRecycler.setItemAnimator(new ListItemAnimator());
		rvSubSaleReportListRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
		presenter = new SubSaleReportAdapter(this.getContext());
		// Registers this fragment so that item taps reach onItemSelected.
		presenter.setListener(this);
		rvSubSaleReportListRecycler.setAdapter(presenter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.sub_sale_report_list_content, container, false);

		ButterKnife.bind(this, view);
		((HomeActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((HomeActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);


		// This throws if the fragment was created without arguments, so instances must come from
		// newInstance.
		RtrPerformanceCollection retailerReport = this.getArguments().getParcelable("ARGUMENT_RETAILER_SUB_REPORT");

		// The order matters: showReport uses the adapter that setupRecyclerView creates.
		setupRecyclerView();
		showReport(retailerReport);
		return view;
	}

	/**
	 * The host activity must be a HomeActivity, or the cast fails when an item is tapped.
	 */
	@Override
	public void onItemSelected(RtrPerformanceCollection retailerReport){
		((HomeActivity)getActivity()).showSubSaleReportList(retailerReport);
	}

	@Override
	public String getScreenName(){
		return "Report : Home";
	}
}
