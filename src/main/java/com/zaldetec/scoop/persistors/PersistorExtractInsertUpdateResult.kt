/*
 * Holds a sync batch split into records to update and to insert.
 */
package com.zaldetec.scoop.persistors

import org.json.JSONArray

data class PersistorExtractInsertUpdateResult(val updateObjects: JSONArray, val insertObjects: JSONArray)
