/*
 * Wraps a numeric id in UserId and requests that user once from impl's userPicker.
 */
package com.selvevik.data.chats.calls

import com.selvevik.domain.common.entity.UserId

/**
 * Load participant
 */
internal class CallsStatusPickerImplUserLoader(private val impl: CallsStatusPickerImpl, private val id: Long) {

	suspend operator fun invoke() = impl.userPicker.pickOnce(UserId(id))
}
