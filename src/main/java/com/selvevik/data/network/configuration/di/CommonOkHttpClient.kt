/*
 * Qualifier annotation, kept at runtime, that separates an injection binding from unqualified
 * bindings of the same type.
 */
package com.selvevik.data.network.configuration.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CommonOkHttpClient
