/*
 * Turns a user response into the local User model, leaving the first argument null.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.response.UserResponse
import com.zaldetec.scoop.models.User
import com.zaldetec.scoop.util.DataUtil

import javax.inject.Inject

class UserResponseToEntityMapper @Inject constructor() {

    /**
     * A null or empty thumbnail URL becomes null. Otherwise the value is "thumb." plus the
     * extension DataUtil returns, passing png. This differs from the company mapper, which also
     * converts an empty URL.
     */
    fun mapResponse(userResponse: UserResponse): User {
        return User(
            null,
            userResponse.id,
            userResponse.email,
            userResponse.firstName,
            userResponse.lastName,
            userResponse.phoneNumber,
            if (userResponse.avatarThumbUrl.isNullOrEmpty()) null else "thumb." +
                    DataUtil.fileExtensionFromUrl(userResponse.avatarThumbUrl, "png"),
        )
    }
}
