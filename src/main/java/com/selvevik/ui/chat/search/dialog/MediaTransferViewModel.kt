/*
 * Binds `TransferViewModel` to media search results for the search dialogs.
 */
package com.selvevik.ui.chat.search.dialog

import com.selvevik.ui.chat.search.model.FoundMediaUIModel
import com.selvevik.ui.common.TransferViewModel

class MediaTransferViewModel : TransferViewModel<FoundMediaUIModel>()
