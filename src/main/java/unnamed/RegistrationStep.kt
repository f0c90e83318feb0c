package unnamed

/**
 * How far the customer's verification of a postpaid registration has got: nothing checked yet
 * (INITIAL), the card checked, the face checked, or all checks passed (COMPLETE).
 */
enum class RegistrationStep {
    INITIAL,
    CARD_VERIFIED,
    FACE_VERIFIED,
    COMPLETE
}
