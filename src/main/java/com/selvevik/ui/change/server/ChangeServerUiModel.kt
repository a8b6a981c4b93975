/*
 * Outcomes shown after trying to save a custom server access code.
 */
package com.selvevik.ui.change.server

import com.selvevik.domain.common.entity.Server

sealed class ChangeServerUiModel {

    /**
     * The only outcome that carries data: the saved server.
     */
    data class Success(val server: Server.Custom) : ChangeServerUiModel()
    object Failure : ChangeServerUiModel()
    object UnknownError : ChangeServerUiModel()
    object NoConnection : ChangeServerUiModel()
    object Deprecated : ChangeServerUiModel()
}
