/*
 * Shows a link model in its view within a recycler row. Taps go to the LinkViewModel from the
 * row's binding adapter, passing the link's url.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.link.LinkView
import com.selvevik.ui.chat.messages.component.link.LinkViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate

/**
 * [LinkUIModel] точка расширения для [LinkView]
 */
internal fun LinkView.trackLink(
	viewHolder: RecyclerView.ViewHolder,
	link: LinkUIModel,
) {
	setLink(link)
	// If the binding adapter is null when tapped, the click is ignored.
	setOnClickListener {
		(viewHolder.bindingAdapter as ViewModelDelegate?)
			?.let { it.getViewModel<LinkViewModel>(LinkViewModel::class) }
			?.onLinkClick(link.url)
	}
}
