/*
 * Wraps a domain app-update state, unchanged, into the chat list's UI model.
 */
package com.selvevik.ui.chat.list.mapper

import com.selvevik.domain.update.app.AppUpdateState
import com.selvevik.ui.chat.list.model.AppUpdateStateUIModel

fun AppUpdateState.toUI(): AppUpdateStateUIModel {
    return AppUpdateStateUIModel(this)
}
