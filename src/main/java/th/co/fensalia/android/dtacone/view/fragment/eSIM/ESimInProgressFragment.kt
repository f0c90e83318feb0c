package th.co.fensalia.android.dtacone.view.fragment.eSIM

/**
 * The prepaid eSIM sale's progress screen once the number is picked (ESimSelectNumberFragment):
 * the submission runs with its progress bar, then the QR code or the result shows. ESimActivity
 * keeps back and home disabled on it.
 */
typealias ESimInProgressFragment = ESimInProgressAfterSubmitFragment
