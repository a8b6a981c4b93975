/*
 * Moshi calls create for each type it needs an adapter for. This factory answers from a fixed map
 * of three adapters, built once per factory instance, and returns null so that Moshi moves on to
 * its next factory.
 */
package com.selvevik.network.api.tools

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Type
import java.math.BigDecimal

/**
 * Reads and writes LocalDate, ZonedDateTime and BigDecimal as JSON strings (ISO dates). A type
 * carrying any qualifier annotation is left to the other factories.
 */
class TypesAdapterFactory : JsonAdapter.Factory {
    private val adapters = mapOf<Type, JsonAdapter<*>>(
        LocalDate::class.java to LocalDateAdapter(),
        ZonedDateTime::class.java to ZonedDateTimeAdapter(),
        BigDecimal::class.java to BigDecimalJsonAdapter(),
    )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        // Types.equals compares types structurally, so a reflected type matches its Class key.
        // Only the exact three types match, not subtypes.
        return adapters.entries.firstOrNull { Types.equals(it.key, type) }?.value
    }
}
