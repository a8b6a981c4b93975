/*
 * Runtime-retained injection qualifier for telling apart bindings marked with it.
 */
package com.selvevik.ui.two.factor.authorization.email.set

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class TfaCodeForSetExtra
