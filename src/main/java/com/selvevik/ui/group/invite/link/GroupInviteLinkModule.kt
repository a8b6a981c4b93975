/*
 * Binds the supplied GroupId as an instance, so classes in scopes installing this module can
 * inject it.
 */
package com.selvevik.ui.group.invite.link

import com.selvevik.domain.common.entity.GroupId
import toothpick.config.Module
import toothpick.ktp.binding.bind

class GroupInviteLinkModule(groupId: GroupId) : Module() {
    init {
        bind<GroupId>().toInstance(groupId)
    }
}
