/*
 * Two adapter delegates draw single-poll posts in the chat message list. One is for posts from
 * others and one is for the user's own posts, and each item is matched by a type check. Both
 * inflate a message view built from poll, message-state and comments components, left-aligned for
 * others and right-aligned for own posts. Setup in init runs once per holder, while bind rewires
 * the components for each item. Offsets compare each item with the one above it, so the item at
 * position 5 is laid out against position 4.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageClicks
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackPoll
import com.selvevik.ui.chat.messages.model.post.MySinglePollPostUIModel
import com.selvevik.ui.chat.messages.model.post.SinglePollPostUIModel
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Matches only SinglePollPostUIModel items. hideReadStatus is called once in init, not in bind, so
 * it holds for every item this holder later shows. Up to 1000 recycled views of this type are kept
 * in the pool.
 */
internal fun singlePollPostDelegate(): AdapterDelegate<SinglePollPostUIModel, DisplayableItem, MessageViewBinding>
	= adapterDelegate(on = { it is SinglePollPostUIModel },
	                  inflate = { adapter, _, _ ->
		                  adapter.getBindingFactory()
				                  .left()
				                  .add(ComponentType.POLL,
				                       ComponentType.MESSAGE_STATE,
				                       ComponentType.COMMENTS)
				                  .create()
	                  },
	                  init = {
		                  binding.vMessageState.hideReadStatus()
		                  binding.vPoll.applyTextSize(getTextScaleHelper())
		                  bind { item ->
			                  with(binding) {
				                  root.apply {
					                  // Selection is reset to unavailable on every bind because a
					                  // holder may arrive with state left from an earlier item.
					                  updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
					                  // Click tracking gets the holder's coroutineScope and
					                  // viewHolder as well as the item, so the tracking belongs to
					                  // this binding of the holder.
					                  trackMessageClicks(coroutineScope, viewHolder, item)
				                  }
				                  // The item and its state are passed separately, so the component
				                  // receives both the message and the state value to show.
				                  vMessageState.trackMessageState(coroutineScope,
				                                                  viewHolder,
				                                                  item,
				                                                  item.state)
				                  // The poll is passed both alone and inside its owning item, so
				                  // the component has the poll data and the message it belongs to.
				                  vPoll.trackPoll(coroutineScope, viewHolder, item.poll, item)
				                  // item.isMy is passed from the model rather than fixed, even
				                  // though this delegate already chose the left side.
				                  vComments.trackComments(viewHolder, item.isMy, item.comments)
			                  }
		                  }

		                  onViewRecycled {
			                  // Cleanup on recycle is left entirely to the binding.
			                  binding.onViewRecycled()
		                  }

		                  offsets { item, outRect ->
			                  setupOffsets(getStackRules(),
			                               outRect,
			                               item,
			                               getItemByPosition(bindingAdapterPosition - 1))
		                  }
	                  },
	                  maxRecycledViews = 1000,
	                 )

/**
 * The own-post variant uses the same components, right-aligned. Unlike the incoming delegate, it
 * never calls hideReadStatus.
 */
internal fun mySinglePollPostDelegate(): AdapterDelegate<MySinglePollPostUIModel, DisplayableItem, MessageViewBinding>
	= adapterDelegate(on = { it is MySinglePollPostUIModel },
	                  inflate = { adapter, _, _ ->
		                  adapter.getBindingFactory()
				                  .right()
				                  .add(ComponentType.POLL,
				                       ComponentType.MESSAGE_STATE,
				                       ComponentType.COMMENTS)
				                  .create()
	                  },
	                  init = {
		                  binding.vPoll.applyTextSize(getTextScaleHelper())
		                  bind { item ->
			                  with(binding) {
				                  root.apply {
					                  updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
					                  // Same per-bind order as the incoming delegate: select state
					                  // first, then click tracking, then the components.
					                  trackMessageClicks(coroutineScope, viewHolder, item)
				                  }

				                  vMessageState.trackMessageState(coroutineScope,
				                                                  viewHolder,
				                                                  item,
				                                                  item.state)
				                  vPoll.trackPoll(coroutineScope, viewHolder, item.poll, item)
				                  // Comments get the same isMy flag and comment list as in the
				                  // incoming delegate. Only the factory side and the read-status
				                  // call differ between the two.
				                  vComments.trackComments(viewHolder, item.isMy, item.comments)
			                  }
		                  }

		                  onViewRecycled {
			                  binding.onViewRecycled()
		                  }

		                  offsets { item, outRect ->
			                  setupOffsets(getStackRules(),
			                               outRect,
			                               item,
			                               getItemByPosition(bindingAdapterPosition - 1))
		                  }
	                  },
	                  maxRecycledViews = 1000,
	                 )
