// Part of the stand-in for toothpick.ktp.delegate (Toothpick's Kotlin property delegates; not served
// by any registry here): fills the delegates of an object whenever a Toothpick scope injects it.
package toothpick.ktp.delegate

import toothpick.Injector
import toothpick.InjectorImpl
import toothpick.Scope
import toothpick.Toothpick

/**
 * Every `scope.inject(obj)` of toothpick-runtime goes through Toothpick's one Injector. This puts an
 * Injector in its place that first does the runtime's own member injection and then hands the scope
 * to each `by inject()` / `by lazy()` delegate held by obj and its superclasses (the `x$delegate`
 * fields Kotlin keeps for delegated properties), superclass first, in declaration order.
 */
internal object DelegateInjection : Injector {

    private val memberInjector = InjectorImpl()

    @Volatile
    private var installed = false

    fun install() {
        if (installed) return
        synchronized(this) {
            if (installed) return
            val field = Toothpick::class.java.getDeclaredField("injector")
            field.isAccessible = true
            field.set(null, this)
            installed = true
        }
    }

    override fun <T : Any?> inject(obj: T, scope: Scope) {
        memberInjector.inject(obj, scope)
        if (obj == null) return
        val classes = generateSequence<Class<*>>(obj.javaClass) { it.superclass }
            .takeWhile { !isPlatformClass(it.name) }
            .toList()
            .asReversed()
        for (type in classes) {
            for (field in type.declaredFields) {
                if (!field.name.endsWith("\$delegate")) continue
                field.isAccessible = true
                (field.get(obj) as? InjectDelegate<*>)?.onInjected(scope)
            }
        }
    }

    private fun isPlatformClass(name: String) =
        name.startsWith("java.") || name.startsWith("kotlin.") ||
            name.startsWith("android.") || name.startsWith("androidx.")
}
