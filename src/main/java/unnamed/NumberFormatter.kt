package unnamed

/** The phone number formatter under the name some callers use. */
typealias NumberFormatter = th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
