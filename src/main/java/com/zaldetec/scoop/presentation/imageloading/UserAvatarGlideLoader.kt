/*
 * Glide model loader that streams a user avatar's image. Only avatars with a local photo are
 * loaded, by passing their localFile to the ScoopFile loader taken from the registry.
 */
package com.zaldetec.scoop.presentation.imageloading

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.zaldetec.scoop.domain.media.models.ScoopFile
import com.zaldetec.scoop.domain.users.LocalPhotoAvatar
import com.zaldetec.scoop.domain.users.UserAvatar
import java.io.InputStream

class UserAvatarGlideLoader(
    private val scoopFileLoader: ModelLoader<ScoopFile, InputStream>
) : ModelLoader<UserAvatar, InputStream> {
    class Factory : ModelLoaderFactory<UserAvatar, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<UserAvatar, InputStream> =
            UserAvatarGlideLoader(
                multiFactory.build(ScoopFile::class.java, InputStream::class.java)
            )

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: UserAvatar,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? =
        if(model is LocalPhotoAvatar)
            /**
             * The null branch only covers direct calls, because Glide filters models through
             * handles first.
             */
            scoopFileLoader.buildLoadData(model.localFile, width, height, options)
        else null


    /**
     * Restricting to LocalPhotoAvatar lets Glide try other registered UserAvatar loaders, or fail,
     * for every other avatar.
     */
    override fun handles(model: UserAvatar): Boolean = model is LocalPhotoAvatar
}
