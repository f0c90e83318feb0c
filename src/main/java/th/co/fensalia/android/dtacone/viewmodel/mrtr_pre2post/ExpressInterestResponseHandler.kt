package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import okhttp3.ResponseBody

object ExpressInterestResponseHandler : Function1<ResponseBody, Unit> {
    /**
     * Success needs no follow-up; nothing here reads the body's content.
     */
    override fun invoke(body: ResponseBody) {
        // The response body is ignored
    }
}
