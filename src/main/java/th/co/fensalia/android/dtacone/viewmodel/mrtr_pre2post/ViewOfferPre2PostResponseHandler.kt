package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import okhttp3.ResponseBody

/**
 * Viewing the offer needs no result; the body goes unread.
 */
object ViewOfferPre2PostResponseHandler: Function1<ResponseBody, Unit> {
    override fun invoke(body: ResponseBody) {
        // The response body is ignored
    }
}
