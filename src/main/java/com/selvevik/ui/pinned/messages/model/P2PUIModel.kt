/*
 * Declares one stateless ChatUIModel instance named P2PUIModel.
 */
package com.selvevik.ui.pinned.messages.model

internal object P2PUIModel : ChatUIModel
