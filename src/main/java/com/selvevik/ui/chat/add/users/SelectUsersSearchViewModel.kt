package com.selvevik.ui.chat.add.users

import com.selvevik.ui.common.StateTransferViewModel

/**
 * Specializes StateTransferViewModel for String values and adds no members of its own.
 */
class SelectUsersSearchViewModel : StateTransferViewModel<String>()
