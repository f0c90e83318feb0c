/*
 * Restarts the given fragment's progress animator, if any, when invoked.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM

internal class DialogTryAgainAnimate(private val fragment: ESimInProgressAfterSubmitFragment) : () -> Unit {
    override fun invoke() {
        fragment.animator?.start()
    }
}
