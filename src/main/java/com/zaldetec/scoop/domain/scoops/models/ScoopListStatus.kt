/*
 * The sealed base of scoop list states; every subclass must expose its scoops as scoopList.
 */
package com.zaldetec.scoop.domain.scoops.models

sealed class ScoopListStatus {
    abstract val scoopList: List<SearchScoop>
}
