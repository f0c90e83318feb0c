/*
 * Holds the latest number selection response. Writes go through setNumberSelection into a private
 * MutableLiveData, and readers see it only as read-only LiveData. A null response is passed on to
 * observers as it is.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import th.co.fensalia.android.dtacone.model.prepaid.NumberSelectionResponse

class NumberSelectionViewModel() : ViewModel() {
    private val _numberSelectionData: MutableLiveData<NumberSelectionResponse> =
        MutableLiveData<NumberSelectionResponse>()
    val numberSelection: LiveData<NumberSelectionResponse>
        get() = _numberSelectionData

    fun setNumberSelection(response: NumberSelectionResponse?) {
        _numberSelectionData.value = response
    }
}
