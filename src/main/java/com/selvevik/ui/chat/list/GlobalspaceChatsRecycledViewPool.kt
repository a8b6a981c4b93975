/*
 * Injectable pool for global chats, bound as a singleton in the activity module.
 */
package com.selvevik.ui.chat.list

import toothpick.InjectConstructor

@InjectConstructor
class GlobalspaceChatsRecycledViewPool : ChatsRecycledViewPool()
