// Stand-in for Toothpick's Kotlin binding DSL, toothpick.ktp.binding (not served by any registry
// here): `module { bind<T>().toClass<Impl>().singleton() }` and the like, each step handing on to the
// served toothpick-runtime 3.1.0 Module and Binding.
package toothpick.ktp.binding

import javax.inject.Provider
import kotlin.reflect.KClass
import toothpick.config.Binding
import toothpick.config.Module

/** A Module holding the bindings that [bindings] declares (`bind<T>()` needs no import in there). */
fun module(bindings: ModuleBindings.() -> Unit): Module = ModuleBindings().apply(bindings)

inline fun <reified T : Any> Module.bind(): CanBeNamed<T> = CanBeNamed(bind(T::class.java))

class ModuleBindings : Module() {
    inline fun <reified T : Any> bind(): CanBeNamed<T> = CanBeNamed(bind(T::class.java))
}

open class CanBeBound<T : Any>(private val binding: Binding<T>.CanBeBound) {

    /** Binds T to itself, one instance per scope. */
    fun singleton() {
        // Toothpick's singleton() returns a step that can be made releasable(); here that result
        // is dropped, so no such call can follow.
        binding.singleton()
    }

    fun toInstance(instance: T) = binding.toInstance(instance)

    fun toClass(implClass: KClass<out T>): CanBeSingleton = CanBeSingleton(binding.to(implClass.java))

    inline fun <reified P : T> toClass(): CanBeSingleton = toClass(P::class)

    inline fun <reified P : T> to(): CanBeSingleton = toClass(P::class)

    fun toProvider(providerClass: KClass<out Provider<out T>>): CanProvideSingletonOrSingleton =
        CanProvideSingletonOrSingleton(binding.toProvider(providerClass.java))

    inline fun <reified P : Provider<out T>> toProvider(): CanProvideSingletonOrSingleton = toProvider(P::class)

    fun toProviderInstance(provider: () -> T): CanProvideSingleton =
        CanProvideSingleton(binding.toProviderInstance(Provider { provider() }))
}

/**
 * Unlike Toothpick's CanBeNamed, only the annotation form of withName is here, with no String
 * name.
 */
class CanBeNamed<T : Any>(private val binding: Binding<T>.CanBeNamed) : CanBeBound<T>(binding) {

    /** Names the binding by a qualifier annotation, as an injection site qualified with it asks. */
    fun withName(qualifier: KClass<out Annotation>): CanBeBound<T> = CanBeBound(binding.withName(qualifier.java))

    inline fun <reified A : Annotation> withName(): CanBeBound<T> = withName(A::class)
}

class CanBeSingleton(private val binding: Binding<*>.CanBeSingleton) {
    /** One instance of the implementation per scope. */
    fun singleton() {
        binding.singleton()
    }
}

open class CanProvideSingleton(private val binding: Binding<*>.CanProvideSingleton) {
    /** The provider's first product is kept for the scope. */
    fun providesSingleton() {
        binding.providesSingleton()
    }
}

class CanProvideSingletonOrSingleton(
    private val binding: Binding<*>.CanProvideSingletonOrSingleton,
) {
    /** One provider instance per scope, asked anew for each injection. */
    fun singleton() {
        binding.singleton()
    }

    /** The provider's first product is kept for the scope. */
    fun providesSingleton() {
        binding.providesSingleton()
    }
}

// The KClass forms for chains started with the runtime's own `bind(X::class.java)`.
fun <T : Any> Binding<T>.CanBeBound.to(implClass: KClass<out T>): Binding<T>.CanBeSingleton = to(implClass.java)

fun <T : Any> Binding<T>.CanBeBound.toClass(implClass: KClass<out T>): Binding<T>.CanBeSingleton = to(implClass.java)

fun <T : Any> Binding<T>.CanBeBound.toProvider(
    providerClass: KClass<out Provider<out T>>,
): Binding<T>.CanProvideSingletonOrSingleton = toProvider(providerClass.java)
