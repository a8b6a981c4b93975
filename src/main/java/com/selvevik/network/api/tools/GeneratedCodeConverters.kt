/*
 * Assembles the converter chain by passing the collection-format, enum and Moshi factories to
 * WrapperConverterFactory in that order. The shared Moshi consults XNullableAdapterFactory before
 * the Kotlin reflection factory.
 */
package com.selvevik.network.api.tools

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

object GeneratedCodeConverters {

    private val moshi = Moshi.Builder()
        .add(XNullableAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .add(TypesAdapterFactory())
        .build()

    @JvmStatic
    fun converterFactory() : Converter.Factory =
        WrapperConverterFactory(CollectionFormatConverterFactory(), EnumToValueConverterFactory(), MoshiConverterFactory.create(moshi))

    /**
     * Uses the given Moshi as it is, in place of the shared instance.
     */
    @JvmStatic
    fun converterFactory(moshi: Moshi) : Converter.Factory =
        WrapperConverterFactory(CollectionFormatConverterFactory(), EnumToValueConverterFactory(), MoshiConverterFactory.create(moshi))
}
