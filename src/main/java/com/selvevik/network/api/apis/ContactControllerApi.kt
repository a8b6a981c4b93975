/*
 * Manages the user's contacts through suspend POSTs with a JSON content type. createContact
 * returns the new Contact and importContacts returns ImportedContacts. updateContact and
 * deleteContact return Unit, so their reply bodies are ignored. A failed reply ends any of these
 * calls with an exception.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.Contact
import com.selvevik.network.api.models.ContactsResponse
import com.selvevik.network.api.models.CreateContact
import com.selvevik.network.api.models.DeleteContactRequest
import com.selvevik.network.api.models.ImportContactsRequest
import com.selvevik.network.api.models.ImportedContacts
import com.selvevik.network.api.models.UpdateContactRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ContactControllerApi {
  @Headers("Content-Type: application/json")
  @POST("api/v1/contacts/createContact")
  suspend fun createContact(@Body createContact: CreateContact): Contact

  @Headers("Content-Type: application/json")
  @POST("api/v1/contacts/deleteContact")
  suspend fun deleteContact(@Body deleteContactRequest: DeleteContactRequest): Unit

  /**
   * Sends no request body; the full contact set comes back wrapped in one ContactsResponse.
   */
  @Headers("Content-Type: application/json")
  @POST("api/v1/contacts/getContacts")
  suspend fun getContacts(): ContactsResponse

  @Headers("Content-Type: application/json")
  @POST("api/v1/contacts/importContacts")
  suspend fun importContacts(@Body importContactsRequest: ImportContactsRequest): ImportedContacts

  @Headers("Content-Type: application/json")
  @POST("api/v1/contacts/updateContact")
  suspend fun updateContact(@Body updateContactRequest: UpdateContactRequest): Unit

}
