/*
 * Lists the two customer enquiry modes: subscriber and identity.
 */
package th.co.fensalia.android.dtacone.util.enum_

enum class CustomerEnquiryMode {
    SUBSCRIBER,

    IDENTITY
}
