/*
 * Bundles change events sorted into separate string-keyed maps, plus one map of string lists, as a
 * single value.
 */
package com.zaldetec.scoop.sync

import com.zaldetec.scoop.models.ChangeEvent

/**
 * scoopChangeMap nests three string-keyed levels above each event list, while entityMap holds
 * plain strings rather than events.
 */
data class ChangeEventsCategories
    (val filterChangeMap: Map<String, List<ChangeEvent>>,
     val generalTasksChangeMap: Map<String, List<ChangeEvent>>,
     val scoopChangeMap: Map<String, Map<String, Map<String, List<ChangeEvent>>>>,
     val entityMap: Map<String, List<String>>,
     val notificationChangeMap: Map<String, List<ChangeEvent>>,
     val instructionViewingChangeMap: Map<String, List<ChangeEvent>>)
