/*
 * Holds two id lists: ids of deleted records and ids of the rest.
 */
package com.zaldetec.scoop.persistors

data class PersistorExtractResult(val deletedIdList: List<String>,
                                  val nonDeletedIdList: List<String>)
