/*
 * Lists the three kinds of data a change can belong to.
 */
package com.zaldetec.scoop.domain.changes

enum class ChangeCategory{
    TASK_AND_COMMENTS,
    MEDIA_FILES,
    GLOBAL_MEDIA_FILES
}
