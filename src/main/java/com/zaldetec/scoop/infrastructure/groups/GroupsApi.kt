/*
 * Declares Retrofit endpoints returning RxJava Singles: one POSTs to the restore_groups sync path,
 * the other posts a new group.
 */
package com.zaldetec.scoop.infrastructure.groups

import com.zaldetec.scoop.infrastructure.groups.response.GetGroupsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface GroupsApi {
  @POST("api/sync/restore_groups")
  fun loadUserGroups(): Single<GetGroupsResponse>

  @POST("api/groups")
  fun createGroup(@Body request: CreateGroupRequest): Single<CreateGroupResponse>
}
