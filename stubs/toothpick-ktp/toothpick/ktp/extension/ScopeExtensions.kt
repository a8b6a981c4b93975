// Stand-in for toothpick.ktp.extension (Toothpick's Kotlin scope extensions; not served by any
// registry here), over the served toothpick-runtime 3.1.0.
package toothpick.ktp.extension

import toothpick.Scope

/** The scope's instance of T: `scope.getInstance<Router>()`. */
inline fun <reified T> Scope.getInstance(): T = getInstance(T::class.java)
