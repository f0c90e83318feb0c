package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of the live data which holds the average ARPU as a [Pair] of [Int] and [String]
 */
object AverageArpuProducer : Producer<MutableLiveData<Resource<Pair<Int, String>>>> {
    /**
     * Each call returns its own instance. The Int is the first element of the pair and the String
     * the second.
     */
    override fun invoke() = MutableLiveData<Resource<Pair<Int, String>>>()
}
