/*
 * Source element for a lazily loaded Java package fragment: it reports no containing file and
 * prints the fragment followed by its binary-class keys.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

class LazyPackageSource(private val packageFragment: LazyJavaPackageFragment) : SourceElement {
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    override fun toString() = packageFragment.toString() + ": " + packageFragment.`getBinaryClasses$descriptors_jvm`().keys
}
