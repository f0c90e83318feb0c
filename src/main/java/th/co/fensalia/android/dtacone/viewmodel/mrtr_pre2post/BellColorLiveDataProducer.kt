package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import androidx.lifecycle.MutableLiveData as ObservableData
import unnamed.Producer

/**
 * Producer of `ObservableData<Int>` for the bell color
 */
object BellColorLiveDataProducer : Producer<ObservableData<Int>> {
    /**
     * Creates a separate ObservableData on every invocation; nothing is shared between callers.
     */
    override fun invoke() = ObservableData<Int>()
}
