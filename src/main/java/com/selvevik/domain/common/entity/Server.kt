/*
 * Selects either the default server or a custom one known by id and config hash.
 */
package com.selvevik.domain.common.entity

sealed interface Server {
    object Default : Server

    /**
     * A data class, so two Custom values are equal only when both id and configHash match.
     */
    data class Custom(
        val id: String,
        val configHash: String,
    ) : Server
}
