/*
 * Holds one call history row in display form, as built by the mapper: ids and status stay domain
 * values, while name, subtitle and date are preformatted strings.
 */
package com.selvevik.ui.calls.history.model

import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class PastCallUIModel(
    val id: PastCallId,
    val opponentId: UserId,
    val initiatorIsMe: Boolean,
    val opponentAvatar: AvatarImage,
    val opponentName: String,
    val status: PastCall.InP2P.EndStatus,
    val textStatus: String,
    val startDate: String,
)
