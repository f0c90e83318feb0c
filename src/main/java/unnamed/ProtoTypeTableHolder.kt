/*
 * Wraps a protobuf type table so lookups by index see nullability applied. Every type from
 * firstNullable onward is rebuilt as nullable: with five types and firstNullable 2, indexes 2, 3
 * and 4 become nullable.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

internal class ProtoTypeTableHolder(typeTable: ProtoBuf.TypeTable) {
	private val types: List<ProtoBuf.Type>

	init {
		val originalTypes = typeTable.typeList
		types = if (typeTable.hasFirstNullable()) {
			val firstNullable = typeTable.firstNullable
			originalTypes.mapIndexed { index, type ->
				if (index >= firstNullable) type.toBuilder().setNullable(true).build()
				else type
			}
		} else {
			originalTypes
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside the table.
	 */
	fun getType(index: Int): ProtoBuf.Type = types[index]
}
