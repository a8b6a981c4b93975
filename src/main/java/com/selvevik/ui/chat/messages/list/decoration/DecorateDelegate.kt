/*
 * Sets how a message is displayed inside a run of stacked messages. Each function reads the
 * previous and next items and asks StackRules for the item's StackPosition. The full
 * decorateMessage sets avatar visibility, title visibility and corner radii. decorateEmojisMessage
 * sets only the avatar, and the shorter decorateMessage sets only the corners, using the opposite
 * diagonal. A corner that faces a neighbouring reactions part with reactions stays COMMON instead
 * of STACK.
 */
package com.selvevik.ui.chat.messages.list.decoration

import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.selvevik.ui.chat.messages.config.MessageAngles
import com.selvevik.ui.chat.messages.layout.MessageLayout
import com.selvevik.ui.chat.messages.list.StackRules
import com.selvevik.ui.chat.messages.model.ReactionsMessagePart
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * getItemByPosition receives itemPosition - 1 and up to itemPosition + 2, so for the first item it
 * is called with -1 and must tolerate positions outside the list.
 */
internal fun decorateMessage(
	stackRules: StackRules?,
	messageLayout: MessageLayout,
	avatar: View,
	title: View,
	hideTitleByDefault: Boolean,
	item: StackableMessage,
	itemPosition: Int,
	getItemByPosition: (position: Int) -> Any?
) {
	// With no rules, the views keep whatever visibility and corners an earlier bind left on them.
	if (stackRules == null) {
		return
	}

	val previousItem = getItemByPosition(itemPosition - 1)
	val nextItem = getItemByPosition(itemPosition + 1)
	// Stacking skips over a reactions part to the message after it
	val nextStackItem = if (nextItem is ReactionsMessagePart) {
		getItemByPosition(itemPosition + 2)
	} else {
		nextItem
	}

	// Example: a message at 5, a reactions part at 6 and a message at 7: the position is decided
	// against 7, while the bottom-right corner still checks 6 through nextItem.hasReaction.
	when (stackRules.getStackPosition(item, previousItem, nextStackItem)) {
		StackRules.StackPosition.TOP -> {
			// INVISIBLE keeps the avatar's layout space; only the BOTTOM and NON positions show
			// it.
			avatar.visibility = INVISIBLE
			// The title can appear only on a TOP or NON message, and only when hideTitleByDefault
			// is false.
			title.visibility = if (hideTitleByDefault) GONE else VISIBLE
			messageLayout.setCornerRadius(
				topLeft = MessageAngles.COMMON,
				topRight = MessageAngles.COMMON,
				bottomRight = if (nextItem.hasReaction) MessageAngles.COMMON else MessageAngles.STACK,
				bottomLeft = MessageAngles.COMMON
			)
		}
		StackRules.StackPosition.MIDDLE -> {
			avatar.visibility = INVISIBLE
			title.visibility = GONE
			// previousItem is read directly, with no skipping, so a reactions part with reactions
			// just above keeps the top-left corner COMMON.
			messageLayout.setCornerRadius(
				topLeft = if (previousItem.hasReaction) MessageAngles.COMMON else MessageAngles.STACK,
				topRight = MessageAngles.COMMON,
				bottomRight = if (nextItem.hasReaction) MessageAngles.COMMON else MessageAngles.STACK,
				bottomLeft = MessageAngles.COMMON
			)
		}
		StackRules.StackPosition.BOTTOM -> {
			avatar.visibility = VISIBLE
			title.visibility = GONE
			messageLayout.setCornerRadius(
				topLeft = if (previousItem.hasReaction) MessageAngles.COMMON else MessageAngles.STACK,
				topRight = MessageAngles.COMMON,
				bottomRight = MessageAngles.COMMON,
				bottomLeft = MessageAngles.COMMON
			)
		}
		StackRules.StackPosition.NON -> {
			avatar.visibility = VISIBLE
			title.visibility = if (hideTitleByDefault) GONE else VISIBLE
			messageLayout.setCornerRadius(
				topLeft = MessageAngles.COMMON,
				topRight = MessageAngles.COMMON,
				bottomRight = MessageAngles.COMMON,
				bottomLeft = MessageAngles.COMMON
			)
		}
	}
}

