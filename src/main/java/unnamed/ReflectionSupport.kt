package unnamed

import kotlin.jvm.internal.FunctionBase as ArityFunction
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.jvm.internal.ReflectionFactory as ReflectionProvider
import kotlin.reflect.KClass as KClassRef
import kotlin.reflect.KDeclarationContainer as DeclarationContainer
import kotlin.reflect.KFunction as FunctionTraits
import kotlin.reflect.KMutableProperty0 as SettableProperty
import kotlin.reflect.KMutableProperty1 as SettableProperty1
import kotlin.reflect.KMutableProperty2 as MutableProperty
import kotlin.reflect.KProperty0 as Readable
import kotlin.reflect.KProperty1 as PropertyDelegate3
import kotlin.reflect.KProperty2 as ReadableProperty2

/**
 * Static entry point that forwards every reflection call to one provider, chosen once when this
 * object is initialised.
 */
object ReflectionSupport {
    // Uses the full reflection implementation when it is on the classpath, otherwise the default one
    @JvmField
    val factory: ReflectionProvider = try {
        Class.forName("rv6").newInstance() as ReflectionProvider
    } catch (e: ClassCastException) {
        ReflectionProvider()
    } catch (e: ClassNotFoundException) {
        ReflectionProvider()
    } catch (e: InstantiationException) {
        ReflectionProvider()
    } catch (e: IllegalAccessException) {
        ReflectionProvider()
    }

    @JvmStatic
    fun function(f: FunctionReference): FunctionTraits<*> = factory.function(f)

    @JvmStatic
    fun getOrCreateKotlinClass(javaClass: Class<*>): KClassRef<*> {
        return factory.getOrCreateKotlinClass(javaClass)
    }

    /**
     * A shared empty array, reused instead of a new one on every call.
     */
    @JvmField
    val emptyKClasses = arrayOf<KClassRef<*>>()

    /**
     * This overload passes an empty module name; use the two-argument form to supply a real one.
     */
    @JvmStatic
    fun getOrCreateKotlinPackage(javaClass: Class<*>): DeclarationContainer = factory.getOrCreateKotlinPackage(javaClass, "")

    @JvmStatic
    fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): DeclarationContainer =
            factory.getOrCreateKotlinPackage(javaClass, moduleName)

    @JvmStatic
    fun mutableProperty0(p: MutablePropertyReference0): SettableProperty<*> =
            factory.mutableProperty0(p)

    @JvmStatic
    fun mutableProperty1(p: MutablePropertyReference1): SettableProperty1<*, *> =
            factory.mutableProperty1(p)

    @JvmStatic
    fun mutableProperty2(p: MutablePropertyReference2): MutableProperty<*, *, *> =
            factory.mutableProperty2(p)

    @JvmStatic
    fun property0(p: PropertyReference0): Readable<*> =
            factory.property0(p)

    @JvmStatic
    fun property1(p: PropertyReference1): PropertyDelegate3<*, *> =
            factory.property1(p)

    @JvmStatic
    fun property2(p: PropertyReference2): ReadableProperty2<*, *, *> =
            factory.property2(p)

    @JvmStatic
    fun renderType(type: ArityFunction<*>): String = factory.renderLambdaToString(type)

    @JvmStatic
    fun renderLambda(lambda: Lambda<*>): String = factory.renderLambdaToString(lambda)
}
