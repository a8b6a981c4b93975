/*
 * Voice-message panel list item whose id is the data-class hash computed from the current
 * environment.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.adapter.DisplayableItem

data class VoiceMessagePanelItemUIModel(val currentEnvironment: Environment) : DisplayableItem {
    override val itemId: Any
        get() = hashCode()
}
