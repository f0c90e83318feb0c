package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages of the tabbed forms (ID card / passport / other card), each with its tab title. */
class CardPagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    private val pages = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String?) {
        pages.add(fragment)
        titles.add(title ?: "")
    }

    /** The number of pages, as the package screens ask it before choosing the tab mode. */
    fun count(): Int = pages.size

    /** Drops every page (the package screens reload their tabs). */
    fun clear() {
        pages.clear()
        titles.clear()
        notifyDataSetChanged()
    }

    fun addPage(fragment: Fragment, title: String?) = addFragment(fragment, title)

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getCount(): Int = pages.size

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
