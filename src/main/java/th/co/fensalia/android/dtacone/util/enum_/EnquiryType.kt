package th.co.fensalia.android.dtacone.util.enum_

/**
 * Selects which kind of value an enquiry is made against.
 */
enum class EnquiryType {
    /**
     * Postpaid
     */
    POSTPAID,

    /**
     * Prepaid
     */
    PREPAID,

    /**
     * Identification No.
     */
    ID
}
