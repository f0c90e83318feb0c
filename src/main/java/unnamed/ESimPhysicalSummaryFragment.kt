package unnamed

import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment

/**
 * The summary of an eSIM-flow sale made with a physical SIM (ESimViewModel goes here when the
 * repository's isPhysicalSummary). It is the prepaid summary screen, which reads the SIM, the
 * customer and the payment from the shared view model whichever SIM was sold.
 */
typealias ESimPhysicalSummaryFragment = ESimPrepaidSummaryFragment
