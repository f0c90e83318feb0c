/*
 * Shows a list of staff with a count and opens dialogs that set a staff member's credit, clear the
 * sold amount or change permissions. The presenter is attached in onAttach, and the views are
 * bound in onCreateView, which then builds the adapter from the session's roles. Each resume asks
 * the presenter to load the list, which comes back through onStaffListLoaded, and each pause
 * releases it. A row action records the chosen staff in selectedStaff and opens a dialog targeted
 * at this fragment. The dialog's result callback then edits that staff and redraws the list.
 */
package th.co.fensalia.android.dtacone.view.fragment.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.adapter.staff.StaffAdapter;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.permission.Permission;
import th.co.fensalia.android.dtacone.model.staff.StaffCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffListCollection;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.staff.AddNewStaffActivity;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManageCredit;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManagePermission;
import th.co.fensalia.android.dtacone.widget.dialog.ResetCreditDialog;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;

import unnamed.ListItemAnimator;
import unnamed.StaffListPresenter;
import unnamed.Injector;
import unnamed.StaffListHelper;
import unnamed.BaseFragment;
import unnamed.ReportComponent;
import unnamed.StaffActionListener;
import unnamed.RtrRepository;
import unnamed.ErrorDialog2;

public class StaffListFragment extends BaseFragment implements StaffActionListener, StaffListPresenter.StaffListView, CustomDialogManageCredit.CreditListener, ResetCreditDialog.CreditResetDialogListener, CustomDialogManagePermission.ManagePermissionCallback{

    @BindView(R.id.staff_list_recycler) public RecyclerView rvStaffListRecycler;
    @BindView(R.id.textView_staffAmount) public TextView tvStaffAmount;
    @BindView(R.id.customSwipeRefresh) public DtacSwipeRefresh customSwipeRefresh;

    /**
     * Not assigned in this class; setupRecyclerView reads the session from it, so it must be set
     * before onCreateView runs.
     */
    public RtrRepository    sessionManager;
    public StaffAdapter staffAdapter;
    public StaffListPresenter staffPresenter;
    /**
     * Last list delivered by the presenter. It stays null until the first load, and
     * onClickAddNewStaff then skips the limit check.
     */
    public StaffListCollection staffListData;
    /**
     * Staff the open dialog acts on. The dialog callbacks ignore results while it is null, and
     * renderStaffList resets it on every load.
     */
    public StaffCollection selectedStaff;
    public StaffListHelper listPresenter;

    public static StaffListFragment newInstance() {
        return new StaffListFragment();
    }

    @Override
    public String getScreenName() {
        return "Staff : List";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component comes from the host activity. inject runs before attachView, which reads
        // the staffPresenter field.
        ReportComponent homeComponent = Injector.get(requireActivity(), ReportComponent.class);
        homeComponent.inject(this);
        staffPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staff_list, container, false);

