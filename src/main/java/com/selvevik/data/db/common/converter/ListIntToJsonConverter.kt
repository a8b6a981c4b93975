package com.selvevik.data.db.common.converter

/**
 * Stores List<Int> as JSON. javaObjectType gives the boxed Integer that list elements use.
 */
class ListIntToJsonConverter: ListConverter<Int>(Int::class.javaObjectType)
