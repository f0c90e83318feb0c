/*
 * Singleton function object whose every invoke() returns a new, empty CompositeDisposable.
 */
package th.co.fensalia.android.dtacone.presenter.campaign.detail

import io.reactivex.disposables.CompositeDisposable

object MyCampaignDetailPresenterSubscription2 : () -> CompositeDisposable {

    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
