/*
 * Puts a UserId into a fragment's arguments and binds UserId to UserIdProvider, which reads it
 * back, so onUser must run before the value is injected.
 */
package com.selvevik.ui.common.di

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.selvevik.domain.common.entity.UserId
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * UserIdProvider repeats this key as a literal, so change both together.
 */
private const val KEY_USER_ID = "key_user_id"

val uiUserIdModule: Module by lazy {
    module {
        bind<UserId>().toProvider(UserIdProvider::class).providesSingleton()
    }
}

fun Bundle?.putUserId(userId: UserId): Bundle {
    // A null receiver gets a new bundle; otherwise the existing bundle is changed in place.
    val bundle = this ?: bundleOf()
    bundle.putLong(KEY_USER_ID, userId.value)
    return bundle
}

fun <T : Fragment> T.onUser(userId: UserId): T {
    arguments = arguments.putUserId(userId)
    return this
}
