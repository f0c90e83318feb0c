/*
 * Lets the user set a staff member's credit either to a number or to the undefined marker 9999999,
 * using two radio buttons and a number field. The staff member comes from the arguments written by
 * newInstance, and onAttach injects and attaches CreditUpdatePresenter. The radio and focus
 * handlers keep the buttons and the field in step, and onOk sends the choice to the presenter. The
 * presenter's view methods stop, start3, showCreditUpdated and showError handle its responses, and
 * a new credit is passed to the target fragment as a CreditListener.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.staff.StaffCollection;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;

import unnamed.CreditUpdatePresenter;
import unnamed.Injector;
import unnamed.ReportComponent;
import unnamed.NoTitleDialogFragment;
import unnamed.DialogUtils;
import unnamed.StringValidator;

public class CustomDialogManageCredit
        extends NoTitleDialogFragment
        implements CreditUpdatePresenter.CreditUpdateView {

    private static final String EXTRA_STAFF = "CustomDialogManageCredit.EXTRA_STAFF";

    @BindView(R.id.tv_staff_name)
    public TextView tvStaffName;
    @BindView(R.id.rdb_group)
    public RadioGroup rdbGroup;
    @BindView(R.id.rdb_no_define)
    public RadioButton rdbNoDefine;
    @BindView(R.id.rdb_define)
    public RadioButton rdbDefine;
    @BindView(R.id.edt_credit)
    public EditText edtCredit;

    /**
     * Holds the staff member's credit and later whatever readCreditInput last parsed, so
     * showCredit can refill the field.
     */
    public long credit;

    public CreditUpdatePresenter presenter;

    public static CustomDialogManageCredit newInstance(StaffCollection staff) {
        CustomDialogManageCredit fragment = new CustomDialogManageCredit();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_STAFF, staff);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);

        View view = inflater.inflate(R.layout.dialog_custom_manage_credit, container, false);
        ButterKnife.bind(this, view);

        tvStaffName.setText(getStaff().getDisplayLabel());

        // Listeners are already bound, so checking a radio here runs onChangeRadioButton. The
        // undefined case runs readCreditInput. The other case requests focus for the field, and
        // once it has focus showCredit fills in the credit, e.g. a credit of 500 shows as 500.
        credit = getStaff().getCredit();
        if (credit == 9999999) {
            rdbNoDefine.setChecked(true);
        } else {
            rdbDefine.setChecked(true);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter field is filled by this injection and must exist before attachView.
        Injector.getComponent(requireActivity(), ReportComponent.class)
                .inject(this);

        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void stop() {
        // The dialog closes as soon as the update starts, and the loading indicator is shown on
        // the host context instead.
        dismiss();
        DialogUtils.showLoading(requireContext());
    }

    @Override
    public void start3() {
        DialogUtils.hideLoading(requireContext());
    }

    @Override
    public void showCreditUpdated(long credit) {
        getListener().onCreditChanged(credit);
    }

    @Override
    public void showError(String message) {
        // The host activity must be HomeActivity or the cast throws.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.showSnackbar(message);
    }

    @OnCheckedChanged({R.id.rdb_no_define, R.id.rdb_define})
    public void onChangeRadioButton(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also fires this handler and is ignored; only the button being checked acts.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rdb_define:
                    edtCredit.requestFocus();
                    break;
                case R.id.rdb_no_define:
                    readCreditInput();
                    break;
            }
        }
    }

    @OnFocusChange(R.id.edt_credit)
    public void onFocusEditCredit(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focusing the field selects the defined option, which is already checked when the
            // focus came from choosing it.
            rdbDefine.setChecked(true);
            showCredit();
        }
    }

    public final void readCreditInput() {
        // Example: "250" sets credit to 250, and text that isNumeric rejects sets it to 0. The
        // field is then emptied and unfocused, while credit keeps the value for showCredit if the
        // user picks the defined option again.
        if (StringValidator.isNumeric(edtCredit.getText().toString())) {
            credit = Long.parseLong(edtCredit.getText().toString());
        } else {
            credit = 0;
        }
        edtCredit.setText("");
        edtCredit.clearFocus();
    }

    // 9999999 marks a credit that is not defined, so the field stays empty.
    public final void showCredit() {
        if (credit == 9999999L) {
            edtCredit.setText("");
        } else {
            edtCredit.setText(String.valueOf(credit));
        }
    }

    @OnClick(R.id.btn_ok)
    public void onOk() {
        // The dialog is not closed here; stop does that when the update starts. A defined credit
        // needs a number that isValidNumber accepts, otherwise the field shows an error and
        // nothing is sent. The undefined choice sends the 9999999 marker.
        if (rdbDefine.isChecked()) {
            if (StringValidator.isValidNumber(edtCredit.getText())) {
                presenter.updateCredit(getStaff().getId(),
                        Long.parseLong(
                                edtCredit.getText().toString()));
            } else {
                edtCredit.setError(getString(2131887610));
            }
        } else {
            presenter.updateCredit(getStaff().getId(), 9999999L);
        }
    }

    @OnClick({R.id.btn_cancel})
    public void onCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_reset)
    public void onClick(View view) {
        // Reset goes through onChangeRadioButton, so the field is emptied as well.
        rdbNoDefine.setChecked(true);
    }

    public final CreditListener getListener() {
        // Whatever getTargetFragment() returns must implement CreditListener, or the cast throws.
        return (CreditListener) getTargetFragment();
    }

    public final StaffCollection getStaff() {
        // Read from the arguments on each call; they are present only when the dialog was made by
        // newInstance.
        return getArguments().getParcelable(EXTRA_STAFF);
    }

    public interface CreditListener {
        void onCreditChanged(long newCredit);
    }
}
