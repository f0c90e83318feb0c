/*
 * Shows one staff member: the record passed in, amounts fetched by the presenter, permission
 * icons, and actions to reset sold amount, change credit, disable, rename and manage permissions.
 * `newInstance` puts a `StaffCollection` in the arguments, and `onCreate` injects the
 * dependencies, attaches the presenter and reads that record back. `onCreateView` fills the
 * toolbar title and name, and enables permission management from the session profile. Each
 * `onResume` asks the presenter to load the detail, which answers through `showStaffDetail`,
 * `showPermissions` or `showMessage`. Dialogs are given this fragment as their target, and their
 * listener callbacks update `staffCollection` first and then the views.
 */
package th.co.fensalia.android.dtacone.view.fragment.staff;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.permission.Permission;
import th.co.fensalia.android.dtacone.model.staff.StaffCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.staff.StaffRenameActivity;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManageCredit;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManagePermission;
import th.co.fensalia.android.dtacone.widget.dialog.ResetCreditDialog;

import unnamed.AmountFormat;
import unnamed.BaseFragment;
import unnamed.DependencyInjector;
import unnamed.ErrorDialog;
import unnamed.PermissionIcons;
import unnamed.ReportComponent;
import unnamed.RtrRepository;
import unnamed.StaffDetailPresenter;

