package unnamed

import java.lang.reflect.Modifier
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities.PackageVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities.ProtectedAndPackage as ProtectedAndPackageVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities.ProtectedStaticVisibility
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner as ModalDescriptor

interface ModifierAware : ModalDescriptor {
    val modifiers: Int

    override fun getVisibility(): Visibility {
        val modifiers = this.modifiers
        // Public and private are checked first. Protected splits on the static flag. With none
        // of these flags set, the result is package visibility.
        return if (Modifier.isPublic(modifiers)) DescriptorVisibilities.Public.INSTANCE else if (Modifier.isPrivate(modifiers)) DescriptorVisibilities.Private.INSTANCE else if (Modifier.isProtected(modifiers)) if (Modifier.isStatic(modifiers)) ProtectedStaticVisibility.INSTANCE else ProtectedAndPackageVisibility.INSTANCE else PackageVisibility.INSTANCE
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
