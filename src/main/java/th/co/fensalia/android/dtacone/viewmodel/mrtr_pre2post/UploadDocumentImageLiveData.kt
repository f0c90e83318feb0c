/*
 * Creates a new, empty MutableLiveData for upload-image result resources each time it is invoked,
 * with no value set.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse

object UploadDocumentImageLiveData : Function0<MutableLiveData<Resource<UploadImageResponse>>> {
    override fun invoke() = MutableLiveData<Resource<UploadImageResponse>>()
}
