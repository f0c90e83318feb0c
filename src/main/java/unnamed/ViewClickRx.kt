package unnamed

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/** The view's taps as an Observable (RxView.clicks), in the extension form the change-package screens call. */
fun View.clicks(): Observable<Any> = RxView.clicks(this)
