/*
 * Turns the compiler's reference objects into Kotlin reflection types. Every method is open, so a
 * subclass can replace how a class, package, lambda, function or property is represented. By
 * default, classes and packages are wrapped in new ClassReference and PackageReference objects.
 * The function and property references are returned unchanged, because each already implements the
 * matching K-interface. Lambdas are rendered from the generic form of their first interface.
 */
package unnamed

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PackageReference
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

open class ReflectionFactory {
    open fun getOrCreateKotlinClass(jClass: Class<*>): KClass<*> = ClassReference(jClass)
    open fun getOrCreateKotlinPackage(jClass: Class<*>, moduleName: String): KDeclarationContainer = PackageReference(jClass, moduleName)
    /**
     * Forwards to the FunctionBase overload, so a subclass only needs to override that one to
     * change how lambdas are rendered.
     */
    open fun renderLambdaToString(lambda: Lambda<*>): String = renderLambdaToString(lambda as FunctionBase<*>)

    /**
     * Returns the name of the function interface implemented by [lambda],
     * without the "kotlin.jvm.functions." prefix.
     */
    open fun renderLambdaToString(lambda: FunctionBase<*>): String {
        // The lambda's class must implement at least one interface, or indexing [0] throws. For
        // example, "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>", since 21 is the length of the removed
        // prefix.
        val result = lambda::class.java.genericInterfaces[0].toString()
        return if (result.startsWith("kotlin.jvm.functions.")) {
            result.substring(21)
        } else {
            result
        }
    }

    /**
     * Each of these returns its argument unchanged, now typed as the matching reflection
     * interface.
     */
    open fun function(reference: FunctionReference): KFunction<*> = reference
    open fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> = reference
    open fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<*, *> = reference
    open fun mutableProperty2(reference: MutablePropertyReference2): KMutableProperty2<*, *, *> = reference
    open fun property0(reference: PropertyReference0): KProperty0<*> = reference
    open fun property1(reference: PropertyReference1): KProperty1<*, *> = reference
    open fun property2(reference: PropertyReference2): KProperty2<*, *, *> = reference
}
