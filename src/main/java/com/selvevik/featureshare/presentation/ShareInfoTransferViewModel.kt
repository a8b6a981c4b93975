/*
 * Declares a view model type for ShareInfo values by specializing TransferViewModel.
 */
package com.selvevik.featureshare.presentation

import com.selvevik.ui.common.TransferViewModel

class ShareInfoTransferViewModel : TransferViewModel<ShareInfo>()