/**
 * Uses the same neighbour lookup as decorateMessage but changes only the avatar: hidden for TOP
 * and MIDDLE, shown for BOTTOM and NON.
 */
internal fun decorateEmojisMessage(
	stackRules: StackRules?,
	avatar: View,
	item: StackableMessage,
	itemPosition: Int,
	getItemByPosition: (position: Int) -> Any?
) {
	if (stackRules == null) {
		return
	}

	val previousItem = getItemByPosition(itemPosition - 1)
	// nextItem can be overwritten here because no corner check needs the reactions part itself.
	var nextItem = getItemByPosition(itemPosition + 1)
	if (nextItem is ReactionsMessagePart) {
		nextItem = getItemByPosition(itemPosition + 2)
	}

	when (stackRules.getStackPosition(item, previousItem, nextItem)) {
		StackRules.StackPosition.TOP -> {
			avatar.visibility = INVISIBLE
		}
		StackRules.StackPosition.MIDDLE -> {
			avatar.visibility = INVISIBLE
		}
		StackRules.StackPosition.BOTTOM -> {
			avatar.visibility = VISIBLE
		}
		StackRules.StackPosition.NON -> {
			avatar.visibility = VISIBLE
		}
	}
}

/**
 * This is false for null or any non-reaction item; after the smart cast, the inner hasReaction
 * reads the part's own property.
 */
private val Any?.hasReaction
	get() = this is ReactionsMessagePart && hasReaction

/**
 * This corner-only overload puts the stacked corners at topRight and bottomLeft, the opposite
 * diagonal to the other decorateMessage.
 */
internal fun decorateMessage(
	stackRules: StackRules?,
	messageLayout: MessageLayout,
	item: StackableMessage,
	itemPosition: Int,
	getItemByPosition: (position: Int) -> Any?
) {
	if (stackRules == null) {
		return
	}

	val previousItem = getItemByPosition(itemPosition - 1)
	val nextItem = getItemByPosition(itemPosition + 1)
	// Stacking skips over a reactions part to the message after it
	val nextStackItem = if (nextItem is ReactionsMessagePart) {
		getItemByPosition(itemPosition + 2)
	} else {
		nextItem
	}

	when (stackRules.getStackPosition(item, previousItem, nextStackItem)) {
		StackRules.StackPosition.TOP -> {
			messageLayout.setCornerRadius(
				topLeft = MessageAngles.COMMON,
				topRight = MessageAngles.COMMON,
				bottomRight = MessageAngles.COMMON,
				bottomLeft = if (nextItem.hasReaction) MessageAngles.COMMON else MessageAngles.STACK
			)
		}
		StackRules.StackPosition.MIDDLE -> {
			messageLayout.setCornerRadius(
				topLeft = MessageAngles.COMMON,
				topRight = if (previousItem.hasReaction) MessageAngles.COMMON else MessageAngles.STACK,
				bottomRight = MessageAngles.COMMON,
				bottomLeft = if (nextItem.hasReaction) MessageAngles.COMMON else MessageAngles.STACK
			)
		}
		StackRules.StackPosition.BOTTOM -> {
			messageLayout.setCornerRadius(
				topLeft = MessageAngles.COMMON,
				topRight = if (previousItem.hasReaction) MessageAngles.COMMON else MessageAngles.STACK,
				bottomRight = MessageAngles.COMMON,
				bottomLeft = MessageAngles.COMMON
			)
		}
		StackRules.StackPosition.NON -> {
			messageLayout.setCornerRadius(
				topLeft = MessageAngles.COMMON,
				topRight = MessageAngles.COMMON,
				bottomRight = MessageAngles.COMMON,
				bottomLeft = MessageAngles.COMMON
			)
		}
	}
}
