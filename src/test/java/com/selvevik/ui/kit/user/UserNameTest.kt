/*
 * Checks the names a user is shown by: getUiUserName, getUiFullUserName, getUiShortName and
 * getUiUserAlias. NormalUser values come from one helper whose defaults describe a contact named
 * Ann Lee, and each case changes only the fields it is about. A BotUser has a single name, and
 * every form must give back that name.
 */
package com.selvevik.ui.kit.user

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserNameTest {

    /**
     * Every field the tests don't vary is fixed to a neutral value; the defaults give a contact
     * with a last name and no phone, the case where the plain names are used.
     */
    private fun user(
        lastName: String? = "Lee",
        patronymic: String? = null,
        phone: Long? = null,
        inContacts: Boolean = true,
        userBlockedMe: Boolean = false,
    ) = NormalUser(
        id = UserId(1), isMe = false, avatar = null, blocked = false, userBlockedMe = userBlockedMe,
        inContacts = inContacts, needToAskAboutAddingToContact = false, deactivated = false,
        firstName = "Ann", lastName = lastName, patronymic = patronymic, jobTitle = null, phone = phone,
        email = null, additionalEmails = emptyList(), additionalPhones = emptyList(),
        showNonContactAsContact = false, sipNumber = null,
    )

    @Test
    fun `a contact is named by first and last name`() {
        assertEquals("Ann Lee", user().getUiUserName())
        assertEquals("Ann", user(lastName = null).getUiUserName())
        assertEquals("Ann Marie Lee", user(patronymic = "Marie").getUiFullUserName())
        // A blank patronymic is left out with no extra space, so the full name equals the one
        // without a patronymic.
        assertEquals("Ann Lee", user(patronymic = " ").getUiFullUserName())
        assertEquals("Ann", user().getUiShortName())
    }

    @Test
    fun `a stranger with a phone is named by the phone, but not when they blocked me`() {
        val stranger = user(phone = 15551234567, inContacts = false)
        // Only the digits are compared, so the phone may be shown with any grouping or sign, but
        // 15551234567 must appear digit for digit.
        assertTrue(stranger.getUiUserName().filter(Char::isDigit) == "15551234567")
        assertTrue(stranger.getUiShortName().filter(Char::isDigit) == "15551234567")
        // The alias always comes from the names.
        assertEquals("Ann Lee", stranger.getUiUserAlias())
        // The same stranger with a phone, once userBlockedMe is set, falls back to first and last
        // name.
        assertEquals("Ann Lee", user(phone = 15551234567, inContacts = false, userBlockedMe = true).getUiUserName())
    }

    @Test
    fun `a bot is named by its name in every form`() {
        val bot = BotUser(
            id = UserId(2), isMe = false, avatar = null, blocked = false, userBlockedMe = false,
            inContacts = false, needToAskAboutAddingToContact = false, deactivated = false,
            name = "Helper", shortDescription = null, longDescription = null,
        )
        assertEquals(
            listOf("Helper", "Helper", "Helper", "Helper"),
            listOf(bot.getUiUserName(), bot.getUiFullUserName(), bot.getUiShortName(), bot.getUiUserAlias()),
        )
    }
}
