package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

/**
 * Binds the views of CustomDialogManageCredit and connects their events to its handlers: both
 * radio buttons to onChangeRadioButton, focus changes of the credit field to onFocusEditCredit,
 * and the OK, cancel and reset buttons to onOk, onCancel and onClick. unbind reverses all of it,
 * nulling the dialog's fields and removing every listener set here.
 */
public class CustomDialogManageCredit_ViewBinding implements Unbinder {
    public CustomDialogManageCredit target;

    /**
     * Views that received a listener are kept so unbind can remove it; views with no listener are
     * not kept.
     */
    public View rdbNoDefineView;
    public View rdbDefineView;
    public View edtCreditView;
    public View okView;
    public View cancelView;
    public View resetView;

    public CustomDialogManageCredit_ViewBinding(final CustomDialogManageCredit target, View source) {
        this.target = target;

        View view;
        // The group only gets a field; its buttons get their own listeners below.
        target.rdbGroup = Utils.findRequiredViewAsType(source, R.id.rdb_group, "field 'rdbGroup'", RadioGroup.class);
        // The description names both the field and the method, and it appears in the exception if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.rdb_no_define, "field 'rdbNoDefine' and method 'onChangeRadioButton'");
        target.rdbNoDefine = Utils.castView(view, R.id.rdb_no_define, "field 'rdbNoDefine'", RadioButton.class);
        rdbNoDefineView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChangeRadioButton(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rdb_define, "field 'rdbDefine' and method 'onChangeRadioButton'");
        target.rdbDefine = Utils.castView(view, R.id.rdb_define, "field 'rdbDefine'", RadioButton.class);
        rdbDefineView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChangeRadioButton(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_credit, "field 'edtCredit' and method 'onFocusEditCredit'");
        target.edtCredit = Utils.castView(view, R.id.edt_credit, "field 'edtCredit'", EditText.class);
        edtCreditView = view;
        // Fires on both gaining and losing focus; the dialog acts only on gaining.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusEditCredit(p0, p1);
            }
        });
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOk'");
        okView = view;
        // Debouncing listeners drop clicks until the main thread has run a reset posted after the
        // previous click, so a quick double tap on OK sends one update.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOk();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The reset handler receives the clicked view, unlike the other two buttons.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomDialogManageCredit target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.rdbGroup = null;
        target.rdbNoDefine = null;
        target.rdbDefine = null;
        target.edtCredit = null;
        target.tvStaffName = null;

        ((CompoundButton) rdbNoDefineView).setOnCheckedChangeListener(null);
        rdbNoDefineView = null;
        ((CompoundButton) rdbDefineView).setOnCheckedChangeListener(null);
        rdbDefineView = null;
        edtCreditView.setOnFocusChangeListener(null);
        edtCreditView = null;
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
