/*
 * Groups three string keys, each value written in upper snake case.
 */
package unnamed

object RegistrationConstants {
    const val faqPrepaid = "FAQ_PREPAID";
    const val faqPostpaid = "FAQ_POSTPAID";
    const val dtacOneRegistrationManual = "DTAC_ONE_REGISTRATION_MANUAL";
}
