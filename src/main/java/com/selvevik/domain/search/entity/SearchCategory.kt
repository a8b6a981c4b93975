/*
 * Holds one category's found items and a flag telling whether more results exist beyond them.
 */
package com.selvevik.domain.search.entity

data class SearchCategory<T>(
    val data: List<GlobalFoundItem<T>>,
    val isExistMore: Boolean,
)
