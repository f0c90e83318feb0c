package unnamed

/** Defaults the registration screens fall back on. */
object DefaultValues {
    /** The identity document a KYC check assumes when none is chosen: the Thai ID card ("01"). */
    const val DEFAULT_KYC_TYPE = "01"
}
