/*
 * Specializes the shared TransferViewModel for global search file models and adds no members of
 * its own.
 */
package com.selvevik.ui.global.search.dialog.transfer

import com.selvevik.ui.common.TransferViewModel
import com.selvevik.ui.global.search.model.GlobalSearchFileUIModel

class FileTransferViewModel : TransferViewModel<GlobalSearchFileUIModel>()
