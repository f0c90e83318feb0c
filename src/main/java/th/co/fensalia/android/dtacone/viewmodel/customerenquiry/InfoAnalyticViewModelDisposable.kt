/*
 * Singleton factory that returns a new CompositeDisposable2 on each invoke call, so two calls
 * never yield the same instance.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import unnamed.CompositeDisposable2
import unnamed.Producer

internal object InfoAnalyticViewModelDisposable : Producer<CompositeDisposable2> {
    override fun invoke(): CompositeDisposable2 = CompositeDisposable2()
}
