/*
 * Describes a class's structure for reflection: where it came from, its supertypes, members,
 * nested and sealed types, and constructors, plus boolean flags for its kind. It combines the
 * ChuckerTypeSet, ModalDescriptor and type-parameter owner contracts.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaConstructor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface LightClassDescriptor : ChuckerTypeSet, ModalDescriptor, JavaTypeParameterListOwner {

  val originKind: LightClassOriginKind?

  val companionObject: FqName?

  val supertypes: Collection<JavaClassifierType>

  val nestedClasses: Collection<ClassTypeReference>

  val typeAliases: Collection<Name>

  val fields: Collection<JavaField?>

  val properties: Collection<JavaProperty>

  /**
   * Has the same type as this interface, so a nested class can be followed outward until this is
   * null.
   */
  val outerClass: LightClassDescriptor?

  val sealedSubclasses: Collection<JavaClassifierType>

  val constructors: Collection<JavaConstructor>

  // Flags

  val isValue: Boolean

  val isFun: Boolean

  val isInterface: Boolean

  val isEnum: Boolean

  val isAnnotation: Boolean

  val isCompanion: Boolean
}
