/*
 * Binds a forwarded-message model to its view in a recycler row. Taps go to the ForwardViewModel
 * that the row's binding adapter supplies, passing the original sender's id.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardView
import com.selvevik.ui.chat.messages.component.forward.ForwardViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate

/**
 * [ForwardUIModel] точка расширения для [ForwardView]
 */
internal fun ForwardView.trackForward(
    viewHolder: RecyclerView.ViewHolder,
    forward: ForwardUIModel,
) {
    setForward(forward)
    // The view model is resolved at tap time, not at bind time. A null binding adapter makes the
    // tap do nothing.
    setOnClickListener {
        (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.let { it.getViewModel<ForwardViewModel>(ForwardViewModel::class) }
            ?.onForwardClick(forward.originalMessageSenderId)
    }
}
