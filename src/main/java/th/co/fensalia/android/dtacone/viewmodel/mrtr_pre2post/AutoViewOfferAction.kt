/*
 * When invoked, passes the package code of the response's first offer to the view model's
 * viewOfferPre2Post.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse

class AutoViewOfferAction(
    private val response: RecommendPackageResponse,
    private val model: MrtrPre2PostViewModel
) : Function0<Unit> {
    override fun invoke() {
        response.offers?.let {
            if(it.isNotEmpty()){
                // A null or empty offer list, a null first offer or a null code skips the call.
                it[0]?.packageCode?.let { code ->
                    model.viewOfferPre2Post(code)
                }
            }
        }
    }
}
