/*
 * Displays one gallery image on a pager page, preferring a locally stored copy and falling back to
 * the remote URL. onActivityCreated asks GalleryItemViewModel for the file named in the fragment
 * arguments and observes its viewState. Each emitted file goes to showMediaFile, which chooses
 * between local and remote display. The remote path also queues a download and, if the load fails,
 * shows a no-internet message and waits for connectivity before retrying. onDestroyView disposes
 * that wait.
 */
package com.zaldetec.scoop.presentation.gallery

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.ImageGalleryActivity
import com.zaldetec.scoop.models.MediaFileObject
import com.zaldetec.scoop.network.DownloadCoordinator
import com.zaldetec.scoop.util.FileHelper
import com.zaldetec.scoop.util.MediaHelper
import dagger.android.support.DaggerFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

/** Instances of this class are fragments representing a single
 * object in a collection.
 */
class MediaFileFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: GalleryItemViewModel

    /**
     * These keys must match the ones createMediaFileFragment writes. Without those arguments, the
     * !! throws on first access.
     */
    private val mediaFileId by lazy {
        arguments!!.getString("MediaFileFragment.mediaFileId")!!
    }
    private val isGlobal by lazy {
        arguments!!.getBoolean("MediaFileFragment.isGlobal", false)
    }
    /**
     * Holds the connectivity wait started by a failed remote load. At most one exists, because
     * each failure disposes the previous one.
     */
    private var waitForNetworkDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.viewpager_item, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(GalleryItemViewModel::class.java)

        // Loading starts before the observer is attached. LiveData keeps the last value, so a
        // result that arrives in between is not lost.
        viewModel.loadData(mediaFileId, isGlobal)

        // Tied to the view lifecycle, so updates stop once the view is destroyed; otherwise
        // requireView inside showMediaFile would throw.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { mediaFile ->
            showMediaFile(mediaFile!!)
        })
    }

    override fun onDestroyView() {
        waitForNetworkDisposable?.dispose()
        super.onDestroyView()
    }

    private fun showMediaFile(mediaFile: MediaFileObject) {
        requireView().findViewById<TextView>(R.id.no_internet_text).visibility = View.GONE
        requireView().findViewById<PhotoView>(R.id.media_image).run {
            // Tapping the image toggles the navigation bars only when the host is
            // ImageGalleryActivity. Other hosts ignore the tap.
            setOnClickListener {
                val activity = activity
                if (activity is ImageGalleryActivity) {
                    activity.toggleNavBars()
                }
            }
        }

        val context = requireContext()
        val uri = Uri.parse(
            FileHelper.fullPathForFileStore(
                context = context,
                fileStore = mediaFile.fileStore,
                fileType = MediaHelper.mediaFileType(mediaFile.mediaType)
            )
        )
        val uriPath = uri.path!!

        // A missing local file means no downloaded copy exists yet, so the remote URL is shown and
        // a download is queued.
        if (!File(uriPath).exists()) {
            showRemoteImageAndDownloadInBackground(mediaFile)
        } else {
            Glide.with(this)
                .load(File(uriPath))
                .into(requireView().findViewById<ImageView>(R.id.media_image))
        }
    }

    private fun showRemoteImageAndDownloadInBackground(mediaFile: MediaFileObject) {
        requireView().findViewById<TextView>(R.id.no_internet_text).visibility = View.GONE

        DownloadCoordinator.addDownloadOperation(
            mediaFile.fileStore,
            MediaHelper.mediaFileType(mediaFile.mediaType),
            mediaFile.remoteDownloadUrl
        )
        DownloadCoordinator(context).begin()

        Glide.with(this)
            .load(mediaFile.remoteDownloadUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    requireView().findViewById<TextView>(R.id.no_internet_text).visibility = View.VISIBLE

                    // Drops any earlier wait so that repeated failures do not stack up retries.
                    waitForNetworkDisposable?.dispose()
                    // Retry the remote load once connectivity is back
                    waitForNetworkDisposable = ReactiveNetwork.observeInternetConnectivity()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .skipWhile { connectedToInternet ->
                            connectedToInternet
                        }
                        .takeUntil { connectedToInternet ->
                            connectedToInternet
                        }
                        .filter { connectedToInternet ->
                            connectedToInternet
                        }
                        .subscribe {
                            // This runs only once, at the first true after a false. For emissions
                            // true, true, false, true: skipWhile drops the two leading trues,
                            // filter drops the false, and takeUntil ends the stream after passing
                            // the last true.
                            showRemoteImageAndDownloadInBackground(mediaFile)
                        }

                    // Returning false lets Glide carry on with its default failure handling for
                    // the target.
                    return false
                }
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide put the image into the view as usual.
                    return false
                }
            })
            .into(requireView().findViewById<ImageView>(R.id.media_image))
    }
}
