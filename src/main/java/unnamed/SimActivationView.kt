/*
 * Binds SIM activation to SimActivationActivity and requires implementers to show an activation
 * status and the SIM info taken from the barcode-scan fragment.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.simActivation.SimActivationActivity

interface SimActivationView : ActivityComponent<SimActivationActivity> {

    fun showActivationStatus(activitionStatus: SimActivationStatus)

    fun showSimInfo(simActivationScanBarcodeFragment: SimActivationScanBarcodeFragment)

}
