/*
 * Tags a scoop can carry: severity levels plus due-date and newness markers.
 */
package com.zaldetec.scoop.domain.scoops.models

enum class SearchScoopLabel {
    MINOR,
    MAJOR,
    CRITICAL,
    DUE_TODAY,
    OVERDUE,
    DUE_SOON,
    NEW
}
