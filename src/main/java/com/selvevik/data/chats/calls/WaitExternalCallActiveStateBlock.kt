/*
 * True only for the CallDto.External.Active subtype; all other states give false.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallDto

internal fun isExternalCallActive(dto: CallDto): Boolean {
    return dto is CallDto.External.Active
}