public class StaffDetailFragment extends BaseFragment implements StaffDetailPresenter.StaffDetailView,
  CustomDialogBoxConfirm.ConfirmListener<Void>,
  CustomDialogManageCredit.CreditListener,
  ResetCreditDialog.CreditResetDialogListener,
  CustomDialogManagePermission.ManagePermissionCallback {

  /**
   * The same key is used for the arguments, the saved state and the rename Intent extra.
   */
  private static final String EXTRA_STAFF_DETAIL = "StaffDetail.EXTRA_STAFF_DETAIL";
  /**
   * `onActivityResult` matches against this code to recognise the rename result.
   */
  private static final int REQUEST_CODE_RENAME_STAFF = 0;

  @Inject
  public StaffDetailPresenter presenter;

  @BindView(R.id.tv_name)
  public TextView tvStaffName;

  @BindView(R.id.tv_created_date)
  public TextView tvCreatedDate;

  @BindView(R.id.tv_credit)
  public TextView tvCredit;

  @BindView(R.id.tv_sold)
  public TextView tvSold;

  @BindView(R.id.tv_net_sold)
  public TextView tvNetSold;

  @BindView(R.id.tv_stv)
  public TextView tvStv;

  @BindView(R.id.tv_topup)
  public TextView tvTopup;

  @BindView(R.id.tv_rectify)
  public TextView tvRectify;

  @BindView(R.id.layout_permission_box)
  public GridLayout layoutPermissionBox;

  @BindView(R.id.tv_manage_permission)
  public TextView tvManagePermission;

  /**
   * Gives the permission codes of the logged-in profile, which decide whether permission
   * management is enabled.
   */
  @Inject
  public RtrRepository session;
  /**
   * The staff record on screen; the rename, credit, reset and permission callbacks change it in
   * place.
   */
  public StaffCollection staffCollection;

  // bundle//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public static StaffDetailFragment newInstance(StaffCollection staffCollection) {
    final StaffDetailFragment staffDetailFragment = new StaffDetailFragment();
    final Bundle args = new Bundle();
    args.putParcelable(EXTRA_STAFF_DETAIL, staffCollection);
    // The staff record travels in the arguments, and onCreate reads it back under the same key.
    staffDetailFragment.setArguments(args);
    return staffDetailFragment;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the current record, including any changes made by the callbacks.
    outState.putParcelable(EXTRA_STAFF_DETAIL, staffCollection);
  }

  // life cycle//////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before `attachView`, because `presenter` stays null until `inject` fills
    // it.
    final ReportComponent reportComponent = DependencyInjector.getComponent(requireActivity(), ReportComponent.class);
    reportComponent.inject(this);
    presenter.attachView(this);

    // This relies on arguments set as `newInstance` does; without them `getArguments` returns null
    // and the next line throws.
    final Bundle arguments = getArguments();
    // staffCollection must be set here, because onResume and onCreateView dereference it.
    staffCollection = arguments.getParcelable(EXTRA_STAFF_DETAIL);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The detail is fetched again each time onResume runs.
    presenter.loadStaffDetail(staffCollection.getId());
  }

  @Override
  public void onDestroy() {
    // Detaching before `super.onDestroy` stops the presenter from calling back into a destroyed
    // view.
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void showMessage(String message) {
    final Context context = requireContext();
    // Any error shown this way closes the screen once the dialog's callback runs `goBack`.
    final ErrorDialog errorDialog = new ErrorDialog(context, () -> goBack());
    errorDialog.setMessage(message);
    errorDialog.show();
  }

  @Override
  public void showStaffDetail(StaffDetailCollection staffDetailCollection) {
    // Date, credit and sold amount come from the local record, while the other amounts come from
    // the loaded detail.
    tvCreatedDate.setText(staffCollection.getDisplayDate());
    setCredit(staffCollection.getCredit(), staffCollection.isUnlimited());
    tvSold.setText(AmountFormat.format(staffCollection.getSoldAmount()));
    // `intValue` drops any fraction before formatting, so 12.75 is shown as 12.
    tvNetSold.setText(AmountFormat.format(staffDetailCollection.getNetSoldAmount().intValue()));
    tvTopup.setText(AmountFormat.format(staffDetailCollection.getTopupAmount().intValue()));
    tvStv.setText(AmountFormat.format(staffDetailCollection.getStvAmount().intValue()));
    // The rectify amount is shown negated, so a loaded 150 is formatted as -150.0.
    tvRectify.setText(AmountFormat.format(staffDetailCollection.getRectifyAmount().intValue() * -1.0));
    renderPermissions(staffCollection.getPermissions());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the rename request is handled, and a result with no Intent leaves the name unchanged.
    if (requestCode == REQUEST_CODE_RENAME_STAFF && data != null) {
      // update staff name
      final String name = data.getStringExtra(StaffRenameActivity.EXTRA_RESULT_STAFF_NAME);
      staffCollection.setName(name);
      tvStaffName.setText(staffCollection.getName());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_staff_detail, container, false);
    ButterKnife.bind(this, view);
    ((HomeActivity) requireActivity()).updateToolbarTitle(PhoneNumberFormat.format(staffCollection.getUserId(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    tvStaffName.setText(staffCollection.getName());

    // Only a profile holding `M_STAFF_PRMSSN` gets a click listener; otherwise the link is
    // disabled and its text and icon are greyed.
    if (session.getProfile().getPermissionCodes().contains("M_STAFF_PRMSSN")) {
      tvManagePermission.setOnClickListener((view1) -> showPermissionDialog(view1));
    } else {
      tvManagePermission.setEnabled(false);
      tvManagePermission.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight));
      Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_permission);
      // `SRC_IN` tints the whole icon shape with the same light colour as the disabled text.
      drawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight), PorterDuff.Mode.SRC_IN);
      tvManagePermission.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    return view;
  }

  // override staff detail view/////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void showPermissions(List<Permission> list) {
    // The record keeps the new list, so dialogs opened later with `staffCollection` see it.
    staffCollection.setPermissions(list);
    renderPermissions(list);
  }

  // override confirm listener//////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void onConfirm(int dialogCode, Void data) {
    // The only confirm dialog this fragment shows is the disable one, so `dialogCode` is not
    // checked.
    presenter.disableStaff(staffCollection.getId());
  }

  // override credit listener//////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void onCreditChanged(long credit) {
    // Only the amount changes, and the unlimited flag is read back from the record as it stands.
    staffCollection.setCredit(credit);
    setCredit(staffCollection.getCredit(), staffCollection.isUnlimited());
  }

  @Override
  public void onResetConfirmed() {
    // The reset is mirrored locally: the sold amount becomes 0 and the text is set to "0" without
    // `AmountFormat`.
    staffCollection.setSoldAmount(0);
    tvSold.setText("0");
  }

  @Override
  public void onCloseRequested() {
    // A dialog asking to close makes the whole screen go back.
    goBack();
  }

  @Override
  public String getScreenName() {
    return "Staff : Details";
  }

  @Override
  public void onDialogDismissed(int dialogCode) {
    // nothing to do on this screen
  }

  // listen//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @OnClick(R.id.layout_clear_money)
  public void onClickClearMoney(View view) {
    final ResetCreditDialog resetCreditDialog = ResetCreditDialog.newInstance(staffCollection);
    // Making this fragment the target lets the dialog report back through
    // `CreditResetDialogListener`.
    resetCreditDialog.setTargetFragment(this, 0);
    resetCreditDialog.show(getParentFragmentManager(), null);
  }

  @OnClick(R.id.layout_disable)
  public void onClickDisable(View view) {
    // The confirm dialog shows the staff's display label with the disable message; confirming
    // calls `onConfirm`.
    final CustomDialogBoxConfirm confirmDialog = CustomDialogBoxConfirm.newInstance(getString(R.string.confirm_message_disable_staff), staffCollection.getDisplayLabel(), R.drawable.ic_delete_staff);
    confirmDialog.setTargetFragment(this, 0);
    confirmDialog.show(getParentFragmentManager(), null);
  }

  @OnClick(R.id.layout_edit_name)
  public void onClickEditName(View view) {
    final Intent intent = new Intent(requireContext(), StaffRenameActivity.class);
    // The rename screen gets the whole record under the same key, and sends the new name back as
    // `EXTRA_RESULT_STAFF_NAME`.
    intent.putExtra(EXTRA_STAFF_DETAIL, staffCollection);
    startActivityForResult(intent, REQUEST_CODE_RENAME_STAFF);
  }

  @OnClick(R.id.tv_manager_credit)
  public void onClickManageCapacity(View view) {
    // Credit changes come back through `onCreditChanged`.
    CustomDialogManageCredit customDialog = CustomDialogManageCredit.newInstance(staffCollection);
    customDialog.setTargetFragment(this, 0);
    customDialog.show(getParentFragmentManager(), null);
  }

  // helpers////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  private void goBack() {
    requireActivity().onBackPressed();
  }

  /**
   * The unlimited flag overrides the value, so credit 500 with `unlimited` true still shows the
   * unlimited text.
   */
  public final void setCredit(long credit, boolean unlimited) {
    if (unlimited) {
      tvCredit.setText(R.string.unlimited_credit);
    } else {
      tvCredit.setText(AmountFormat.format(credit));
    }
  }

  public final void renderPermissions(List<Permission> list) {
    // Clearing first keeps repeated calls from `showStaffDetail` and `showPermissions` from
    // stacking icons.
    layoutPermissionBox.removeAllViews();
    if (list != null && list.size() > 0) {
      // number portability permissions share one icon, shown only once
      boolean showMnp = true;
      for (Permission permission : list) {
        // Permissions that are not allowed, and names not listed below, add no icon.
        if (permission.isAllowed()) {
          // 38 dp is turned into pixels for this screen, for example 76 at density 2.0; the int
          // cast drops any fraction.
          int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            38, requireActivity().getResources().getDisplayMetrics());
          // New params are made for each icon, so no two added views share a `LayoutParams`
          // object.
          GridLayout.LayoutParams params = new GridLayout.LayoutParams();
          params.width = size;
          params.height = size;
          params.layoutAnimationParameters = new GridLayoutAnimationController.AnimationParameters();
          switch (permission.getName()) {
            case "M_REGS_PRE":
            case "M_TOPUP":
            case "M_RECTIFY":
            case "M_PRE2_POST":
            case "M_RTR_PRFRMNCE":
            case "M_STAFF_MANAGE":
            case "M_STAFF_PRMSSN":
            case "E-PIN":
            case "M_STV":
            case "M_ACT_SIM":
            case "M_CHNG_SIM":
            case "M_CHNG_OWNR_PRE":
            case "M_REGS_POST":
            case "M_CHNG_PFL_PIC":
            case "M_CHNG_PRE_PACK":
              addPermissionIcon(permission.getName(), params);
              break;
            case "M_XNTL_MNP":
            case "PORTIN_POSTPAID":
            case "MNP_PREPAID":
            case "MNP_POSTPAID":
              // For example, if both `MNP_PREPAID` and `MNP_POSTPAID` are allowed in that order,
              // only the `MNP_PREPAID` icon appears.
              if (showMnp) {
                addPermissionIcon(permission.getName(), params);
                showMnp = false;
              }
              break;
          }
        }
      }
    }
  }

  public final void addPermissionIcon(String name, GridLayout.LayoutParams params) {
    ImageView imageView = new ImageView(requireActivity());
    // Every name passed here needs an entry in the icon map, since a missing entry unboxes null
    // and throws.
    imageView.setImageResource((Integer) PermissionIcons.getIconMap().get(name));
    layoutPermissionBox.addView(imageView, params);
  }

  private void showPermissionDialog(View view) {
    // The dialog gets the current record, including permissions stored by `showPermissions`.
    final CustomDialogManagePermission customDialog =
      CustomDialogManagePermission.newInstance(staffCollection);
    customDialog.setTargetFragment(this, 0);
    customDialog.show(getParentFragmentManager(), null);
  }
}
