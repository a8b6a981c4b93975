/*
 * Tracks who is typing in each chat. Each event adds its user to the stored chat state at once,
 * and that same user is removed again after a three-second delay. process pushes events into a
 * subject whose chain is subscribed once in init. Both the add step and the remove step resolve
 * the chat state id through ChatsPicker, read the row, and write it back on the IO scheduler.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.network.api.models.PusherMessageUserTypingPayload
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxSingle
import toothpick.InjectConstructor
import java.util.concurrent.TimeUnit

@InjectConstructor
class TypingEventsProcessor(
    private val chatStateDao: ChatStateDao,
    private val chatsPicker: ChatsPicker,
) {
    private val typingSubject = PublishSubject.create<Typing>()

    init {
        // Errors in either step go to RxJavaPlugins and then complete empty, so a failed event is
        // dropped without ending the chain.
        typingSubject
            .flatMapMaybe { (groupId, userId) ->
                rxSingle {
                    val typingGroupId = chatsPicker.pickChatStateId(UnknownChatId(groupId)).value
                    val typingChatState = chatStateDao.getChatStateOnce(typingGroupId)
                    val updatedUserIds = (typingChatState.typingUserIds ?: emptyList()).toMutableList()
                    // An id that is already present is skipped, so each user appears once even
                    // when the same user sends repeated events.
                    if (updatedUserIds.contains(userId).not()) {
                        updatedUserIds.add(userId)
                    }
                    val isGroupTyping = true
                    val chatState = chatStateDao.updateTypingState(typingChatState.internalId, isGroupTyping, updatedUserIds)
                    // userId and groupId are carried through the delay so the remove step can
                    // locate the chat again.
                    CounterTyping(chatState, userId, groupId)
                }.subscribeOn(Schedulers.io()).toMaybe().doOnError(RxJavaPlugins::onError).onErrorComplete()
            }
            // Typing indicator is cleared 3 seconds after the last event
            .delay(3, TimeUnit.SECONDS)
            .switchMapMaybe { (_, userId, groupId) ->
                rxSingle {
                    // This reads the current state from the database, not the snapshot returned by the add step.
                    val currentGroupId = chatsPicker.pickChatStateId(UnknownChatId(groupId)).value
                    val chatState = chatStateDao.getChatStateOnce(currentGroupId)
                    val updatedUserIds = (chatState.typingUserIds ?: emptyList()).toMutableList()
                    if (updatedUserIds.contains(userId)) {
                        updatedUserIds.remove(userId)
                    }
                    // Example: with typers [A, B], removing A leaves [B], so typing stays true.
                    // Removing B then leaves an empty list, so typing becomes false and null is
                    // stored instead of an empty list.
                    val isGroupTyping = updatedUserIds.isNotEmpty()
                    chatStateDao.updateTypingState(chatState.internalId, isGroupTyping, updatedUserIds.ifEmpty { null })
                }.subscribeOn(Schedulers.io()).toMaybe().doOnError(RxJavaPlugins::onError).onErrorComplete()
            }
            .subscribe()
    }

    fun process(payload: PusherMessageUserTypingPayload) {
        // A null groupId or userId throws here, before anything reaches the subject.
        val typing = Typing(payload.groupId!!, payload.userId!!)
        typingSubject.onNext(typing)
    }

}
