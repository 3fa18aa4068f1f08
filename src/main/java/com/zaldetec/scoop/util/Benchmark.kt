/*
 * Keeps start and end timestamps for a whole run and for each of its phases: auth, data, groups,
 * global fields, global values, media, apps, scoops and files. The values are process-wide and set
 * from outside by the code that runs each phase. printDurations divides each difference by 1000
 * before formatting it as seconds, so the values are expected in milliseconds. Every field starts
 * at 0 and is never reset here, so a pair that was never set prints 00:00.
 */
package com.zaldetec.scoop.util

import android.text.format.DateUtils

import timber.log.Timber

object Benchmark {
    //Process
    var startTime: Long = 0
        set(value) {
            // Only startTime logs when it is assigned; setting any other field is silent.
            field = value
            Timber.d("Process Started")
        }
    var endTime: Long = 0

    //Auth process
    var authProcesStart: Long = 0
    var authProcesEnd: Long = 0

    var dataDownloadStart: Long = 0
    var dataDownloadEnd: Long = 0

    var groupsDownloadStart: Long = 0
    var groupsDownloadEnd: Long = 0

    var globalFieldsDownloadStart: Long = 0
    var globalFieldsDownloadEnd: Long = 0

    var globalValuesDownloadStart: Long = 0
    var globalValuesDownloadEnd: Long = 0

    var globalMediaFilesDownloadStart: Long = 0
    var globalMediaFilesDownloadEnd: Long = 0

    var appsDownloadStart: Long = 0
    var appsDownloadEnd: Long = 0

    var scoopsDownloadStart: Long = 0
    var scoopsDownloadEnd: Long = 0

    var filesDownloadStart: Long = 0
    var filesDownloadEnd: Long = 0

    /**
     * Reads the values without changing them, so calling it again prints the same durations until
     * the fields are reassigned.
     */
    fun printDurations() {
        Timber.d("-----------------------")
        // Integer division truncates to whole seconds. For example, 125000 ms becomes 125 s, which
        // formatElapsedTime shows as 02:05, and 1999 ms shows as 00:01.
        Timber.d("Process duration:${DateUtils.formatElapsedTime((endTime - startTime) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Auth duration:${DateUtils.formatElapsedTime((authProcesEnd - authProcesStart) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Data download duration:${DateUtils.formatElapsedTime((dataDownloadEnd - dataDownloadStart) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Groups duration:${DateUtils.formatElapsedTime((groupsDownloadEnd - groupsDownloadStart) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Global fields duration:${DateUtils.formatElapsedTime((globalFieldsDownloadEnd - globalFieldsDownloadStart) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Global values duration:${DateUtils.formatElapsedTime((globalValuesDownloadEnd - globalValuesDownloadStart) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Global media duration:${DateUtils.formatElapsedTime((globalMediaFilesDownloadEnd - globalMediaFilesDownloadStart) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Apps download duration:${DateUtils.formatElapsedTime((appsDownloadEnd - appsDownloadStart) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Scoops download duration:${DateUtils.formatElapsedTime((scoopsDownloadEnd - scoopsDownloadStart) / 1000)}")
        Timber.d("-----------------------")
        Timber.d("Files download duration:${DateUtils.formatElapsedTime((filesDownloadEnd - filesDownloadStart) / 1000)}")
        Timber.d("-----------------------")
    }
}
