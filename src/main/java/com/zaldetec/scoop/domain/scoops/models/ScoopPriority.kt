/*
 * Scoop priority levels; the declaration order MINOR, NORMAL, MAJOR, CRITICAL fixes their ordinal
 * and compareTo order.
 */
package com.zaldetec.scoop.domain.scoops.models

enum class ScoopPriority {
    MINOR,
    NORMAL,
    MAJOR,
    CRITICAL
}
