/*
 * Adds a throttled click listener to a Button, built on an Rx click stream.
 */
package unnamed


import io.reactivex.Observable
import android.annotation.SuppressLint
import android.widget.Button
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView

@SuppressLint("CheckResult", "RxLeakedSubscription")
fun Button.setThrottledOnClickListener(duration: Long = 500L, callback: () -> Unit) {
    // throttleFirst keeps the first click per window: with 500 ms, clicks at 0, 300 and 600 ms run
    // callback at 0 and 600; an error ends the stream silently.
    RxView.clicks(this)
            .throttleFirst(duration, TimeUnit.MILLISECONDS)
            .onErrorResumeNext(Observable.never<Unit>())
            .subscribe { callback.invoke() }
}
