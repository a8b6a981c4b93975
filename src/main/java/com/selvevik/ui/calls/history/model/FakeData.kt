/*
 * Supplies ready-made call history streams that skip any data source. Each is a Flow of
 * PagingData. One has a full list, one an empty list, and one emits nothing for a long time.
 */
package com.selvevik.ui.calls.history.model

import androidx.paging.PagingData

import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.kit.user.avatar.AvatarImage

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

object FakeData {

    /**
     * A single emission holding 81 identical rows, with ids 80 down to 0; every row shares
     * UserId(0), so only id tells them apart.
     */
    val calls: Flow<PagingData<PastCallUIModel>> = flowOf(
        PagingData.from(
            (80 downTo 0).map {
                PastCallUIModel(
                    id = PastCallId(it.toLong()),
                    opponentId = UserId(0),
                    initiatorIsMe = true,
                    opponentAvatar = AvatarImage(null, AvatarImage.Placeholder.DefaultPlaceholder),
                    opponentName = "Lorem ipsum",
                    status = PastCall.InP2P.EndStatus.NoAnswerFromOpponent,
                    textStatus = "Outgoing call",
                    startDate = "21:00"
                )
            }
        )
    )

    /**
     * One emission of an empty page.
     */
    val emptyCalls: Flow<PagingData<PastCallUIModel>> = flowOf(
        PagingData.from(
            listOf()
        )
    )

    // Suspends for a long time and completes without emitting anything.
    val waitingCalls: Flow<PagingData<PastCallUIModel>> = flow {
        delay(100000)
        PagingData.from(
            listOf<PastCallUIModel>()
        )
    }
}
