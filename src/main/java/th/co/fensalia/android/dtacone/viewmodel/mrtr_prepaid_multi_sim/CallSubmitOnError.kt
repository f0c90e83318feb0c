/*
 * Error callback for the submit call: it ignores the throwable and sets the submit LiveData to a
 * resource built from "onNext".
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.Resource

class CallSubmitOnError(private val model: MrtrPrepaidMultiSimViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.submitLiveData.value = Resource.create("onNext")
    }
}
