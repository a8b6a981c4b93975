/*
 * Binds `TransferViewModel` to file search results for the search dialogs.
 */
package com.selvevik.ui.chat.search.dialog

import com.selvevik.ui.chat.search.model.FoundFileUIModel
import com.selvevik.ui.common.TransferViewModel

class FileTransferViewModel : TransferViewModel<FoundFileUIModel>()
