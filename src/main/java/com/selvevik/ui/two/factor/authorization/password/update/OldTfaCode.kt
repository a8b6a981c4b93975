/*
 * Runtime-retained injection qualifier that separates bindings tagged with it from others of the
 * same type.
 */
package com.selvevik.ui.two.factor.authorization.password.update

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OldTfaCode
