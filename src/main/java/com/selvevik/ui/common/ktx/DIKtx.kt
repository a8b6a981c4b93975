/*
 * Builds Toothpick scope trees for fragments and activities, then binds a ViewModel class into the
 * chosen scope and injects the fragment from it. The app scope sits at the root, with a scope
 * keyed by the activity or its ViewModelStore below it and a fragment-level scope below that.
 * Scopes keyed by a ViewModelStore close when that store's ViewModels are cleared, while the plain
 * fragment scope closes on destroy. Fragment-level ViewModel scopes also get the fragment's
 * arguments module, and the named variants install the modules registered for their ScopeName.
 */
package com.selvevik.ui.common.ktx

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.FragmentArguments
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import toothpick.smoothie.lifecycle.closeOnDestroy
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * Opens the app scope and the child scope keyed by the host activity, or reuses them if they are
 * already open; requireActivity throws if the fragment is not attached.
 */
fun Fragment.openActivityScope(): Scope {
    val appScope = KTP.openScope(ScopeName.AppScope)
    return appScope.openSubScope(ScopeName.ActivityScope(requireActivity()))
}

fun Fragment.openActivitySubScope(): Scope {
    val activityScope = openActivityScope()
    val fragmentScope = activityScope.openSubScope(ScopeName.FragmentScope(this))
    // Closing on destroy ties this scope to the fragment's lifecycle, so its instances are
    // released when the fragment is destroyed.
    return fragmentScope.closeOnDestroy(this)
}

fun Fragment.openActivityViewModelScope(): Scope {
    val appScope = KTP.openScope(ScopeName.AppScope)
    // This scope is keyed by the activity's ViewModelStore rather than by the activity, so it is
    // found again whenever that same store is used.
    return appScope.openSubScope(ScopeName.ActivityViewModelScope(requireActivity().viewModelStore))
}

fun Fragment.openActivityViewModelSubScope(): Scope {
    val activityViewModelScope = openActivityViewModelScope()
    val fragmentViewModelScope =
        activityViewModelScope.openSubScope(
            ScopeName.FragmentViewModelScope(this.viewModelStore)
        )
    // The scope closes when the fragment's ViewModels are cleared, and the arguments module makes
    // the fragment's Bundle injectable by name.
    return fragmentViewModelScope.closeOnViewModelCleared(this).installModules(this.argumentsModule())
}

fun Fragment.openActivityViewModelSubScope(scopeName: ScopeName) : Scope {
    val activityViewModelScope = openActivityViewModelScope()
    // The name goes through makeUniqueFor with this fragment's store, unlike the NotUnique
    // variant, which opens the plain name.
    val fragmentViewModelScope =
        activityViewModelScope.openSubScope(
            scopeName.makeUniqueFor(this.viewModelStore)
        )
    return fragmentViewModelScope.closeOnViewModelCleared(this).installModules(this.argumentsModule())
        .installModulesFor(scopeName)
}

@Deprecated("")
fun Fragment.openActivityViewModelSubScopeNotUnique(scopeName: ScopeName): Scope {
    // Opening the plain scopeName means every fragment that uses the same name gets the same child
    // scope under the activity ViewModel scope.
    return openActivityViewModelScope().openSubScope(scopeName)
        .closeOnViewModelCleared(this)
        .installModules(argumentsModule())
        .installModulesFor(scopeName)
}

fun FragmentActivity.openActivityViewModelScope(scopeName: ScopeName): Scope {
    return KTP.openScope(ScopeName.AppScope)
        .openSubScope(scopeName.makeUniqueFor(viewModelStore))
        .closeOnViewModelCleared(this)
        .installModulesFor(scopeName)
}

/**
 * Registers a ViewModelProvider.Factory for T that resolves the ViewModel from this scope, and
 * returns the scope so calls can be chained.
 */
inline fun <reified T : ViewModel> Scope.bindViewModel(fragment: Fragment): Scope {
    ViewModelUtil.installViewModelBinding(this, fragment, T::class.java, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return getInstance(modelClass) as T
        }
    })
    return this
}

inline fun <reified T : ViewModel> Fragment.injectViewModel() {
    val fragmentViewModelScope = openActivityViewModelSubScope()
    ViewModelUtil.installViewModelBinding(fragmentViewModelScope, this, T::class.java, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return fragmentViewModelScope.getInstance(modelClass) as T
        }
    })
    // The ViewModel binding is installed before inject, so fields of type T in the fragment are
    // filled through that binding.
    fragmentViewModelScope.inject(this)
}

inline fun <reified T : ViewModel> Fragment.injectViewModel(scopeName: ScopeName) {
    val fragmentViewModelScope = openActivityViewModelSubScope(scopeName)
    ViewModelUtil.installViewModelBinding(fragmentViewModelScope, this, T::class.java, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return fragmentViewModelScope.getInstance(modelClass) as T
        }
    })
    fragmentViewModelScope.inject(this)
}

@Deprecated("")
inline fun <reified T : ViewModel> Fragment.injectViewModelNotUnique(scopeName: ScopeName) {
    val fragmentViewModelScope = openActivityViewModelSubScopeNotUnique(scopeName)
    ViewModelUtil.installViewModelBinding(fragmentViewModelScope, this, T::class.java, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return fragmentViewModelScope.getInstance(modelClass) as T
        }
    })
    fragmentViewModelScope.inject(this)
}

inline fun <reified T : ViewModel> Scope.injectViewModel(fragment: Fragment) {
    // Unlike the Fragment extensions, the parent here is the receiver scope and not the activity
    // ViewModel scope.
    val fragmentViewModelScope =
        openSubScope(ScopeName.FragmentViewModelScope(fragment.viewModelStore))
            .closeOnViewModelCleared(fragment)
            .installModules(fragment.argumentsModule())
    ViewModelUtil.installViewModelBinding(fragmentViewModelScope, fragment, T::class.java, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return fragmentViewModelScope.getInstance(modelClass) as T
        }
    })
    fragmentViewModelScope.inject(fragment)
}


inline fun <reified T : ViewModel> Scope.injectViewModel(fragment: Fragment, subScopeName: ScopeName) {
    // The named counterpart of the function above: it makes the name unique per fragment store and
    // installs that name's modules.
    val fragmentScope = this.openSubScope(subScopeName.makeUniqueFor(fragment.viewModelStore))
        .closeOnViewModelCleared(fragment)
        .installModules(fragment.argumentsModule())
        .installModulesFor(subScopeName)
    ViewModelUtil.installViewModelBinding(fragmentScope, fragment, T::class.java, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return fragmentScope.getInstance(modelClass) as T
        }
    })
    fragmentScope.inject(fragment)
}

/**
 * The activity counterpart of bindViewModel, with T tied to the activity instead of a fragment.
 */
inline fun <reified T : ViewModel> Scope.bindViewModel(activity: FragmentActivity): Scope {
    ViewModelUtil.installViewModelBinding(this, activity, T::class.java, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return getInstance(modelClass) as T
        }
    })
    return this
}

// Binds the fragment's arguments (or an empty bundle) as a Bundle named by FragmentArguments.
fun Fragment.argumentsModule(): Module {
    return module {
        // When arguments is null, the shared empty Bundle is bound, so the named Bundle binding
        // exists either way.
        bind<Bundle>().withName(FragmentArguments::class).toInstance(arguments ?: Bundle.EMPTY)
    }
}
