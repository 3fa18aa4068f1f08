package com.zaldetec.scoop.domain.users

/**
 * What a user's avatar is shown from. Glide loads it through UserAvatarGlideLoader.
 */
sealed class UserAvatar
