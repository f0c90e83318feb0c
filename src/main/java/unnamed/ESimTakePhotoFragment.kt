package unnamed

/**
 * The eSIM sale's face photo step (ESimPostpaidViewModel navigates here when the photo to compare
 * with, compare.jpg, is not taken yet): the customer camera, which saves compare.jpg.
 */
typealias ESimTakePhotoFragment = ESimCustomerCameraFragment
