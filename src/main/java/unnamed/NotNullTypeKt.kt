/*
 * makeNotNull is an alias of makeDefinitelyNotNull, which returns the result of calling
 * withNullability() on the given type.
 */
package unnamed


fun makeNotNull(type: kotlin.reflect.jvm.internal.impl.types.UnwrappedType): kotlin.reflect.jvm.internal.impl.types.UnwrappedType = makeDefinitelyNotNull(type)

fun makeDefinitelyNotNull(type: kotlin.reflect.jvm.internal.impl.types.UnwrappedType): kotlin.reflect.jvm.internal.impl.types.UnwrappedType = type.withNullability()
