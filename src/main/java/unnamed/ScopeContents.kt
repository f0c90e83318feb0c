package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField as TypedMemberInfo
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod as FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent as NullableTypedValue
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Name lookups within one scope.
 */
interface ScopeContents {

    /**
     * Returns empty sets and lists and null for every lookup, for scopes with no members.
     */
    object EmptyScopeContents : ScopeContents {
        override val functionNames: Set<Name>
            get() = emptySet()
        override fun getFunctions(name: Name): List<FunctionDescriptor> {
            return emptyList()
        }
        override val variableNames: Set<Name>
            get() = emptySet()
        override val classNames: Set<Name>
            get() = emptySet()
        override fun getVariable(name: Name): NullableTypedValue? {
            return null
        }
        override fun getClassifier(name: Name): TypedMemberInfo? {
            return null
        }
    }

    val functionNames: Set<Name>
    fun getFunctions(name: Name): Collection<FunctionDescriptor>
    val variableNames: Set<Name>
    val classNames: Set<Name>

    fun getVariable(name: Name): NullableTypedValue?
    fun getClassifier(name: Name): TypedMemberInfo?
}
