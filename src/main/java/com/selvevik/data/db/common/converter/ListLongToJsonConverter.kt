package com.selvevik.data.db.common.converter

/**
 * Stores List<Long> as JSON. javaObjectType gives the boxed Long that list elements use.
 */
class ListLongToJsonConverter: ListConverter<Long>(Long::class.javaObjectType)
