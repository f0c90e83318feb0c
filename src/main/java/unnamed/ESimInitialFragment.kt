package unnamed

/** The eSIM sale's first screen (ESimActivity adds it on start): prepaid or postpaid, scan a SIM. */
typealias ESimInitialFragment = ESimSelectTypeFragment
