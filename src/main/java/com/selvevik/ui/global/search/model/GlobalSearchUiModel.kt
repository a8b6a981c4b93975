/*
 * Common marker type for global search result models, adding no members to DisplayableItem.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.ui.common.adapter.DisplayableItem

interface GlobalSearchUiModel : DisplayableItem
