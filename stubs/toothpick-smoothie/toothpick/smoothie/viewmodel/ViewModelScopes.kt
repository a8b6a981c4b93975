// Stand-in for toothpick.smoothie.viewmodel (Toothpick's ViewModel helpers; not served by any
// registry here), over the served toothpick-runtime 3.1.0 and androidx lifecycle-viewmodel.
package toothpick.smoothie.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Provider
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.locators.FactoryLocator

/**
 * Closes this scope (and its children) when [owner]'s ViewModels are cleared, so the scope outlives
 * configuration changes as the ViewModels do; returns this scope.
 */
fun Scope.closeOnViewModelCleared(owner: ViewModelStoreOwner): Scope {
    ViewModelProvider(owner, ScopeCloser.Factory).get(ScopeCloser.KEY, ScopeCloser::class.java).add(name)
    return this
}

/** Binds T in this scope to the instance kept in [owner]'s ViewModelStore (see ViewModelUtil). */
inline fun <reified T : ViewModel> Scope.installViewModelBinding(
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory? = null,
) = ViewModelUtil.installViewModelBinding(this, owner, T::class.java, factory)

object ViewModelUtil {

    /**
     * Binds [viewModelClass] in [scope] to the instance kept in [owner]'s ViewModelStore. When the
     * store holds none, [factory] makes it; a factory that asks the same scope for the class, and a
     * missing factory, get a new instance built by the class's Toothpick factory in this scope.
     * As everywhere in Toothpick, the first binding of a class in a scope stays: this one is ignored
     * where the scope already binds the class. The binding keeps [owner]'s store, not [owner]: the
     * owner recreated for a configuration change has the same store and is served what it keeps.
     */
    @JvmStatic
    fun <T : ViewModel> installViewModelBinding(
        scope: Scope,
        owner: ViewModelStoreOwner,
        viewModelClass: Class<T>,
        factory: ViewModelProvider.Factory? = null,
    ) {
        scope.installModules(object : Module() {
            init {
                bind(viewModelClass).toProviderInstance(ViewModelBinding(scope, owner.viewModelStore, viewModelClass, factory))
            }
        })
    }
}

private class ViewModelBinding<T : ViewModel>(
    private val scope: Scope,
    private val store: ViewModelStore,
    private val viewModelClass: Class<T>,
    private val factory: ViewModelProvider.Factory?,
) : Provider<T> {

    private val creating = ThreadLocal<Boolean>()

    override fun get(): T {
        if (creating.get() == true) return build()
        creating.set(true)
        try {
            return ViewModelProvider(store, factory ?: BuildingFactory()).get(viewModelClass)
        } finally {
            creating.remove()
        }
    }

    private fun build(): T {
        val classFactory = FactoryLocator.getFactory(viewModelClass)
        return classFactory.createInstance(classFactory.getTargetScope(scope))
    }

    private inner class BuildingFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = build() as V
    }
}

/** Kept in an owner's ViewModelStore; closes the scopes named to it when the store is cleared. */
internal class ScopeCloser : ViewModel() {

    private val scopeNames = mutableSetOf<Any>()

    @Synchronized
    fun add(scopeName: Any) {
        scopeNames += scopeName
    }

    @Synchronized
    override fun onCleared() {
        scopeNames.forEach(Toothpick::closeScope)
        scopeNames.clear()
    }

    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ScopeCloser() as T
    }

    companion object {
        const val KEY = "toothpick.smoothie.viewmodel.ScopeCloser"
    }
}
