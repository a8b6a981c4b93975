/*
 * Cicerone command carrying a result code and a result Bundle.
 */
package com.selvevik.ui.navigation

import android.os.Bundle
import com.github.terrakok.cicerone.Command

data class BackWithResult(val resultCode: ResultCode, val result: Bundle) : Command
