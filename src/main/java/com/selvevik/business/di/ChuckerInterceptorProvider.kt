/*
 * Lets Toothpick build a ChuckerInterceptor from the injected Android Context. Each get call
 * constructs a new interceptor, and reuse is decided by the binding that uses this provider.
 */
package com.selvevik.business.di

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerInterceptor

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class ChuckerInterceptorProvider(
    private val context: Context,
) : Provider<ChuckerInterceptor> {

    override fun get(): ChuckerInterceptor = ChuckerInterceptor(context)
}
