// Stand-in for Toothpick's Kotlin property delegates, toothpick.ktp.delegate (not served by any
// registry here), over the served toothpick-runtime 3.1.0. A delegate gets its scope when the object
// holding it is injected (`scope.inject(obj)`, see DelegateInjection).
package toothpick.ktp.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import toothpick.Scope

/** A property whose value comes from the scope that injects the object holding it. */
abstract class InjectDelegate<T> : ReadOnlyProperty<Any, T> {

    init {
        DelegateInjection.install()
    }

    internal abstract fun onInjected(scope: Scope)
}

/** Takes its instance from the scope at injection time; reading it before that is an error. */
class EagerDelegate<T : Any>(private val clazz: Class<T>) : InjectDelegate<T>() {

    @Volatile
    private var instance: T? = null

    override fun onInjected(scope: Scope) {
        instance = scope.getInstance(clazz)
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T = instance
        ?: throw IllegalStateException(
            "${property.name} of ${thisRef.javaClass.name} is read before the object was injected by a scope",
        )
}

/** Takes a Toothpick Lazy from the scope at injection time; the instance is made on first read. */
class LazyDelegate<T : Any>(private val clazz: Class<T>) : InjectDelegate<T>() {

    @Volatile
    private var lazy: toothpick.Lazy<T>? = null

    override fun onInjected(scope: Scope) {
        lazy = scope.getLazy(clazz)
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T = lazy?.get()
        ?: throw IllegalStateException(
            "${property.name} of ${thisRef.javaClass.name} is read before the object was injected by a scope",
        )
}

/**
 * Toothpick's inject() and lazy() take an optional name or qualifier; these providers take none,
 * so only unnamed bindings are read.
 */
class EagerDelegateProvider<T : Any>(private val clazz: Class<T>) {
    operator fun provideDelegate(thisRef: Any, property: KProperty<*>): EagerDelegate<T> = EagerDelegate(clazz)
}

class LazyDelegateProvider<T : Any>(private val clazz: Class<T>) {
    operator fun provideDelegate(thisRef: Any, property: KProperty<*>): LazyDelegate<T> = LazyDelegate(clazz)
}

/** `val x: X by inject()`: filled with the scope's X when the holder is injected. */
inline fun <reified T : Any> inject(): EagerDelegateProvider<T> = EagerDelegateProvider(T::class.java)

/** The same as [inject]. */
inline fun <reified T : Any> eagerInject(): EagerDelegateProvider<T> = EagerDelegateProvider(T::class.java)

/** `val x: X by lazy()`: bound to the scope when the holder is injected, X made on first read. */
inline fun <reified T : Any> lazy(): LazyDelegateProvider<T> = LazyDelegateProvider(T::class.java)
