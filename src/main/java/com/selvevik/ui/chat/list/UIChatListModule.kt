/*
 * Activity-level Toothpick module that binds both chat recycled view pools as singletons and is
 * built lazily.
 */
package com.selvevik.ui.chat.list

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiChatListActivityModule by lazy {
    module {
        bind<GlobalspaceChatsRecycledViewPool>().singleton()
        bind<WorkspaceChatsRecycledViewPool>().singleton()
    }
}
