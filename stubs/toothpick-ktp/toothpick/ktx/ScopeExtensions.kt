// Stand-in for toothpick.ktx (the older name of Toothpick's Kotlin scope extensions; not served by any
// registry here): the same as toothpick.ktp.extension.
package toothpick.ktx

import toothpick.Scope

/** The scope's instance of T: `scope.getInstance<Router>()`. */
inline fun <reified T> Scope.getInstance(): T = getInstance(T::class.java)
