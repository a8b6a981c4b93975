/*
 * Twelve copies of one sentence are joined with no separator into a single paragraph.
 */
package com.selvevik.ui.chat.media.screen

/**
 * Sample texts for the previews of this screen.
 */
internal object TextAssets {
    val longText = List(12) { "A message sent with the media, long enough to need scrolling. " }.joinToString("")
}
