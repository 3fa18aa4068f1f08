package com.zaldetec.scoop.domain.form

import com.zaldetec.scoop.models.User

/** Model to display text & save reference to User */
data class UserOption(val user: User) : FormOption {
    override fun getOptionUuid(): String = user.uuid
    /**
     * A user without an id shows only the first name. Otherwise "A" and "B" give "A B".
     */
    override fun getOptionName(): String = if (user.id == null) user.firstName else user.firstName + " " + user.lastName
}
