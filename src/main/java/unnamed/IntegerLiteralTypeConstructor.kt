/*
 * Type constructor for an integer literal of a given value. Its supertypes are the list of
 * possible types, and its built-ins come from the module descriptor. It has no type parameters and
 * no declaration descriptor, is not denotable, and refines to itself.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class IntegerLiteralTypeConstructor : TypeConstructor {
	private var value: Long = 0
	private lateinit var delegate: ModuleDescriptor
	private lateinit var possibleTypes: ArrayList<KotlinType>

	override fun getParameters(): List<TypeParameterDescriptor> = listOf()

	override fun getSupertypes(): Collection<KotlinType> = possibleTypes

	override fun getBuiltIns(): KotlinBuiltIns = delegate.getBuiltIns()

	override fun isDenotable(): Boolean = false

	override fun getDeclarationDescriptor(): Nothing? = null

	override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeConstructor = this

	/**
	 * Prints the held value, which starts at 0.
	 */
	override fun toString() = "IntegerValueType($value)"

}
