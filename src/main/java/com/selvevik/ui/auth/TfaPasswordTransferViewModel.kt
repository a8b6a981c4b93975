/*
 * TransferViewModel specialised to String, with no members of its own.
 */
package com.selvevik.ui.auth

import com.selvevik.ui.common.TransferViewModel

class TfaPasswordTransferViewModel : TransferViewModel<String>()
