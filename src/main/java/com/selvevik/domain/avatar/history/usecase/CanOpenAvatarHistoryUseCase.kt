/*
 * Emits whether a user's avatar history may be opened. The feature-flag flow drives it: each new
 * flag value cancels the previous inner collection through transformLatest, and while the flag is
 * on, the user and avatar flows are combined.
 */
package com.selvevik.domain.avatar.history.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.usecase.GetUserUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
class CanOpenAvatarHistoryUseCase(
    private val getUserUseCase: GetUserUseCase,
    private val getAvatarHistoryUseCase: GetAvatarHistoryUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) {

    operator fun invoke(userId: UserId) =
        getFeatureEnabledUseCase(Feature.AVATAR_HISTORY).transformLatest { isOn ->
            if (!isOn) {
                // With the flag off, a single false is emitted, and neither the user flow nor the
                // avatar flow is collected.
                emit(false)
                return@transformLatest
            }
            val user = getUserUseCase(userId)
            val avatarsFlow = getAvatarHistoryUseCase(userId)

            // Bots and the current user need only a non-empty history. Other users also need
            // inContacts or showNonContactAsContact: with three avatars and both false, the result
            // is false. Repeated equal results are dropped.
            emitAll(
                combine(
                    user,
                    avatarsFlow
                ) { user, avatars ->
                    when (user) {
                        is BotUser -> avatars.isNotEmpty()
                        is NormalUser -> if (user.isMe) avatars.isNotEmpty() else avatars.isNotEmpty() && (
                                user.showNonContactAsContact || user.inContacts
                                )
                    }

                }.distinctUntilChanged()
            )
        }


}
