package com.selvevik.ui.chat.add.users

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.TransferViewModel

/**
 * Specializes TransferViewModel for lists of UserId and adds no members of its own.
 */
class SelectUsersTransportViewModel : TransferViewModel<List<UserId>>()
