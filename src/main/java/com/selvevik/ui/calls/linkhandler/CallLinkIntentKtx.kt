/*
 * Recognises call links: the intent's data host must equal callHost and the path must match
 * /call/<x> or /<x>; any null along the way gives false.
 */
package com.selvevik.ui.calls.linkhandler

import android.content.Intent

private val callLinkRegex1 by lazy { Regex("^/call/(.+)$") }
private val callLinkRegex2 by lazy { Regex("^/(.+)$") }

fun Intent?.containsCallLink(callHost: String): Boolean =
    if (this?.data?.host != callHost) false
    else this?.data?.path?.let { path ->
        callLinkRegex1.matches(path) || callLinkRegex2.matches(path)
    } ?: false
