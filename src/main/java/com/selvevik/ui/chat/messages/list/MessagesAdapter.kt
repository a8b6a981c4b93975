package com.selvevik.ui.chat.messages.list

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.common.di.ActivityLifecycle
import com.selvevik.ui.chat.messages.list.binding.BotButtonsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.DeletedViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.MessageViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ReactionsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.SystemViewBindingFactory
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.adapter.delegates.ActivityLifecycleDelegate
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.FragmentManagerDelegate
import com.selvevik.ui.common.adapter.delegates.PermissionsHelperDelegate
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.TextScaleHelper

/**
 * Paging adapter for chat messages, built from the given delegates. viewModels, the diff callback
 * and the delegates go straight to PagingDataDelegationAdapter. The adapter also carries the stack
 * rules, text scale helper and view-binding factories that view holders reach through the
 * extension properties in MessagesAdapterKt, which cast their receiver to this class. It meets the
 * permission, fragment-manager and activity-lifecycle delegate interfaces simply by exposing those
 * objects as overridden constructor properties.
 */
class MessagesAdapter<T : Any>(
    val stackRules: StackRules,
    val textScaleHelper: TextScaleHelper,
    val bindingFactory: MessageViewBindingFactory,
    val deletedBindingFactory: DeletedViewBindingFactory,
    val reactionsViewBindingFactory: ReactionsViewBindingFactory,
    val systemViewBindingFactory: SystemViewBindingFactory,
    val botButtonsViewBindingFactory: BotButtonsViewBindingFactory,
    @ActivityLifecycle override val activityLifecycle: Lifecycle,
    override val fragmentManager: FragmentManager,
    override val permissionsHelper: PermissionsHelper,
    viewModels: List<ViewModel>,
    diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<out Any, T, *>
) : PagingDataDelegationAdapter<T>(viewModels, diffCallback, *delegates), PermissionsHelperDelegate,
    FragmentManagerDelegate, ActivityLifecycleDelegate
