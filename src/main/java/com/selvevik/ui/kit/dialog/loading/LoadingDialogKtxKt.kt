/*
 * Suspending helpers show a LoadingDialog while a block runs, then dismiss it. The activity and
 * fragment variants delegate to the FragmentManager one, and the progress variant passes true to
 * hide the text.
 */
@file:JvmName("LoadingDialogKtxKt")

package com.selvevik.ui.kit.dialog.loading

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.selvevik.ui.common.ktx.put
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun <T> FragmentActivity.withLoadingDialog(
  loadingBlock: suspend () -> T
): T = supportFragmentManager.withLoadingDialog(loadingBlock = loadingBlock)

suspend fun <T> Fragment.withLoadingDialog(
  loadingBlock: suspend () -> T
): T = childFragmentManager.withLoadingDialog(loadingBlock = loadingBlock)

suspend fun <T> Fragment.withProgressDialog(
  loadingBlock: suspend () -> T
): T = childFragmentManager.withLoadingDialog(true, loadingBlock)

suspend fun <T> FragmentManager.withLoadingDialog(
  onlyProgress: Boolean = false,
  loadingBlock: suspend () -> T
): T {
  val dialog = LoadingDialog().apply {
    arguments = arguments.put(LoadingDialog.ARG_HIDE_TEXT_PROGRESS to onlyProgress)
  }
  dialog.show(this, null)
  return try {
    // coroutineScope waits for both children, so the call returns after the later of 400 ms and
    // the block's finish. For example, a 100 ms block returns at about 400 ms.
    coroutineScope {
      // keeps the dialog shown for at least 400 ms
      launch { delay(400) }
      async { loadingBlock() }
        .await()
    }
  } finally {
    // This also runs if the block throws or the caller is cancelled.
    dialog.dismiss()
  }
}
