/*
 * Outcomes of saving a custom server: only Success carries a Server.Custom, while the other three
 * are data-free singletons.
 */
package com.selvevik.domain.server.config.entity

import com.selvevik.domain.common.entity.Server

sealed class SaveCustomServerResult {

    data class Success(val server: Server.Custom) : SaveCustomServerResult()

    object Failure : SaveCustomServerResult()

    object ConnectionProblem : SaveCustomServerResult()

    object Deprecated : SaveCustomServerResult()
}
