package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType as TypeWithQualifier
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaConstructor as StatementList
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField as SourceField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner as TypeContainer
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Nullable members such as originKind, companionObject and outerClass can be absent; the
 * collections and flags are always present.
 */
interface LightClassDescriptor : ChuckerTypeSet, ModalDescriptor, TypeContainer {

  val originKind: LightClassOriginKind?

  val companionObject: QualifiedName?

  val supertypes: Collection<TypeWithQualifier>

  val nestedClasses: Collection<ClassTypeReference>

  val typeAliases: Collection<Name>

  val fields: Collection<SourceField?>

  val properties: Collection<JavaProperty>

  val outerClass: LightClassDescriptor?

  val sealedSubclasses: Collection<TypeWithQualifier>

  val constructors: Collection<StatementList>

  // Flags

  val isValue: Boolean

  val isFun: Boolean

  val isInterface: Boolean

  val isEnum: Boolean

  val isAnnotation: Boolean

  val isCompanion: Boolean
}
