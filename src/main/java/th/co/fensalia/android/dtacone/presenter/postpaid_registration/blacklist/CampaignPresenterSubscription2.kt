/*
 * A singleton Producer that returns a new CompositeDisposable2 on every invoke call.
 */
package th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist

import unnamed.CompositeDisposable2
import unnamed.Producer

object CampaignPresenterSubscription2 : Producer<CompositeDisposable2> {

   override fun invoke() = CompositeDisposable2()
}
