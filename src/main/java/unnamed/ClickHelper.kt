package unnamed

import android.view.View
import io.reactivex.Observable
import com.jakewharton.rxbinding2.view.RxView

/**
 * The screens' click helpers under the names they call them by: a debounced click listener
 * (setDebouncedClickListener, a second tap right after the first is dropped) and the view's clicks
 * as an Rx stream.
 */
object ClickHelper {
    @JvmStatic
    fun setOnClick(view: View, block: () -> Unit) = view.setDebouncedClickListener(block)
}

/** The same helper as the success screen names it. */
typealias ViewClickHelper = ClickHelper

fun View.setOnDebouncedClickListener(block: () -> Unit) = setDebouncedClickListener(block)

fun View.withClick(block: () -> Unit) = setDebouncedClickListener(block)

/** The view's clicks (RxView.clicks). */
fun View.rxClicks(): Observable<Any> = RxView.clicks(this)
