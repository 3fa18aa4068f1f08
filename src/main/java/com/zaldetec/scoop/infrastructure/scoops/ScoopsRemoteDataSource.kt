/*
 * Fetches scoops from the remote API and turns the results into domain objects or completion
 * signals. scoopsForFilter builds a request through the injected mapper and sends it to the API
 * call that matches the request's kind. It then converts each returned scoop into a SearchScoop,
 * parsing dates, colors and media ids along the way. The other methods pass calls to the API or to
 * a download coordinator, returning RxJava types for the caller to subscribe to.
 */
package com.zaldetec.scoop.infrastructure.scoops

import android.content.Context
import android.graphics.Color

import com.zaldetec.scoop.domain.filters.SortOption
import com.zaldetec.scoop.domain.scoops.models.ScoopAcronymIcon
import com.zaldetec.scoop.domain.scoops.models.ScoopListNetworkLoaded
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.extensions.getAsHexColor
import com.zaldetec.scoop.infrastructure.filters.SearchScoopsRequestMapper
import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi
import com.zaldetec.scoop.infrastructure.network.scoops.SearchScoopsWithDynamicFilterRequest
import com.zaldetec.scoop.infrastructure.network.scoops.SearchScoopsWithSavedFilterRequest
import com.zaldetec.scoop.infrastructure.scoops.responses.DownloadScoopsWithDataResponse
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.network.DownloadCoordinator

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import org.json.JSONObject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Holds no mutable state of its own; every call works only through the injected collaborators.
 */
class ScoopsRemoteDataSource
@Inject constructor(
    private val context: Context,
    private val scoopsApi: ScoopsApi,
    private val priorityMapper: ScoopPriorityMapper,
    private val imageMapper: ScoopImageMapper,
    private val searchScoopRequestMapper: SearchScoopsRequestMapper,
) {

    // Loads one page of scoops. page and itemsPerPage go to the request mapper as given, and
    // itemsPerPage is reused below to decide whether another page exists.
    fun scoopsForFilter(
        page: Int,
        searchKeyword: String? = null,
        scoopFilter: ScoopFilter? = null,
        itemsPerPage: Int = 20,
        sortOption: SortOption,
    ): Single<ScoopListNetworkLoaded> {
        // Anything thrown while building the request or converting the response ends the Single
        // with an error, so one malformed date or unreadable color string fails the whole page.
        // updatedAt and createdAt are parsed as instants and shifted into the device's default
        // zone, so 10:00Z reads as 12:00 in a UTC+2 zone. A null dueDate stays null.
        return Single
            .fromCallable {
                // fromCallable delays the mapper call until subscription and turns anything it
                // throws into an error on the Single.
                searchScoopRequestMapper(
                    page = page,
                    searchKeyword = searchKeyword,
                    scoopFilter = scoopFilter,
                    itemsPerPage = itemsPerPage,
                    sortOption = sortOption,
                )
            }
            .flatMap { request ->
                when (request) {
                    is SearchScoopsWithDynamicFilterRequest -> {
                        // The when is used as a value, so it compiles only if these two request
                        // types cover every result the mapper can return. Each branch passes the
                        // request smart-cast to its own type, so the call resolves against that
                        // type.
                        scoopsApi.loadScoopsForParameters(request)
                    }
                    is SearchScoopsWithSavedFilterRequest -> {
                        scoopsApi.loadScoopsForParameters(request)
                    }
                }
            }
            .map { response ->
                val searchScoops = response.scoops
                    .map { scoop ->

                        SearchScoop(
                            id = scoop.id,
                            group = scoop.groupName,
                            appName = scoop.appName,
                            appId = scoop.appId,
                            lead = scoop.leadUserName,
                            createdById = scoop.createdByUserId,
                            dueDate = scoop.dueDate?.let { scoopDueDate ->
                                LocalDate.parse(
                                    /* text = */ scoopDueDate,
                                )
                            },
                            acronym = scoop.acronym,
                            type = scoop.appName,
                            priority = priorityMapper(
                                priorityText = scoop.priority,
                            ),
                            scoopImage = imageMapper(
                                scoopAcronymIcon = ScoopAcronymIcon(
                                    acronym = scoop.acronym,
                                    iconImage = scoop.iconImage,
                                    iconColorNode = Color.parseColor(
                                        /* colorString = */ scoop.iconColorCode,
                                    ),
                                ),
                                mediaFile = MediaFile.mediaFileByUUId(
                                    /* uuidString = */ scoop.thumbMediaId,
                                ),
                                imageUrl = scoop.thumbUrl,
                            ),
                            updateDate = LocalDateTime.ofInstant(
                                /* instant = */ Instant.parse(
                                    /* text = */ scoop.updatedAt,
                                ),
                                /* zone = */ ZoneId.systemDefault(),
                            ),
                            createdDate = LocalDateTime.ofInstant(
                                /* instant = */ Instant.parse(
                                    /* text = */ scoop.createdAt,
                                ),
                                /* zone = */ ZoneId.systemDefault(),
                            ),
                            mainColor = scoop
                                .iconColorCode
                                .getAsHexColor(),
                            name = scoop.title,
                            couldBeDeleted = scoop.canDelete,
                        )
                    }
                // hasMore is inferred from page size. With itemsPerPage 20, a page of 20 scoops
                // gives true even if the server has nothing more, while 13 scoops gives false.
                // totalItems comes from the response metadata instead.
                ScoopListNetworkLoaded(
                    scoopList = searchScoops,
                    hasMore = searchScoops.size == itemsPerPage,
                    totalItems = response.metadata.totalRecords,
                    false,
                )
            }
    }

    // Returns one scoop's details as a JSONObject built by APIConnection from the whole response
    // body read as text.
    fun downloadScoopDetails(
        scoopId: String,
    ): Single<JSONObject> {
        return scoopsApi
            .loadScoopDetails(
                scoopId = scoopId,
            ).map { responseBody ->
                APIConnection.convertToJSONObject(
                    response = responseBody.string(),
                )
            }
    }

    // Only the scoop's id is sent, and the other SearchScoop fields are ignored.
    fun removeScoop(
        scoop: SearchScoop,
    ): Completable {
        return scoopsApi.deleteScoop(
            scoopId = scoop.id,
        )
    }

    fun downloadScoopsMediaFiles(): Completable {
        // fromAction runs the block on the subscribing thread, and waitSafely blocks that thread
        // until the coordinator finishes. A new coordinator is created on every subscription.
        return Completable.fromAction {
            DownloadCoordinator(
                context,
            ).begin().waitSafely()
        }
    }

    // Returns the API's Single as it is, without mapping the combined response.
    fun downloadScoopsAndRelatedData(): Single<DownloadScoopsWithDataResponse> {
        return scoopsApi
            .loadUserScoopsAndRelatedData()
    }
}
