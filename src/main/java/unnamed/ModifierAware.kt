package unnamed

import java.lang.reflect.Modifier

interface ModifierAware : ModalDescriptor {
    val modifiers: Int

    override val visibility: Visibility
        get() {
            val modifiers = this.modifiers
            // Public and private are checked first. Protected splits on the static flag. With none
            // of these flags set, the result is package visibility.
            return if (Modifier.isPublic(modifiers)) DescriptorVisibilities.Public else if (Modifier.isPrivate(modifiers)) DescriptorVisibilities.Private else if (Modifier.isProtected(modifiers)) if (Modifier.isStatic(modifiers)) ProtectedStaticVisibility else ProtectedAndPackageVisibility else PackageVisibility
        }

    override val isAbstract: Boolean
        get() {
            return Modifier.isAbstract(modifiers)
        }

    override val isFinal: Boolean
        get() {
            return Modifier.isFinal(modifiers)
        }

    override val isStatic: Boolean
        get() {
            return Modifier.isStatic(modifiers)
        }
}
