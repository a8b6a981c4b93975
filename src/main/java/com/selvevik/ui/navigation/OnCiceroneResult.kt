/*
 * Callback that receives a request code, a ResultCode and an optional result Bundle.
 */
package com.selvevik.ui.navigation

import android.os.Bundle

interface OnCiceroneResult {
    fun onCiceroneResult(requestCode: Int, resultCode: ResultCode, result: Bundle?)
}
