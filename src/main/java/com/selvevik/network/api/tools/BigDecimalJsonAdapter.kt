package com.selvevik.network.api.tools

import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

class BigDecimalJsonAdapter : XNullableJsonAdapter<BigDecimal>() {
    override fun fromNonNullString(nextString: String): BigDecimal? {
        return BigDecimal(nextString)
    }

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        // A null value is written as a JSON null.
        value?.run { writer.value(this) } ?: writer.nullValue()
    }
}
