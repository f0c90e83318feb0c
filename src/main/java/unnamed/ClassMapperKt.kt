package unnamed

/**
 * Returns null when the finder locates no file for the class.
 */
fun ClassFinder.findDescriptor(javaClass: LightClassDescriptor): KotlinClassSource? {
    val file = findClass(javaClass)
    return file?.getBinaryClass()
}

fun ClassFinder.findDescriptorByClassId(classId: ClassId): KotlinClassSource? {
    val file = findFile(classId)
    return file?.getBinaryClass()
}
