/*
 * Pops the given fragment's back stack when invoked, if a fragment manager exists.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM

internal class DialogTryAgainRetry(private val fragment: ESimInProgressAfterSubmitFragment) : () -> Unit {
    override fun invoke() {
        fragment.fragmentManager?.let { fm -> fm.popBackStack() }
    }
}
