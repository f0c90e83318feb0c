package unnamed

class LazyPackageFragmentList(
    storageManager: StorageManager,
    compute: () -> List<AnnotationItem>
) : LazyAnnotationList(storageManager, compute) {

    /**
     * Always false, even when compute yields nothing, so checking emptiness never runs compute.
     */
    override fun isEmpty(): Boolean {
        return false
    }
}
