/*
 * Lets page JavaScript trigger the activity's back press, run on the UI thread.
 */
package com.selvevik.ui.faq

import android.webkit.JavascriptInterface

class WebAppInterface(private val fragment: FAQFragment) {

    @JavascriptInterface
    fun backToApp() {
        val activity = fragment.requireActivity()
        activity.runOnUiThread {
            activity.onBackPressed()
        }
    }
}
