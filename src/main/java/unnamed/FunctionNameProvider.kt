/*
 * Contract for naming function descriptors, where DefaultImpls.resolveName consults isExcluded
 * first and returns null for excluded descriptors, otherwise the getNameFor result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionNameProvider {
	fun getDefaultName(): String

	fun getNameFor(functionDescriptor: FunctionDescriptor): String

	fun isExcluded(functionDescriptor: FunctionDescriptor): Boolean

	object DefaultImpls {
		@JvmStatic
		fun resolveName(this_: FunctionNameProvider, functionDescriptor: FunctionDescriptor): String? =
			if (this_.isExcluded(functionDescriptor)) null else this_.getNameFor(functionDescriptor)
	}
}
