package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

class LazyPackageSource(private val packageFragment: LazyJavaPackageFragment) : SourceElement {
    /**
     * There is no backing file; toString shows the fragment followed by the J0() keys.
     */
    override val source: SourceFile get() = SourceFile.NO_SOURCE_FILE

    override fun toString() = packageFragment.toString() + ": " + packageFragment.J0().keys
}
