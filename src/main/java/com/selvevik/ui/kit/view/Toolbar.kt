/*
 * A toolbar contract that reports navigation clicks through a no-argument Kotlin lambda.
 */
package com.selvevik.ui.kit.view

interface Toolbar {

    fun setNavigationOnClickListener(listener: () -> Unit)
}
