package com.selvevik.data.db.common.converter

/**
 * Stores List<String> as a single JSON text column through ListConverter.
 */
class ListStringToJsonConverter: ListConverter<String>(String::class.java)
