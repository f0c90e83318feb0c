package unnamed

/** The eSIM sale's customer (face) camera screen, as its camera and face-check callbacks drive it. */
interface ESimCustomerCameraView {
    fun startCamera()
    fun stopCamera()
    /** A photo from the screen's list was picked. */
    fun onItemSelected(position: Int)
}
