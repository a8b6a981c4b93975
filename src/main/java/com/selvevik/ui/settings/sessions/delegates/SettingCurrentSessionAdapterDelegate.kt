/*
 * Builds the delegate that renders a CurrentSessionUIModel row by inflating
 * ItemCurrentSessionBinding; its configuration block is empty, so no item data is bound.
 */
package com.selvevik.ui.settings.sessions.delegates

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.setting.sessions.databinding.ItemCurrentSessionBinding
import com.selvevik.ui.settings.sessions.model.CurrentSessionUIModel

internal fun settingCurrentSessionAdapterDelegate(): AdapterDelegate<CurrentSessionUIModel, DisplayableItem, ItemCurrentSessionBinding> =
    adapterDelegate<CurrentSessionUIModel, DisplayableItem, ItemCurrentSessionBinding>(
        inflate = { _, layoutInflater, root -> ItemCurrentSessionBinding.inflate(layoutInflater, root, false) },
    ) {}
