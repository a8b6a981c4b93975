/*
 * Builds the UserId at injection time from the long in the fragment arguments, under the key that
 * putUserId writes.
 */
package com.selvevik.ui.common.di

import android.os.Bundle
import com.selvevik.common.di.FragmentArguments
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.ktx.getLongOrError
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class UserIdProvider(
    @FragmentArguments private val fragmentArguments: Bundle
) : Provider<UserId> {

    override fun get(): UserId {
        // This literal must match KEY_USER_ID in UserIdModule.
        return UserId(fragmentArguments.getLongOrError("key_user_id"))
    }
}
