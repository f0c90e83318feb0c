package th.co.fensalia.android.dtacone.presenter.campaign.detail

import io.reactivex.disposables.CompositeDisposable as jd6

/**
 * Returns a new jd6 on every call.
 */
object MyCampaignDetailPresenterSubscription2 : () -> jd6 {

    override fun invoke(): jd6 {
        return jd6()
    }
}
