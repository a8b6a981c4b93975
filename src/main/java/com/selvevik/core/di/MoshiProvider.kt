/*
 * Builds the Moshi bound by CoreModule, with the custom adapter and nullable factory registered
 * before reflection-based Kotlin support.
 */
package com.selvevik.core.di

import com.selvevik.network.adapter.JsonObjectToStringJsonAdapter
import com.selvevik.network.api.tools.TypesAdapterFactory
import com.selvevik.network.api.tools.XNullableAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class MoshiProvider : Provider<Moshi> {
    /**
     * Moshi tries adapters in the order added, so TypesAdapterFactory only handles types that the
     * earlier factories decline.
     */
    override fun get(): Moshi = Moshi.Builder()
        .add(JsonObjectToStringJsonAdapter())
        .add(XNullableAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .add(TypesAdapterFactory())
        .build()
}
