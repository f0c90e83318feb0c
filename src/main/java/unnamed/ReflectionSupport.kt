/*
 * Static entry points that turn compiled function, property and mutable-property references with
 * zero to two receivers, and lambdas, into Kotlin reflection objects or strings. Each one forwards
 * to a single ReflectionFactory, chosen once when the object initializes.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KMutableProperty2
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2

object ReflectionSupport {
    // Uses the full reflection implementation when it is on the classpath, otherwise the default one
    @JvmField
    val factory: kotlin.jvm.internal.ReflectionFactory = try {
        // The class is loaded by name and cast. Any of the four caught exceptions falls back to
        // the base ReflectionFactory. Other errors, such as ones from the class's own
        // initialization, are not caught and propagate.
        Class.forName("rv6").newInstance() as kotlin.jvm.internal.ReflectionFactory
    } catch (e: ClassCastException) {
        kotlin.jvm.internal.ReflectionFactory()
    } catch (e: ClassNotFoundException) {
        kotlin.jvm.internal.ReflectionFactory()
    } catch (e: InstantiationException) {
        kotlin.jvm.internal.ReflectionFactory()
    } catch (e: IllegalAccessException) {
        kotlin.jvm.internal.ReflectionFactory()
    }

    @JvmStatic
    fun function(f: FunctionReference): KFunction<*> = factory.function(f)

    @JvmStatic
    fun getOrCreateKotlinClass(javaClass: Class<*>): KClass<*> {
        return factory.getOrCreateKotlinClass(javaClass)
    }

    /**
     * One shared zero-length array for callers that need an empty KClass array.
     */
    @JvmField
    val emptyKClasses = arrayOf<KClass<*>>()

    /**
     * Same as the two-argument overload below, with a fixed module name.
     */
    @JvmStatic
    fun getOrCreateKotlinPackage(javaClass: Class<*>): KDeclarationContainer = factory.getOrCreateKotlinPackage(javaClass, "")

    @JvmStatic
    fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer =
            factory.getOrCreateKotlinPackage(javaClass, moduleName)

    @JvmStatic
    fun mutableProperty0(p: MutablePropertyReference0): KMutableProperty0<*> =
            factory.mutableProperty0(p)

    @JvmStatic
    fun mutableProperty1(p: MutablePropertyReference1): KMutableProperty1<*, *> =
            factory.mutableProperty1(p)

    @JvmStatic
    fun mutableProperty2(p: MutablePropertyReference2): KMutableProperty2<*, *, *> =
            factory.mutableProperty2(p)

    @JvmStatic
    fun property0(p: PropertyReference0): KProperty0<*> =
            factory.property0(p)

    @JvmStatic
    fun property1(p: PropertyReference1): KProperty1<*, *> =
            factory.property1(p)

    @JvmStatic
    fun property2(p: PropertyReference2): KProperty2<*, *, *> =
            factory.property2(p)

    /**
     * renderType accepts any FunctionBase and renderLambda only a Lambda, but both produce their
     * text through the same factory call.
     */
    @JvmStatic
    fun renderType(type: FunctionBase<*>): String = factory.renderLambdaToString(type)

    @JvmStatic
    fun renderLambda(lambda: Lambda<*>): String = factory.renderLambdaToString(lambda)
}
