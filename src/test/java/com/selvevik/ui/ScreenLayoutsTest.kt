/*
 * Inflates each layout in a fixed list inside a fully set-up MainActivity, measures it at the
 * screen's exact width with its height capped by the screen's, then lays it out at the measured
 * size. Each layout's exception is caught and turned into a "name: exception" string, so one
 * broken layout never hides the others, and the test passes only when that list is empty.
 */
package com.selvevik.ui

import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.startup.InitializationProvider
import com.selvevik.setup.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick

/**
 * The layouts of a chat's intro, in-chat search's files and media, the selected-messages actions,
 * the pinned file, link and media messages and the UI kit inflate in MainActivity, in the program's
 * theme, and measure and lay out on the phone's screen.
 */
@RunWith(RobolectricTestRunner::class)
// The program's start with its static scopes, in a sandbox of its own as BusinessAppStartTest has.
@Config(instrumentedPackages = ["com.selvevik.ui.layouts"])
class ScreenLayoutsTest {

    /**
     * Toothpick's scopes are static, so without this reset the scopes MainActivity opened would
     * still be open in the next test.
     */
    @After
    fun endProcess() = Toothpick.reset()

    @Test
    fun `the screens' layouts inflate and measure in the program's activity`() {
        // Runs the androidx-startup initializers before the activity exists, so whatever they
        // prepare is ready when MainActivity is created.
        Robolectric.buildContentProvider(InitializationProvider::class.java).create("live.frisbee.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.resources.displayMetrics
        val failures = layouts.mapNotNull { name ->
            runCatching {
                // A name with no such layout gives id 0, and inflating 0 throws, so it shows up in
                // the failures instead of being skipped.
                val id = activity.resources.getIdentifier(name, "layout", activity.packageName)
                // The detached FrameLayout only supplies layout params for the root's width and
                // height; attachToRoot is false, so nothing is added to it.
                val view = activity.layoutInflater.inflate(id, FrameLayout(activity), false)
                // For example, a screen 480 pixels wide gives every root exactly 480 in width,
                // while its height may be anything up to the screen's height.
                view.measure(
                    MeasureSpec.makeMeasureSpec(screen.widthPixels, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(screen.heightPixels, MeasureSpec.AT_MOST),
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }.exceptionOrNull()?.let { "$name: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private val layouts = listOf(
        "fragment_chat_intro", "fragment_chat_search_file_dialog", "fragment_chat_search_media_dialog",
        "item_chat_search_file", "item_chat_search_media", "fragment_select_messages_ations", "fragment_ui_kit",
        "item_pinned_file_message", "item_pinned_file_link_message", "item_pinned_link_message",
        "item_pinned_multimedia_link_message", "item_pinned_single_media_link_message", "item_pinned_multimedia_message",
    )
}
