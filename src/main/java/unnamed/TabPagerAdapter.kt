/*
 * Pager adapter backed by two parallel lists of fragments and titles, filled through addFragment.
 * When the container is a WrapableViewPager, each change of primary page passes the new page's
 * fragment view to it, and repeat calls for the same position are skipped.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.widget.view.WrapableViewPager

class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    /**
     * -1 matches no position, so the first setPrimaryItem call sets the content view.
     */
    private var selectedPosition: Int = -1

    override
    fun getCount(): Int {
        return fragments.size
    }

    override
    fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override
    fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override
    fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        // The position is recorded only once the fragment has a view, so a page whose view is not
        // yet created is tried again on the next call.
        if (position != selectedPosition && container is WrapableViewPager) {
            val fragment = item as Fragment
            val view = fragment.view
            if (view != null) {
                selectedPosition = position
                container.setContentView(view)
            }
        }
    }

    /**
     * Adds to both lists together so getPageTitle and getItem stay index-aligned.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
