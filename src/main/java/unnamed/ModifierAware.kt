/*
 * Derives Java visibility and the abstract, final and static flags from one
 * java.lang.reflect.Modifier bit mask, so implementers only supply modifiers.
 */
package unnamed

import java.lang.reflect.Modifier
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities.PackageVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities.ProtectedAndPackage
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities.ProtectedStaticVisibility
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner

interface ModifierAware : JavaModifierListOwner {
    val modifiers: Int

    override fun getVisibility(): Visibility {
        val modifiers = this.modifiers
        // The order of checks is public, then private, then protected. Protected splits on static
        // into ProtectedStaticVisibility or ProtectedAndPackage. A mask with none of the three,
        // such as 0 or Modifier.STATIC alone (8), gives PackageVisibility.
        return if (Modifier.isPublic(modifiers)) kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Public.INSTANCE else if (Modifier.isPrivate(modifiers)) kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Private.INSTANCE else if (Modifier.isProtected(modifiers)) if (Modifier.isStatic(modifiers)) ProtectedStaticVisibility.INSTANCE else ProtectedAndPackage.INSTANCE else PackageVisibility.INSTANCE
    }

    override fun isAbstract(): Boolean {
        return Modifier.isAbstract(modifiers)
    }

    override fun isFinal(): Boolean {
        return Modifier.isFinal(modifiers)
    }

    override fun isStatic(): Boolean {
        return Modifier.isStatic(modifiers)
    }
}
