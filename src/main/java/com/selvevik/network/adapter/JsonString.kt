/*
 * Qualifier that routes strings through JsonObjectToStringJsonAdapter's raw-JSON reading.
 */
package com.selvevik.network.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Runtime retention lets Moshi see this qualifier by reflection.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
internal annotation class JsonString
