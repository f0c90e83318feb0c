/*
 * Holds a fixed table mapping Kotlin built-in properties on Enum, Collection, Map and CharSequence
 * to JVM member names. The reverse lookup and the name sets are all derived from that table once,
 * at initialization, and returned without copying.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

object BuiltinSpecialSignatures {

    private val SIGNATURE_TO_NAME: Map<FqName, Name>

    private val NAME_TO_SIGNATURES: Map<Name, List<Name>>

    private val CLASS_FQNAMES: Set<FqName>

    private val SHORT_NAMES: Set<Name>

    init {
        val enumFqName = StandardNames.FqNames._enum
        val mapFqName = StandardNames.FqNames.map
        SIGNATURE_TO_NAME = mapOf(
            enumFqName.childSafe("name") to Name.identifier("name"),
            enumFqName.childSafe("ordinal") to Name.identifier("ordinal"),
            StandardNames.FqNames.collection.child("size") to Name.identifier("size"),
            mapFqName.child("size") to Name.identifier("size"),
            StandardNames.FqNames.charSequence.childSafe("length") to Name.identifier("length"),
            mapFqName.child("keys") to Name.identifier("keySet"),
            mapFqName.child("values") to Name.identifier("values"),
            mapFqName.child("entries") to Name.identifier("entrySet")
        )

        // Groups by JVM name and collects the Kotlin short names; e.g. collection size and map
        // size both give size → [size, size], and keys gives keySet → [keys].
        NAME_TO_SIGNATURES = SIGNATURE_TO_NAME.map { it.key.shortName() to it.value }
            .groupBy({ it.second}, {it.first}).mapValues { it.value.toList() }

        CLASS_FQNAMES = SIGNATURE_TO_NAME.keys

        // Building a set drops the duplicate size, so the eight table entries yield seven short
        // names.
        SHORT_NAMES = CLASS_FQNAMES.map { it.shortName() }.toSet()
    }

    fun getSignatureToNameMap() = SIGNATURE_TO_NAME
    /**
     * Returns the Kotlin short names for a JVM name, or an empty list when that name is not in the
     * table.
     */
    fun getSpecialSignatures(name1: Name): List<Name> {
        return NAME_TO_SIGNATURES[name1] ?: emptyList()
    }

    fun getClassFqNames() = CLASS_FQNAMES
    fun getShortNames() = SHORT_NAMES
}
