/*
 * Wires an ESimPrepaidFormFragment to its layout by assigning four required views to its fields
 * and routing two clicks, submit and a tap on the root layout, to the fragment's handlers. The
 * clicked views are kept in this object so that unbind can detach their listeners after it has
 * nulled the fragment's fields.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.form;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public final class ESimPrepaidFormFragment_ViewBinding implements Unbinder {
    public ESimPrepaidFormFragment target;

    /**
     * The clickable views are held here only so unbind can remove their listeners; the fragment
     * itself has no field for them.
     */
    public View submitView;
    public View rootView;

    public ESimPrepaidFormFragment_ViewBinding(final ESimPrepaidFormFragment fragment, View source) {
        this.target = fragment;

        View view;
        fragment.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        fragment.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvPhoneNumber'", TextView.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.form_tabs, "field 'tabLayout'", DtacTabLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.form_viewpager, "field 'viewPager'", WrapContentViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
        this.submitView = view;
        // The debouncing listener drops a click that follows another too closely, so a fast double
        // tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickSubmit(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClickRootView'");
        this.rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickRootView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before the views, so a repeated unbind throws instead of hitting
        // the nulled view references below.
        ESimPrepaidFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardType = null;
        target.tvPhoneNumber = null;
        target.tabLayout = null;
        target.viewPager = null;

        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.rootView.setOnClickListener(null);
        this.rootView = null;
    }
}
