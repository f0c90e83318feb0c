package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.chuckerteam.chucker.internal.ui.throwable.ThrowableListFragment
import com.chuckerteam.chucker.internal.ui.transaction.TransactionListFragment
import java.lang.ref.WeakReference

internal class ChuckerPagerAdapter(context: Context, fragmentManager: FragmentManager) :
    cf(fragmentManager, 1) {

    /**
     * Held weakly so the adapter does not keep the context alive; titles become null once it is
     * gone.
     */
    private val contextRef = WeakReference(context)

    override fun f(position: Int): CharSequence? {
        val context = contextRef.get() ?: return null
        return if (position == 0) context.getString(f20.P) else context.getString(f20.O)
    }

    override fun u(position: Int): Fragment {
        // Any position other than 0 gives the second list; the count is fixed at two.
        return when (position) {
            0 -> TransactionListFragment.a()
            else -> ThrowableListFragment.a()
        }
    }

    override fun d(): Int = 2
}
