package th.co.fensalia.android.dtacone.viewmodel.esim

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import androidx.lifecycle.MutableLiveData as pg

/**
 * Same type as ActivationCodeErrorInitializer, yet each call returns a separate pg.
 */
object ShowActivationErrorMessageInitializer : () -> pg<Resource<ErrorCollection>> {
    override fun invoke() = pg<Resource<ErrorCollection>>()
}
