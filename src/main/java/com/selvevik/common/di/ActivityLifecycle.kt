/*
 * A runtime-retained qualifier that separates Toothpick bindings of the same type.
 */
package com.selvevik.common.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityLifecycle
