/*
 * Ignores the throwable it receives and posts Resource.error("onComplete") to the validate
 * navigation holder of ESimViewModel.
 */
package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource

class SendSaleTransToRichPosErrorCallback(private val model: ESimViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The message is fixed, so observers cannot tell which failure occurred.
        model.navigateNextForValidate().postValue(Resource.error("onComplete"))
    }
}
