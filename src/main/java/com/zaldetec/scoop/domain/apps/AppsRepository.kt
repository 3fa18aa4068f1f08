package com.zaldetec.scoop.domain.apps

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import io.reactivex.Single

/**
 * The returned download operations are left for the caller to execute.
 */
interface AppsRepository {

    /**
     * Gets user apps related data.
     *
     * @return File download operations to execute
     */
    fun downloadUserAppsRelatedData(): Single<List<FileDownloadOperation>>

}
