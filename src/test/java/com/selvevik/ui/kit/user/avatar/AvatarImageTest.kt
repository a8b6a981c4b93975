/*
 * Checks the letters placeholder that buildAvatarImage makes for a contact: initials from the
 * first and last name, and a pair of colour attributes picked by the user id. The start attribute
 * is resolved through the app's dark first theme to show it gives the matching palette colour. A
 * non-contact gets the default silhouette instead.
 */
package com.selvevik.ui.kit.user.avatar

import android.view.ContextThemeWrapper
import androidx.compose.ui.graphics.toArgb
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.R
import com.selvevik.ui.kit.compose.color.variant1.Variant1PaletteDarkThemeFirstTokens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AvatarImageTest {

    /**
     * Every case uses user id 25, no image and text size 14; the cast fails the test if a contact
     * gets any placeholder but letters.
     */
    private fun letters(firstName: String, lastName: String?) =
        buildAvatarImage(UserId(25), null, firstName, lastName, 14f, isNonContact = false).placeholder
            as AvatarImage.Placeholder.LettersPlaceholder

    @Test
    fun `the letters are the initials of the first and last name`() {
        // Initials are upper-cased, so "ann" gives A.
        assertEquals("AL", letters("ann", "Lee").defaultLetters)
        // A leading space is skipped, and a null last name gives a single letter.
        assertEquals("A", letters(" Ann", null).defaultLetters)
        // An empty first name with no last name gives no letters at all.
        assertEquals("", letters("", null).defaultLetters)
    }

    @Test
    fun `the colours follow the user id and come from the theme`() {
        // 25 % 11 = 3
        val placeholder = letters("Ann", "Lee")
        assertEquals(R.attr.colorAvatarka3, placeholder.defaultColorAttrStart)
        assertEquals(R.attr.colorAvatarkaSecond3, placeholder.defaultColorAttrEnd)
        // Resolves the attribute through the dark first theme, so the attribute picked for id 25
        // must map to the Avatarka3 token of that palette.
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), live.frisbee.R.style.Theme_App_Dark_First)
        assertEquals(Variant1PaletteDarkThemeFirstTokens.Avatarka3.toArgb(), themed.getColorFromAttr(placeholder.defaultColorAttrStart))
    }

    @Test
    fun `a non-contact gets the silhouette instead of letters`() {
        val image = buildAvatarImage(UserId(25), null, "Ann", "Lee", 14f, isNonContact = true)
        assertEquals(AvatarImage.Placeholder.DefaultPlaceholder, image.placeholder)
    }
}
