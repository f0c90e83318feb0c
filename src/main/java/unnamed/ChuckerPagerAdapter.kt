/*
 * Supplies the two tabs of an inspection screen: position 0 holds the network transaction list and
 * every other position the error list, with titles taken from the library's strings. The
 * suppression lets this file reach the library's internal fragments and resources.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.chuckerteam.chucker.R.string
import com.chuckerteam.chucker.internal.ui.throwable.ThrowableListFragment
import com.chuckerteam.chucker.internal.ui.transaction.TransactionListFragment
import java.lang.ref.WeakReference

internal class ChuckerPagerAdapter(context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, 1) {

    /**
     * Held weakly so the adapter does not keep the context alive; once it is collected, page
     * titles become null.
     */
    private val contextRef = WeakReference(context)

    override fun getPageTitle(position: Int): CharSequence? {
        val context = contextRef.get() ?: return null
        return if (position == 0) context.getString(string.chucker_tab_network) else context.getString(string.chucker_tab_errors)
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> TransactionListFragment.newInstance()
            else -> ThrowableListFragment.newInstance()
        }
    }

    override fun getCount(): Int = 2
}
