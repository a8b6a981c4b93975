package com.selvevik.network.api.tools

import com.squareup.moshi.JsonQualifier

/**
 * Marks a field whose null is sent as an explicit JSON null (see XNullableAdapterFactory).
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class XNullable
