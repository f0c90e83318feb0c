/*
 * Next-value callback for the submit call: it sets the submit LiveData to an "onNext" resource,
 * whatever value arrives, including null.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.Resource

class CallSubmitOnNext(private val model: MrtrPrepaidMultiSimViewModel ) : (String?) -> Unit {
    override fun invoke(value: String?) {
        val message = "-->doOnNext" + value
        model.submitLiveData.value = Resource.create("onNext")
    }
}
