/*
 * Copying a group link requires a public group with asMember set.
 */
package com.selvevik.domain.group.members.rules

import com.selvevik.domain.chat.entity.Group
import toothpick.InjectConstructor

@InjectConstructor
class CanCopyLinkToGroupUseCase {

    operator fun invoke(group: Group) = group.isPublic && group.asMember

}
