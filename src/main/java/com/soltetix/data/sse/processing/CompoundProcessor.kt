/*
 * Bundles Provider handles for sixteen server-event processors into one injectable object. Callers
 * reach a processor by calling get() on its public property. A processor is resolved only at that
 * call, not when this bundle is created.
 */
package com.soltetix.data.sse.processing

import javax.inject.Provider

import toothpick.InjectConstructor

/**
 * Toothpick supplies every constructor argument. Adding a processor only takes a new Provider
 * parameter here.
 */
@InjectConstructor
class CompoundProcessor(
    val spaceStateEventsProcessor: Provider<SpaceStateEventsProcessor>,
    val userEventsProcessor: Provider<UserEventsProcessor>,
    val groupEventsProcessor: Provider<GroupEventsProcessor>,
    val messageEventsProcessor: Provider<MessageEventsProcessor>,
    val simpleEventsProcessor: Provider<SimpleEventsProcessor>,
    val accountEventsProcessor: Provider<AccountEventsProcessor>,
    val pinnedMessagesEventsProcessor: Provider<PinnedMessagesEventsProcessor>,
    val reactionsEventsProcessor: Provider<ReactionsEventsProcessor>,
    val workspaceEventsProcessor: Provider<WorkspaceEventsProcessor>,
    val callEventsProcessor: Provider<CallEventsProcessor>,
    val additionalWorkspacesEventsProcessor: Provider<AdditionalWorkspacesEventsProcessor>,
    val contactsEventsProcessor: Provider<ContactsEventsProcessor>,
    val typingEventsProcessor: Provider<TypingEventsProcessor>,
    val secretChatKeysRequestsProcessor: Provider<SecretChatKeysRequestsProcessor>,
    val pollEventsProcessor: Provider<PollEventsProcessor>,
    val callsHistoryEventsProcessor: Provider<CallsHistoryEventsProcessor>
)
