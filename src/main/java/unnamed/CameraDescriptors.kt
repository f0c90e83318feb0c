package unnamed

fun getCameraDescriptor(id: Int): CameraCharacteristics {
    val info = android.hardware.Camera.CameraInfo()
    // id must be a valid camera index; getCameraInfo fills info in place.
    android.hardware.Camera.getCameraInfo(id, info)
    val facing = CameraFacingMapper.fromFacing(info.facing)
    return CameraCharacteristics(
        id = id,
        facing = facing,
        orientation = CameraOrientation.fromDegrees(info.orientation),
        isFrontOppositeSide = facing == CameraFacing.Front
    )
}
