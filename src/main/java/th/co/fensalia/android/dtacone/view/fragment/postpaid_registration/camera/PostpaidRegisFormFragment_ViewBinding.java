/*
 * Connects the form fragment's tab layout, pager and phone-number text to its fields, and sends
 * page selection and three button clicks to the fragment's methods. The pager gets a page-change
 * listener whose only non-empty callback, onPageSelected, calls onMeasureViewPager. That listener
 * object is kept in a field because removeOnPageChangeListener must be given the same instance
 * that was added. unbind clears the fields and detaches every listener, and throws
 * IllegalStateException if it is called a second time.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public final class PostpaidRegisFormFragment_ViewBinding implements Unbinder {
    public PostpaidRegisFormFragment target;

    public View view2131364876;

    /**
     * Holds the exact instance added in the constructor, so that unbind can hand that same object
     * back to removeOnPageChangeListener.
     */
    public ViewPager.OnPageChangeListener view2131364876OnPageChangeListener;

    public View view2131363687;

    public View view2131362027;

    public View view2131361991;

    public PostpaidRegisFormFragment_ViewBinding(final PostpaidRegisFormFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_postpaid_regis_form, "field 'tabLayout'", DtacTabLayout.class);
        view = Utils.findRequiredView(source, R.id.viewPager_postpaid_regis_form, "field 'viewPager' and method 'onMeasureViewPager'");
        // castView throws if the found view is not a WrapContentViewPager, and the error names the
        // field.
        target.viewPager = Utils.castView(view, R.id.viewPager_postpaid_regis_form, "field 'viewPager'", WrapContentViewPager.class);
        view2131364876 = view;
        view2131364876OnPageChangeListener = new ViewPager.OnPageChangeListener() {
            // Scroll progress and scroll state changes are ignored, so swiping alone triggers
            // nothing.
            @Override
            public void onPageScrolled(int p0, float p1, int p2) {
            }

            @Override
            public void onPageScrollStateChanged(int p0) {
            }

            // Runs once each time a new page becomes selected; for example, moving from page 0 to
            // page 1 calls onMeasureViewPager a single time.
            @Override
            public void onPageSelected(int p0) {
                target.onMeasureViewPager();
            }
        };
        ((ViewPager) view).addOnPageChangeListener(view2131364876OnPageChangeListener);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_postpaid_regis_form_tabid_phone_number, "field 'tvPhoneNumber'", TextView.class);
        // The main container has no field on the target; a tap anywhere on it calls
        // onClickHideKeyboard.
        view = Utils.findRequiredView(source, R.id.postpaid_regis_fm_main, "method 'onClickHideKeyboard'");
        view2131363687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHideKeyboard();
            }
        });
        // The next and cancel buttons are bound only for their clicks, so the target has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.btn_postpaid_regis_form_next, "method 'onClickConfirmForm'");
        view2131362027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirmForm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_postpaid_regis_form_cancel, "method 'onClickCancel'");
        view2131361991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        PostpaidRegisFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.tvPhoneNumber = null;

        ((ViewPager) view2131364876).removeOnPageChangeListener(view2131364876OnPageChangeListener);
        // Cleared only after the removal above, because the removal needs this instance.
        view2131364876OnPageChangeListener = null;
        view2131364876 = null;
        view2131363687.setOnClickListener(null);
        view2131363687 = null;
        view2131362027.setOnClickListener(null);
        view2131362027 = null;
        view2131361991.setOnClickListener(null);
        view2131361991 = null;
    }
}
