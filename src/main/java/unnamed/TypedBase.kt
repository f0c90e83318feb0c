package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Base that captures its type argument from the subclass declaration (`: TypedBase<Unit>()`).
 */
abstract class TypedBase<T> protected constructor() {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
