/*
 * A call status is either the single NoCall object or a VideoCall wrapping a Call.
 */
package com.selvevik.ui.chat.toolbar.group

import com.selvevik.domain.calls.entity.Call

sealed interface GroupCallStatusUiModel {

    object NoCall : GroupCallStatusUiModel

    data class VideoCall(val status: Call) : GroupCallStatusUiModel
}
