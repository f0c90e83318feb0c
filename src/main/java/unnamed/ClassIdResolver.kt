package unnamed

class ClassIdResolver(
        private val packageFragmentProvider: ContributedDescriptorProvider
) : ClassResolver {
    /**
     * Returns the first non-null match among the package's fragments. Fragments that are not
     * DeserializedPackageFragment are skipped, and null is returned when none matches.
     */
    override fun findClassDescriptor(classId: ClassId): ClassData? {
        for (packageFragment in packageFragments(packageFragmentProvider, classId.packageFqName)) {
            if (packageFragment is DeserializedPackageFragment) {
                val classData = packageFragment.classDataFinder.findClassDescriptor(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }
}
