/*
 * Completion callback for the submit call: it sets the view model's submit LiveData directly to a
 * resource built from "onComplete".
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.Resource

class CallSubmitOnComplete(private val model: MrtrPrepaidMultiSimViewModel) : () -> Unit {
    override fun invoke() {
        model.submitLiveData.value = Resource.create("onComplete")
    }
}
