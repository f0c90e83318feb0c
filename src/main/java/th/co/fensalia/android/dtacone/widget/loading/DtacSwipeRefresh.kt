/*
 * Swipe-to-refresh layout whose spinner colors are set from three color resources while it is
 * being constructed.
 */
package th.co.fensalia.android.dtacone.widget.loading

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import th.co.fensalia.android.dtacone.R

class DtacSwipeRefresh // region constructors
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {
    // endregion

    init {
        applyColorScheme()
    }

    // Can be called again to restore these colors; the spinner shows them in turn, in the order
    // given.
    fun applyColorScheme() =
            setColorSchemeResources(R.color.dtac, R.color.spinner_darker,
                    R.color.spinner_accent)
}
