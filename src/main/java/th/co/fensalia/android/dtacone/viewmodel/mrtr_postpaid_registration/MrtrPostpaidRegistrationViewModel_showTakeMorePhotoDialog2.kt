package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import androidx.lifecycle.MutableLiveData as pg

/**
 * A new holder per invoke; the same object is never returned twice.
 */
object MrtrPostpaidRegistrationViewModel_showTakeMorePhotoDialog2 : () -> pg<Resource<Int>> {
    override operator fun invoke(): pg<Resource<Int>> {
            return pg<Resource<Int>>()
    }
}
