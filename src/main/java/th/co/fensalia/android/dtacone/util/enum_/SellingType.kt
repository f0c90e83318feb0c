package th.co.fensalia.android.dtacone.util.enum_

/** Whether an offered package sells up or down from the current one; NONE when it is neither. Parcelled by ordinal (Offer). */
enum class SellingType {
    NONE,
    Upsell,
    Downsell
}
