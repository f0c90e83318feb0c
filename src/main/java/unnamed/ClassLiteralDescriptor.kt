package unnamed

class ClassLiteralDescriptor(name: m87?, val klass: Class<*>) : AnnotationArgument(name, null),
    ScreenCameraSource {
    override fun getOrientation(): CameraOrientation? {
        // Derived from klass on every call. The constructor passes null upward.
        return JavaTypeWrapper.create(klass)
    }
}
