/*
 * A progress dialog that shows the progress layout and needs no view setup; newInstance only
 * decides whether the user can dismiss it.
 */
package com.selvevik.shareui.dialog

import com.selvevik.shareui.R

@Deprecated("use com.selvevik.ui.kit.dialog.loading.LoadingDialog and com.selvevik.ui.kit.dialog.loading.LoadingDialogKtx")
class ProgressDialog : BaseDialogFragment() {

    override val resLayout: Int
        get() = R.layout.progress_dialog_layout

    companion object {

        fun newInstance(cancelable: Boolean): ProgressDialog {
            return ProgressDialog().apply {
                isCancelable = cancelable
            }
        }
    }
}
