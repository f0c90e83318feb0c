/*
 * Connects Pre2PostFormFragment to its layout: tabLayout, viewPager and tvPhoneNumber become
 * fields, and selecting a page on the pager calls onMeasureViewPager. Clicks on the phone-number
 * label and on the submit and cancel buttons call onClickHideKeyboard, onClickConfirmForm and
 * onCancel. unbind reverses each step once and throws if called again.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public class Pre2PostFormFragment_ViewBinding implements Unbinder {
  public Pre2PostFormFragment target;

  public View viewPagerView;

  /**
   * Kept so unbind can remove exactly this listener from the pager, which can hold several
   * page-change listeners.
   */
  public ViewPager.OnPageChangeListener viewPagerpagerChangeListener;

  public View phoneNumberLabelView;

  public View buttonSubmitView;

  public View buttonCancelView;

  public Pre2PostFormFragment_ViewBinding(final Pre2PostFormFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DtacTabLayout.class);
    // The pager is looked up once as a plain View for the listener and then cast to
    // WrapContentViewPager for the field; castView throws if the view is of another class.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onMeasureViewPager'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", WrapContentViewPager.class);
    viewPagerView = view;
    // Only onPageSelected forwards to the fragment; the scroll callbacks are left empty.
    viewPagerpagerChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onMeasureViewPager(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerpagerChangeListener);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneNumberLabel, "method 'onClickHideKeyboard'");
    phoneNumberLabelView = view;
    // Debounced like the buttons: after one click, further debounced clicks are ignored until the
    // main thread runs the re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'onClickConfirmForm'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onCancel'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    Pre2PostFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first. The pager listener and the three click listeners follow, each
    // detached before its reference is dropped.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvPhoneNumber = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerpagerChangeListener);
    viewPagerpagerChangeListener = null;
    viewPagerView = null;
    phoneNumberLabelView.setOnClickListener(null);
    phoneNumberLabelView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
