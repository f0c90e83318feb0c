/*
 * Handles an express-interest failure by discarding the throwable, with no action.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

object ExpressInterestErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored
    }
}
