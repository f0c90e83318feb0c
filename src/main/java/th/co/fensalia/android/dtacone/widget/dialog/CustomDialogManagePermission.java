/*
 * Shows one staff member's permissions as a column of check boxes and sends the edited choices to
 * MrtrPermissionPresenter for saving. The StaffCollection travels in the fragment arguments, and
 * onCreateView reads its label and permission list from there. Each check box keeps its Permission
 * as the view tag, so later steps can map a box back to its permission. onOk builds the save
 * request, and the View2 callbacks handle the outcome: stop and start3 show and hide the loading
 * indicator, showSaveSuccess reports the final states to the target fragment, and showError shows
 * the message on HomeActivity. Injection and attachView happen in onAttach, and detachView happens
 * in onDestroy.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.permission.Permission;
import th.co.fensalia.android.dtacone.model.permission.SavePermissionCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffCollection;
import th.co.fensalia.android.dtacone.presenter.permission.MrtrPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox;

import unnamed.Injector;
import unnamed.NoTitleDialogFragment;
import unnamed.ReportComponent;
import unnamed.RtrRepository;
import unnamed.DialogUtils;
import unnamed.StringValidator;
import unnamed.TemporaryCache;

public class CustomDialogManagePermission extends unnamed.NoTitleDialogFragment implements MrtrPermissionPresenter.View2 {
    /**
     * Bundle key under which newInstance stores the StaffCollection and from which
     * getStaffCollection reads it back.
     */
    private static final String ARGS_STAFF = "CustomDialogManagePermission.EXTRA_STAFF";

    @BindView(R.id.tv_staff_name)
    public TextView tvStaffName;
    @BindView(R.id.ll_checkbox_permissions)
    public LinearLayout checkBoxPermissionsLayout;
    /**
     * Filled in onAttach, so it is null until the fragment is attached; onCreateView and the click
     * handlers all run after that point.
     */
    @Inject
    public MrtrPermissionPresenter presenter;
    @Inject public RtrRepository rtrRepository;
    @Inject
    public TemporaryCache temporaryCache;


    /**
     * showSaveSuccess casts getTargetFragment() to this interface, so that object must implement it or a
     * ClassCastException is thrown.
     */
    public interface ManagePermissionCallback {
        void showPermissions(List<Permission> permissions);
    }

    /**
     * The staff data lives in the arguments rather than a field, so the framework restores it when
     * it re-creates the fragment. An instance built any other way has no arguments, and
     * getStaffCollection fails on it.
     */
    public static CustomDialogManagePermission newInstance(StaffCollection staffCollection) {
        CustomDialogManagePermission fragment = new CustomDialogManagePermission();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_STAFF, staffCollection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Releases the view reference that attachView took in onAttach, before the fragment itself
        // is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showSaveSuccess() {
        // Walks the children in order, which is the permission list order used by
        // addPermissionCheckBoxes. Each child must be a DtacCheckBox whose tag is a Permission, or
        // the casts throw. setAllowed writes the box state into that tagged Permission, so the
        // target receives those objects with updated flags; for example, a permission that had
        // allowed false and whose box is now checked reaches showPermissions with allowed true.
        List<Permission> data = new ArrayList<>();
        for (int i = 0; i < checkBoxPermissionsLayout.getChildCount(); i++) {
            DtacCheckBox checkBox = (DtacCheckBox) checkBoxPermissionsLayout.getChildAt(i);
            Permission permission = (Permission) checkBox.getTag();
            permission.setAllowed(checkBox.isChecked());
            data.add(permission);
        }
        ((ManagePermissionCallback) getTargetFragment()).showPermissions(data);
        // The dialog closes only here or in showError, so onOk itself leaves it open while the
        // save runs.
        dismiss();
    }

    @Override
    public void stop() {
        DialogUtils.showLoading(requireContext());
    }

    @Override
    public void start3() {
        DialogUtils.hideLoading(requireContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before attachView, because presenter stays null until
        // reportComponent fills it.
        ReportComponent reportComponent = Injector.get(requireActivity(),ReportComponent.class);
        reportComponent.inject(this);
        presenter.attachView(this);
    }

    public final StaffCollection getStaffCollection() {
        // Reads the parcelable again on each call, and throws NullPointerException when the
        // fragment has no arguments.
        return getArguments().getParcelable(ARGS_STAFF);
    }

    public final void addPermissionCheckBoxes(List<Permission> data) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        if (StringValidator.isValid(rtrRepository.getUser().getProfile().getCode())) {
            // The status is read, but its result does not change the check boxes.
            "ACTIVE".equals(rtrRepository.getUser().getStatus());
        }
        for (Permission permission : data) {
            // Inflating with a null parent drops any layout params from the XML. For that reason,
            // explicit WRAP_CONTENT params with an _8sdp top margin are built for each box below.
            DtacCheckBox checkBox = (DtacCheckBox) inflater.inflate(R.layout.custom_checkbox_compound, null, false);
            checkBox.setText(permission.getDescription());
            checkBox.setChecked(permission.isAllowed());
            // The tag links the box to its Permission; showSaveSuccess and onOk both read it back.
            checkBox.setTag(permission);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = requireContext().getResources().getDimensionPixelSize(R.dimen._8sdp);
            // Boxes are appended and the layout is never cleared first, so a second call adds a
            // duplicate set. An empty list adds no boxes.
            checkBoxPermissionsLayout.addView(checkBox, lp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireDialog throws if the fragment is not showing as a dialog. Touching outside or
        // pressing back closes the dialog without saving.
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);

        View dialog = inflater.inflate(R.layout.dialog_manage_permissions, container, false);
        // Binding must come before the two lines below, because they use the bound fields.
        ButterKnife.bind(this, dialog);
        tvStaffName.setText(getStaffCollection().getDisplayLabel());
        addPermissionCheckBoxes(getStaffCollection().getPermissions());
        return dialog;
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    public void onOk() {
        // Each box becomes a name and checked pair, so the request carries the current state of
        // every permission, changed or not. With no boxes the list is empty, but the save is still
        // sent.
        List<SavePermissionCollection.Permission> data = new ArrayList<>();
        for (int i = 0; i < checkBoxPermissionsLayout.getChildCount(); i++) {
            DtacCheckBox checkBox = (DtacCheckBox) checkBoxPermissionsLayout.getChildAt(i);
            Permission permission = (Permission) checkBox.getTag();
            data.add(new SavePermissionCollection.Permission(permission.getName(), checkBox.isChecked()));
        }
        // The staff id from the arguments tells the presenter whose permissions to save.
        SavePermissionCollection collection = new SavePermissionCollection(getStaffCollection().getId(), data);
        presenter.savePermission(collection);
    }

    @Override
    public void showError(String message) {
        // The host activity must be a HomeActivity, or the cast below throws ClassCastException.
        dismiss();
        ((HomeActivity) requireActivity()).showSnackbar(message);
    }
    
}
