/*
 * A list status that carries scoops only, without the paging or refresh data of the network-loaded
 * status.
 */
package com.zaldetec.scoop.domain.scoops.models

data class ScoopListLocal(
    override val scoopList: List<SearchScoop>,
) : ScoopListStatus()
