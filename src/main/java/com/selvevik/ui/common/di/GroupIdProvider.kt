/*
 * Builds the GroupId at injection time from the long in the fragment arguments, under the key that
 * putGroupId writes.
 */
package com.selvevik.ui.common.di

import android.os.Bundle
import com.selvevik.common.di.FragmentArguments
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.ui.common.ktx.getLongOrError
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class GroupIdProvider(
    @FragmentArguments private val fragmentArguments: Bundle
) : Provider<GroupId> {

    override fun get(): GroupId {
        // This literal must match KEY_GROUP_ID in GroupIdModule.
        return GroupId(fragmentArguments.getLongOrError("key_group_id"))
    }
}
