/*
 * Lets several Retrofit converter factories act as one. Each of the three lookups walks the
 * factories in constructor order and returns the first non-null converter, or null when none fits,
 * so Retrofit then tries its own next factory. Order matters: a factory placed early that accepts
 * every type hides all later ones.
 */
package com.selvevik.network.api.tools

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Asks the wrapped factories in order and uses the first converter one of them gives.
 */
internal class WrapperConverterFactory(private vararg val factories: Converter.Factory) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? =
        factories.firstNotNullOfOrNull { it.responseBodyConverter(type, annotations, retrofit) }

    /**
     * Parameter and method annotations are passed through unchanged, so a wrapped factory can
     * still choose by annotation.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        factories.firstNotNullOfOrNull {
            it.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        }

    /**
     * With no factories given, all three methods return null.
     */
    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<*, String>? =
        factories.firstNotNullOfOrNull { it.stringConverter(type, annotations, retrofit) }
}
