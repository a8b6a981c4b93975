/*
 * Declares Toothpick bindings for event processing, split into two lazily built modules. Each
 * binding maps a class to itself as a singleton.
 */
package com.soltetix.data.sse.processing

import com.soltetix.data.sse.processing.mapper.DraftConverter

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Built once on first access; the supervisor, processor provider and common handler each get one
 * instance in the scope this module is installed into.
 */
val sseProcessingAppModule: Module by lazy {
    module {
        bind<SSESupervisorHandler>().singleton()
        bind<ProcessorProvider>().singleton()

        bind<CommonSSEHandler>().singleton()
    }
}

/**
 * A separate module, so these processors and the draft converter can live in their own scope, with
 * a single instance of each per scope.
 */
val sseProcessingEnvModule: Module by lazy {
    module {
        bind<CompoundProcessor>().singleton()

        bind<SpaceStateEventsProcessor>().singleton()
        bind<ChatStateEventsProcessor>().singleton()
        bind<MessageEventsProcessor>().singleton()
        bind<CallEventsProcessor>().singleton()
        bind<GroupEventsProcessor>().singleton()
        bind<UserEventsProcessor>().singleton()
        bind<SimpleEventsProcessor>().singleton()
        bind<AccountEventsProcessor>().singleton()
        bind<PinnedMessagesEventsProcessor>().singleton()
        bind<ReactionsEventsProcessor>().singleton()
        bind<WorkspaceEventsProcessor>().singleton()
        bind<AdditionalWorkspacesEventsProcessor>().singleton()
        bind<ContactsEventsProcessor>().singleton()
        bind<TypingEventsProcessor>().singleton()
        bind<SecretChatKeysRequestsProcessor>().singleton()
        bind<PollEventsProcessor>().singleton()
        bind<CallsHistoryEventsProcessor>().singleton()

        bind<DraftConverter>().singleton()
    }
}
