/*
 * Singleton factory for the express-interest response holder. Each invoke creates a new empty
 * MutableLiveData wrapping a Resource of the raw okhttp ResponseBody.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import okhttp3.ResponseBody
import th.co.fensalia.android.dtacone.model.Resource
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelExpressInterestResponse : Producer<MutableLiveData<Resource<ResponseBody>>> {
    override fun invoke(): MutableLiveData<Resource<ResponseBody>> {
        return MutableLiveData<Resource<ResponseBody>>()
    }
}
