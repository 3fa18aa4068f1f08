/*
 * Pager adapter that turns each media file into its own MediaFileFragment, one page per list
 * entry, in list order. FragmentStatePagerAdapter saves and destroys pages that are off screen,
 * then calls getItem to rebuild them.
 */
package com.zaldetec.scoop.presentation.gallery

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zaldetec.scoop.models.MediaFileObject

class MediaFilesFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private var mediaFiles: List<MediaFileObject>
) :
    FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return createMediaFileFragment(mediaFiles[position])
    }

    override fun getCount(): Int {
        return mediaFiles.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

}
