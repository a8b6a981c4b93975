/*
 * Reads and writes the device contacts provider on the IO dispatcher. A read runs one query for
 * name data rows changed after a timestamp. For each row it runs a second query for that contact's
 * phones and yields one DeviceBookContact per number, reduced to digits after E.164 formatting. A
 * write builds one batch that inserts a raw contact and attaches name and optional phone rows to
 * it by back reference. Failures on a row, a number or the batch go to the exception handler
 * instead of propagating, so callers can receive partial results.
 */
package com.selvevik.data.contact.source

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.contact.entity.DeviceBookContact
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ContactDataBookSourceImpl(
    private val context: Context,
    private val exceptionHandler: ExceptionHandler,
) : ContactDataBookSource {

    private val contentResolver by lazy {
        context.contentResolver
    }

    /**
     * Used only by formatNumber, as a fallback source of country codes.
     */
    private val tm: TelephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    override suspend fun getDeviceBookContacts(lastUpdate: Long): List<DeviceBookContact> =
        withContext(Dispatchers.IO) {
            // use closes the cursor even if parsing throws, and a null cursor yields an empty
            // list.
            queryContacts(lastUpdate).use { cursor: Cursor? ->
                val contacts = LinkedHashSet<DeviceBookContact>()
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // A failing row is reported and skipped, so one bad contact does not abort
                        // the whole read.
                        try {
                            contacts.addAll(parseContacts(cursor))
                        } catch (t: Throwable) {
                            exceptionHandler.handleException(t)
                        }
                    }
                }
                contacts.toList()
            }
        }

    override suspend fun addContactToBook(contact: DeviceBookContact) {
        withContext(Dispatchers.IO) {
            val operationList = ArrayList<ContentProviderOperation>()
            // This is operation index 0, and the later inserts take its new id through
            // withValueBackReference(..., 0), so it must stay first. A null account type and name
            // give a contact that is not tied to any account.
            ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .build()
                .apply {
                    operationList.add(this)
                }

            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(StructuredName.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, contact.displayName)
                .withValue(StructuredName.GIVEN_NAME, contact.firstName)
                .withValue(StructuredName.FAMILY_NAME, contact.lastName ?: "")
                .withValue(StructuredName.MIDDLE_NAME, contact.patronymic ?: "")
                .build()
                .apply {
                    operationList.add(this)
                }

            // A phone row is added only when a number exists, so the batch has two or three
            // operations.
            contact.phone?.let {
                ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Phone.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, it)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                    .build()
                    .apply {
                        operationList.add(this)
                    }
            }

            // A failed batch is reported and swallowed, so the caller cannot tell that the insert
            // did not happen.
            kotlin.runCatching {
                contentResolver.applyBatch(
                    ContactsContract.AUTHORITY,
                    ArrayList(operationList)
                )
            }.getOrElse {
                exceptionHandler.handleException(it)
            }
        }
    }

    private fun parseContacts(cursor: Cursor): List<DeviceBookContact> {
        // A row without a contact id yields no contacts.
        val idContact = cursor.getStringValue(Data.CONTACT_ID) ?: return emptyList()
        val avatar = cursor.getStringValue(Data.PHOTO_URI)
        @SuppressLint("Range")
        val hasPhone = cursor.getInt(cursor.getColumnIndex(Data.HAS_PHONE_NUMBER))
        // Nulls and blank parts are dropped before destructuring, so later parts move up: a given
        // name "Ann", no family name and a middle name "Lee" give lastName "Lee" and an empty
        // patronymic. Each part is trimmed and cut to 50 characters. The three padding strings
        // make sure destructuring always finds three elements.
        val (firstName, lastName, patr) = listOfNotNull(
            cursor.getStringValue(StructuredName.GIVEN_NAME),
            cursor.getStringValue(StructuredName.FAMILY_NAME),
            cursor.getStringValue(StructuredName.MIDDLE_NAME)
        )
            .filter { it.isNotBlank() }
            .map { it.trim() }
            .map { if (it.length > 50) it.substring(0, 50) else it }
            .plus(listOf("", "", ""))

        return mutableListOf<DeviceBookContact>().apply {
            // A contact is emitted only when it has a phone and a non-blank first part, with one
            // entry per parsed number, all sharing the contact id. toLong throws on a non-numeric
            // id, and the caller then skips the row.
            if (hasPhone > 0 && firstName.isNotBlank()) {
                queryPhone(idContact).use { phone ->
                    parsePhones(phone).forEach { number ->
                        DeviceBookContact(
                            id = idContact.toLong(),
                            firstName = firstName,
                            lastName = lastName,
                            patronymic = patr,
                            phone = number,
                            photoUri = avatar
                        ).let(this::add)
                    }
                }
            }
        }
    }

    @SuppressLint("Range")
    private fun parsePhones(cursor: Cursor?): List<String> {
        val listPhone: MutableList<String> = ArrayList()
        while (cursor?.moveToNext() == true) {
            try {
                // Everything except digits is stripped first, so "+1 555-0100" becomes "15550100"
                // before formatting.
                val phone = cursor.getStringValue(Phone.NUMBER)
                    ?.replace(REGEXP_ONLY_NUMBERS.toRegex(), "") ?: ""
                if (phone.isNotBlank()) {
                    try {
                        // The E.164 result is stripped to digits again, which removes its plus
                        // sign. If formatting throws, the raw digit string is kept instead.
                        listPhone.add(
                            formatNumber(phone).replace(
                                REGEXP_ONLY_NUMBERS.toRegex(),
                                ""
                            )
                        )
                    } catch (t: Throwable) {
                        exceptionHandler.handleException(t)
                        listPhone.add(phone)
                    }
                }
            } catch (t: Throwable) {
                exceptionHandler.handleException(t)
            }
        }
        return listPhone
    }

    private fun formatNumber(phone: String): String {
        // The chain tries the default locale's country, then the SIM country, then the network
        // country, and takes the first non-null result. An exception anywhere in the chain
        // abandons the rest of it.
        val formatted = try {
            PhoneNumberUtils.formatNumberToE164(phone, Locale.getDefault().country)
                ?: PhoneNumberUtils.formatNumberToE164(
                    phone,
                    tm.simCountryIso.uppercase(Locale.ROOT)
                )
                ?: PhoneNumberUtils.formatNumberToE164(
                    phone,
                    tm.networkCountryIso.uppercase(Locale.ROOT)
                )
        } catch (t: Throwable) {
            exceptionHandler.handleException(t)
            null
        }
            // Last resort: try the RU/BY regions
            ?: if (Locale.getDefault().country == "RU") {
                // This fallback runs outside the try, so an exception thrown here reaches
                // parsePhones, which then keeps the unformatted digits.
                PhoneNumberUtils.formatNumberToE164(phone, "BY")
            } else {
                PhoneNumberUtils.formatNumberToE164(phone, "RU")
                    ?: PhoneNumberUtils.formatNumberToE164(phone, "BY")
            }
        // If no region accepts the number, the digit string comes back unchanged.
        return formatted ?: phone
    }

    private fun Cursor.getStringValue(columnId: String): String? {
        // The column is looked up by name on each call, so it must be part of the query's
        // projection.
        return getString(getColumnIndex(columnId))
    }

    private fun queryContacts(lastUpdate: Long): Cursor? {
        // Only structured-name rows are selected, so each row holds one name record. The timestamp
        // test is strictly greater than, so a contact updated exactly at lastUpdate is left out.
        return contentResolver.query(
            Data.CONTENT_URI,
            arrayOf(
                Data.CONTACT_ID,
                Data.PHOTO_URI,
                Data.HAS_PHONE_NUMBER,
                StructuredName.DISPLAY_NAME,
                StructuredName.GIVEN_NAME,
                StructuredName.FAMILY_NAME,
                StructuredName.MIDDLE_NAME
            ),
            "${Data.MIMETYPE} = ? AND ${Data.CONTACT_LAST_UPDATED_TIMESTAMP} > ?",
            arrayOf(
                StructuredName.CONTENT_ITEM_TYPE,
                lastUpdate.toString()
            ),
            null
        )
    }

    private fun queryPhone(contactId: String): Cursor? {
        // Fetches only the number column of every phone row belonging to one contact id.
        return contentResolver.query(
            Phone.CONTENT_URI,
            arrayOf(Phone.NUMBER),
            "${Phone.CONTACT_ID} = ?",
            arrayOf(contactId),
            null
        )
    }

    companion object {
        /**
         * Matches any non-digit character, so replacing every match with an empty string leaves
         * digits only.
         */
        private const val REGEXP_ONLY_NUMBERS = "[^0-9]"
    }
}
