/*
 * Tab layout that, when linked to a view pager, rebuilds its tabs from the adapter's page titles.
 * It styles each tab's label with fixed padding, a text size and the app typeface loaded once in
 * the constructor.
 */
package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.FontUtils;

public class DtacTabLayout extends TabLayout {

    public Typeface typeface;

    public DtacTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface(context);
    }

    public final void loadTypeface(Context context) {
        typeface = FontUtils.getTypeface(context, 2131296259);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        // The tabs that super created are removed and re-added one at a time, so each new tab's
        // label can be styled right after its addTab.
        removeAllTabs();
        ViewGroup tabViewGroup = (ViewGroup) getChildAt(0);
        // With no pager or no adapter the count is 0, and the layout is left with no tabs.
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;

        final int tabCount = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < tabCount; i++) {
            Tab tab = newTab().setText(adapter.getPageTitle(i));
            addTab(tab);
            // The layout's first child holds one view per tab, and child 1 of that view is taken
            // as the label. Tab i is read just after it is added, so index i matches it.
            TextView tvTab = (TextView) ((ViewGroup) tabViewGroup.getChildAt(i)).getChildAt(1);
            tvTab.setPadding(2, 0, 2, 0);
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165696));
            tvTab.setTypeface(typeface);
        }

    }
}
