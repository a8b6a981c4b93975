/*
 * Builds the delegate that renders an ActiveSessionUIModel row by inflating
 * ItemActiveSessionBinding, binding no item data.
 */
package com.selvevik.ui.settings.sessions.delegates

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.setting.sessions.databinding.ItemActiveSessionBinding
import com.selvevik.ui.settings.sessions.model.ActiveSessionUIModel

/**
 * The inflate lambda passes false for attaching, since the list adds the item view to the parent
 * itself.
 */
internal fun settingActiveSessionAdapterDelegate(): AdapterDelegate<ActiveSessionUIModel, DisplayableItem, ItemActiveSessionBinding> =
    adapterDelegate(
        inflate = { _, layoutInflater, root -> ItemActiveSessionBinding.inflate(layoutInflater, root, false) },
    ) {}
