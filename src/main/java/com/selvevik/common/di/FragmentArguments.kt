/*
 * A runtime-retained qualifier that tells one Toothpick binding apart from others.
 */
package com.selvevik.common.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentArguments
