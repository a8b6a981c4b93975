/*
 * Declares the poll endpoints as a Retrofit interface: each suspend call posts one JSON request
 * model and waits for the server's reply.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.CancelVoteRequest
import com.selvevik.network.api.models.FinishPollRequest
import com.selvevik.network.api.models.PollResponse
import com.selvevik.network.api.models.SendPollMessageRequest
import com.selvevik.network.api.models.VoteRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PollSpaceControllerApi {

    @POST("api/v1/polls/cancelVote")
    @Headers("Content-Type: application/json")
    suspend fun cancelVote(@Body cancelVoteRequest: CancelVoteRequest)
    
    /**
     * This is the only poll call that reads a response body. The others return Unit, so any reply
     * body is dropped and a failed status surfaces only as a thrown HttpException.
     */
    @POST("api/v1/polls/createPoll")
    @Headers("Content-Type: application/json")
    suspend fun createPoll(@Body sendPollMessageRequest: SendPollMessageRequest): com.selvevik.network.api.models.PollResponse
    
    @POST("api/v1/polls/finishPoll")
    @Headers("Content-Type: application/json")
    suspend fun finishPoll(@Body finishPollRequest: FinishPollRequest)
    
    @POST("api/v1/polls/vote")
    @Headers("Content-Type: application/json")
    suspend fun vote(@Body voteRequest: VoteRequest)

}
