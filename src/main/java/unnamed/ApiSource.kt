package unnamed

import io.reactivex.Single
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse

/** The postpaid SIM check's answer as a one-shot source (PostpaidVerifySimPresenter hands it on after the at-home step). */
typealias ApiSource = Single<PostpaidVerifySimCardResponse>
