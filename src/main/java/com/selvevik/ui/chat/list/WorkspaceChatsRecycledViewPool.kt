/*
 * Gives workspace chat lists their own injectable subclass of the shared chats view pool.
 */
package com.selvevik.ui.chat.list

import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceChatsRecycledViewPool : ChatsRecycledViewPool()
