/*
 * Holds, for one field in a scoop, how many comments, tasks and media are linked to it, whether
 * each kind may be viewed or created, and whether geolocation is required.
 */
package com.zaldetec.scoop.domain.scoopfields

data class ScoopFieldRelatedData(val scoopFieldId: String,
                                 val scoopId: String,
                                 val relatedComments: Int,
                                 val relatedTasks: Int,
                                 val relatedMedia: Int,
                                 val canViewComment: Boolean,
                                 val canViewTasks: Boolean,
                                 val canViewMedia: Boolean,
                                 val canCreateComment: Boolean,
                                 val canCreateTasks: Boolean,
                                 val canCreateMedia: Boolean,
                                 val requiresGeolocation: Boolean) {
    /**
     * Recomputed on every read as the sum of the three counters; for example 2 comments, 1 task
     * and 0 media give 3.
     */
    val count get() = relatedComments + relatedTasks + relatedMedia
}
