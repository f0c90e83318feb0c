/*
 * Declares lookups by Name over functions, variables and classifiers, each with a set of the names
 * it knows, along with EmptyScopeContents.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.name.Name

interface ScopeContents {

    /**
     * A shared singleton for a scope with no members: every name set is empty, getFunctions
     * returns an empty list, and the two single-item lookups return null.
     */
    object EmptyScopeContents : ScopeContents {
        override val functionNames: Set<Name>
            get() = emptySet()
        override fun getFunctions(name: Name): List<JavaMethod> {
            return emptyList()
        }
        override val variableNames: Set<Name>
            get() = emptySet()
        override val classNames: Set<Name>
            get() = emptySet()
        override fun getVariable(name: Name): kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent? {
            return null
        }
        override fun getClassifier(name: Name): JavaField? {
            return null
        }
    }

    val functionNames: Set<Name>
    fun getFunctions(name: Name): Collection<JavaMethod>
    val variableNames: Set<Name>
    val classNames: Set<Name>

    fun getVariable(name: Name): kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent?
    fun getClassifier(name: Name): JavaField?
}
