/*
 * Binds `TransferViewModel` to link search results for the search dialogs.
 */
package com.selvevik.ui.chat.search.dialog

import com.selvevik.ui.chat.search.model.FoundLinkUIModel
import com.selvevik.ui.common.TransferViewModel

class LinkTransferViewModel : TransferViewModel<FoundLinkUIModel>()
