/*
 * A list status for scoops loaded from the network, with a more-items flag, a total item count and
 * a refresh flag.
 */
package com.zaldetec.scoop.domain.scoops.models

data class ScoopListNetworkLoaded(
    override val scoopList: List<SearchScoop>,
    val hasMore: Boolean,
    val totalItems: Int,
    val isRefreshed: Boolean,
) : ScoopListStatus()
