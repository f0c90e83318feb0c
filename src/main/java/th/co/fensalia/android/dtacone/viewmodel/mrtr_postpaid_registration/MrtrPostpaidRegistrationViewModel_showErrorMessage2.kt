package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import androidx.lifecycle.MutableLiveData as pg

/**
 * Each call creates a separate holder for error collections; nothing is cached.
 */
object MrtrPostpaidRegistrationViewModel_showErrorMessage2 : () -> pg<Resource<ErrorCollection>> {
    override operator fun invoke(): pg<Resource<ErrorCollection>> {
            return pg<Resource<ErrorCollection>>()
    }
}
