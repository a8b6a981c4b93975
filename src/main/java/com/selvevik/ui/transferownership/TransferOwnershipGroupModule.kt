/*
 * Toothpick module for the group transfer screen that supplies the given GroupId and resolves the
 * abstract view model to TransferOwnershipGroupViewModel.
 */
package com.selvevik.ui.transferownership

import com.selvevik.domain.common.entity.GroupId
import toothpick.config.Module

class TransferOwnershipGroupModule(
    groupId: GroupId,
) : Module() {
    init {
        bind(GroupId::class.java)
            .toInstance(groupId)
        bind(TransferOwnershipChatViewModel::class.java)
            .to(TransferOwnershipGroupViewModel::class.java)
    }
}
