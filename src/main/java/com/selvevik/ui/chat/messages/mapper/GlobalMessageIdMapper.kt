/*
 * Wraps a possibly null domain message id in its UI model.
 */
package com.selvevik.ui.chat.messages.mapper

import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel

fun GlobalMessageId?.toUI() = GlobalMessageIdUIModel(this)
