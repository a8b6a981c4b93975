/*
 * Declares Toothpick modules for the chat messages UI at three scope levels: application, activity
 * and chat. Each module is built lazily on first access, and every binding yields a single
 * instance within the scope that installs it.
 */
package com.selvevik.ui.chat.messages

import com.selvevik.ui.chat.messages.list.MessagesRecyclerViewPool
import com.selvevik.ui.chat.messages.list.StackRules
import com.selvevik.ui.chat.messages.list.binding.BotButtonsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.DeletedViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.MessageViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ReactionsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.SystemViewBindingFactory
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiChatMessagesAppModule by lazy {
    module {

        // One StackRules instance for the whole app-level scope.
        bind<StackRules>().toProviderInstance { StackRules() }.providesSingleton()
    }
}

val uiChatMessagesActivityModule by lazy {
    module {

        // One pool per activity scope, reused by every injection point in that scope.
        bind<MessagesRecyclerViewPool>().toProviderInstance { MessagesRecyclerViewPool() }
            .providesSingleton()

        // These factories are created by Toothpick through their own injectable constructors,
        // unlike the provider-lambda bindings.
        bind<SelectModeAnimator>().singleton()

        bind<MessageViewBindingFactory>().singleton()

        bind<ReactionsViewBindingFactory>().singleton()

        bind<BotButtonsViewBindingFactory>().singleton()

        // Built directly by the lambda, so constructor arguments are not injected.
        bind<DeletedViewBindingFactory>()
            .toProviderInstance { DeletedViewBindingFactory() }
            .providesSingleton()

        bind<SystemViewBindingFactory>()
            .toProviderInstance { SystemViewBindingFactory() }
            .providesSingleton()
    }
}

val uiChatMessagesChatModule by lazy {
    module {

        // One helper per chat scope, so a pending go-to-message request is shared within that
        // chat.
        bind<GoToMessageInChatHelper>()
            .toProviderInstance { GoToMessageInChatHelper() }
            .providesSingleton()
    }
}
