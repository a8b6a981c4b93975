/*
 * Qualifier annotation that names a dependency injection binding for a two-factor code.
 */
package com.selvevik.ui.two.factor.authorization.code.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TfaCode
