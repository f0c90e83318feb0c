/*
 * Supplies the three pages of a transaction screen: an overview page, the request payload and the
 * response payload. The Suppress annotation lets this file refer to internal declarations of the
 * chucker library. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown is
 * resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.chuckerteam.chucker.R
import com.chuckerteam.chucker.internal.ui.transaction.PayloadType
import com.chuckerteam.chucker.internal.ui.transaction.TransactionOverviewFragment
import com.chuckerteam.chucker.internal.ui.transaction.TransactionPayloadFragment

internal class TransactionPagerAdapter(context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Titles are resolved once, at construction. getCount uses the size of this array, so the
     * positions handled in getItem must match it.
     */
    private val titles = arrayOf(
        context.getString(R.string.chucker_overview),
        context.getString(R.string.chucker_request),
        context.getString(R.string.chucker_response)
    )

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment {
        // A new fragment is built on each call. Any position other than 0, 1 or 2 throws.
        return when (position) {
            0 -> TransactionOverviewFragment()
            1 -> TransactionPayloadFragment.newInstance(PayloadType.REQUEST)
            2 -> TransactionPayloadFragment.newInstance(PayloadType.RESPONSE)
            else -> throw IllegalArgumentException("no item")
        }
    }
}
