/*
 * Wraps each data-source choice, user or string in its own option type, keeping the input order
 * and size; an empty input gives an empty list.
 */
package com.zaldetec.scoop.presentation.form

import com.zaldetec.scoop.domain.form.FieldOption
import com.zaldetec.scoop.domain.form.StringOption
import com.zaldetec.scoop.domain.form.UserOption
import com.zaldetec.scoop.models.DataSourceChoiceEntity
import com.zaldetec.scoop.models.User

fun mapToFieldOption(items: List<DataSourceChoiceEntity>) : List<FieldOption> {
    return items.map { FieldOption(it) }
}

fun mapToUserOption(items: List<User>): List<UserOption> {
    return items.map { UserOption(it) }
}

fun mapToStringOption(items: Array<String>): List<StringOption> {
    return items.map { StringOption(it) }
}
