/*
 * Puts a GroupId into a fragment's arguments and binds GroupId to GroupIdProvider, which reads it
 * back, so onGroup must run before the value is injected.
 */
package com.selvevik.ui.common.di

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.selvevik.domain.common.entity.GroupId
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * GroupIdProvider repeats this key as a literal, so change both together.
 */
private const val KEY_GROUP_ID = "key_group_id"

val uiGroupIdModule: Module by lazy {
    module {
        bind<GroupId>().toProvider(GroupIdProvider::class).providesSingleton()
    }
}

fun Bundle?.putGroupId(groupId: GroupId): Bundle {
    // A null receiver gets a new bundle; otherwise the existing bundle is changed in place.
    val bundle = this ?: bundleOf()
    bundle.putLong(KEY_GROUP_ID, groupId.value)
    return bundle
}

fun <T : Fragment> T.onGroup(groupId: GroupId): T {
    arguments = arguments.putGroupId(groupId)
    return this
}
