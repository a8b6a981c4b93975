/*
 * Reference split out of a URL; id, key and transformation may each be absent.
 */
package com.selvevik.network.encryption.model

data class ResourceRefModel(
    val id: String?,
    val key: String?,
    val transformation: String?,
    val url: String
)
