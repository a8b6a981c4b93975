// Stand-in for Toothpick's Kotlin entry point toothpick.ktp.KTP (library not served by any registry
// here), over the served toothpick-runtime 3.1.0: the scope tree is Toothpick's own.
package toothpick.ktp

import toothpick.Scope
import toothpick.Toothpick

object KTP {

    /** Opens the scope of that name (a root scope when it is new), or returns the one already open. */
    fun openScope(name: Any): Scope = Toothpick.openScope(name)

    /** Closes the scope of that name and all its children; a scope not open is ignored. */
    fun closeScope(name: Any) = Toothpick.closeScope(name)

    fun isScopeOpen(name: Any): Boolean = Toothpick.isScopeOpen(name)
}
