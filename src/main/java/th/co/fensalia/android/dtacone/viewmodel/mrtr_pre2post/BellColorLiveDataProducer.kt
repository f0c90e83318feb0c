package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Int>` for the bell color
 */
object BellColorLiveDataProducer : Producer<MutableLiveData<Int>> {
    /**
     * Creates a separate MutableLiveData on every invocation; nothing is shared between callers.
     */
    override fun invoke() = MutableLiveData<Int>()
}
