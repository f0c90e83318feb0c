package unnamed

/** What a registration camera screen photographs: the ID card or the customer's face. */
enum class CameraType {
    ID_CARD,
    CUSTOMER
}
