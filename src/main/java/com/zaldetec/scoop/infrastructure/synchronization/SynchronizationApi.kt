/*
 * Declares the Retrofit endpoint that restores the user's groups.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.response.GetGroupsResponse

import io.reactivex.Single

import retrofit2.http.POST

interface SynchronizationApi {

    /**
     * Sends a POST with no body; the Single emits the parsed response.
     */
    @POST("api/sync/restore_groups")
    fun loadUserGroups(): Single<GetGroupsResponse>
}
