// Stand-in for toothpick.smoothie.lifecycle (Toothpick's lifecycle helpers; not served by any
// registry here), over the served toothpick-runtime 3.1.0 and androidx lifecycle.
package toothpick.smoothie.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import toothpick.Scope
import toothpick.Toothpick

/** Closes this scope (and its children) when [owner] is destroyed; returns this scope. */
fun Scope.closeOnDestroy(owner: LifecycleOwner): Scope {
    val scopeName = name
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            Toothpick.closeScope(scopeName)
        }
    })
    return this
}