        ((HomeActivity)requireActivity()).updateToolbarTitle(getClass().getSimpleName());
        // Binding has to come before setupRecyclerView and the count text, which both use the
        // bound views.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // Shows a count of 0 until the first load replaces it. txt_staff is used as a format with
        // one integer argument.
        tvStaffAmount.setText(String.format(getString(R.string.txt_staff), 0));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is loaded again after returning from
        // AddNewStaffActivity or any other screen.
        staffPresenter.loadStaffList();
    }

    @Override
    public void onPause() {
        // Released before super.onPause, pairing with the load started in onResume.
        staffPresenter.release();
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPresenter = new StaffListHelper();
    }

    @Override
    public void onStaffListLoaded(StaffListCollection data) {
        staffListData = data;
        renderStaffList(data);
    }

    @Override
    public void stop() {
        // Posts to the view's queue instead of setting the spinner at once, so the change runs on
        // the main thread after pending view work.
        customSwipeRefresh.post(this::showRefreshing);
    }

    @Override
    public void start3() {
        customSwipeRefresh.setRefreshing(false);
    }

    /**
     * Clears selectedStaff so a dialog result that arrives after a reload is dropped, not written
     * to an old object. It then swaps the adapter's data and updates the count; for example, 3
     * staff formats txt_staff with 3.
     */
    public final void renderStaffList(StaffListCollection data){
        selectedStaff = null;
        staffAdapter.setStaffList(data);
        staffAdapter.notifyDataSetChanged();
        tvStaffAmount.setText(String.format(getString(R.string.txt_staff), data.getStaffList().size()));
    }

    public final void setupRecyclerView() {
        // A fixed size tells RecyclerView that item changes do not resize the list view itself.
        rvStaffListRecycler.setHasFixedSize(true);
        rvStaffListRecycler.setItemAnimator(new ListItemAnimator());
        rvStaffListRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        SessionEntity currentUser = sessionManager.getSession();
        // The current session's roles go to the adapter, which is built here rather than in
        // onCreate because it needs the bound context and session.
        staffAdapter = new StaffAdapter(requireContext(), currentUser.getRoles());
        rvStaffListRecycler.setAdapter(staffAdapter);
        staffAdapter.setListener(this);
        // Pull to refresh triggers the same presenter load as onResume.
        customSwipeRefresh.setOnRefreshListener(this::refreshStaffList);
    }

    private void refreshStaffList() {
        staffPresenter.loadStaffList();
    }

    private void showRefreshing() {
        customSwipeRefresh.setRefreshing(true);
    }

    /**
     * With a loaded list of 5 staff and a limit of 5, 5 >= 5, so the limit message is shown
     * instead of opening AddNewStaffActivity. Before the first load, staffListData is null and the
     * activity opens.
     */
    @OnClick(R.id.add_new_staff)
    public void onClickAddNewStaff() {
        // The staff count has reached the allowed limit
        if (staffListData != null && staffListData.getStaffList().size() >= staffListData.getLimit()) {
            trackScreenName("Staff : Sell Limit");
            ErrorDialog2 errorDialog2 = new ErrorDialog2(requireContext());
            errorDialog2.setDescription(staffListData.getLimitMessage());
            errorDialog2.show();
        } else {
            Intent intent = new Intent(requireActivity(), AddNewStaffActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onStaffSelected(StaffCollection staff) {
        ((HomeActivity)requireActivity()).showStaffDetail(staff);
    }

    @Override
    public void onStaffCreated(StaffCollection staff) {
        selectedStaff = staff;
        // Registering this fragment as target gives the dialog a reference to it. All three row
        // dialogs use request code 0 and the tag STAFF_TAG.
        CustomDialogManageCredit dialogManageCredit = CustomDialogManageCredit.newInstance(staff);
        dialogManageCredit.setTargetFragment(StaffListFragment.this, 0);
        dialogManageCredit.show(getParentFragmentManager(), "STAFF_TAG");
    }

    @Override
    public void onStaffUpdated(StaffCollection staff) {
        trackScreenName("Staff : Sold Clear");
        selectedStaff = staff;
        // The staff is stored before the dialog opens, so onResetConfirmed knows whose sold amount
        // to clear.
        ResetCreditDialog dialogResetCredit = ResetCreditDialog.newInstance(staff);
        dialogResetCredit.setTargetFragment(StaffListFragment.this, 0);
        dialogResetCredit.show(getParentFragmentManager(), "STAFF_TAG");
    }

    @Override
    public void onStaffDeleted(StaffCollection staff) {
        // Despite the method name, this opens permission settings. The result arrives in
        // showPermissions.
        trackScreenName("Staff : Permission Settings");
        selectedStaff = staff;
        CustomDialogManagePermission dialogManagePermission = CustomDialogManagePermission.newInstance(staff);
        dialogManagePermission.setTargetFragment(StaffListFragment.this, 0);
        dialogManagePermission.show(getParentFragmentManager(), "STAFF_TAG");
    }

    @Override
    public void onCreditChanged(long credit) {
        // Ignored when no staff is selected, for example after renderStaffList cleared it.
        // Otherwise the credit is written onto the selected object and every row is redrawn.
        if (selectedStaff == null) {
            return;
        }
        selectedStaff.setCredit(credit);
        staffAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResetConfirmed() {
        if (selectedStaff == null) {
            return;
        }
        // Sets the selected staff's sold amount to 0 locally; no reload is requested here.
        selectedStaff.setSoldAmount(0);
        staffAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPermissions(List<Permission> permissions) {
        // Same guard as the credit and reset callbacks, so a result for a cleared selection
        // changes nothing.
        if (selectedStaff == null) {
            return;
        }
        selectedStaff.setPermissions(permissions);
        staffAdapter.notifyDataSetChanged();
    }
}
