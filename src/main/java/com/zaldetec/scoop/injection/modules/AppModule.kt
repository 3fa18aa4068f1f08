/*
 * Gives the Dagger graph app-wide Android services, preferences, a font, phone-number tools and
 * file locations. Every provider here derives from the application Context that context() takes
 * from ScoopApp, so the component must have ScoopApp bound. Qualifiers separate bindings that
 * share a type, such as the several File bindings. The scope annotations decide how long a value
 * lives: @Singleton builds it once per component, @Reusable lets Dagger cache it without promising
 * one instance, and an unscoped provider runs again on every injection.
 */
package com.zaldetec.scoop.injection.modules

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager

import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.infrastructure.authorization.FirebasePushTokenProvider
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider
import com.zaldetec.scoop.injection.qualifiers.CommentsBaseDirectory
import com.zaldetec.scoop.injection.qualifiers.FileNamingDateFormatter
import com.zaldetec.scoop.injection.qualifiers.GlobalFilesDirectory
import com.zaldetec.scoop.injection.qualifiers.ScoopIconSetFont
import com.zaldetec.scoop.injection.qualifiers.ScoopsFileDirectory
import com.zaldetec.scoop.injection.qualifiers.TasksFileDirectory
import com.zaldetec.scoop.injection.qualifiers.TemporaryFilesDir
import com.zaldetec.scoop.presentation.imageloading.GlideApp
import com.zaldetec.scoop.util.PhoneNumberFinder

import dagger.Module
import dagger.Provides
import dagger.Reusable

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.io.File

import javax.inject.Singleton

import org.threeten.bp.format.DateTimeFormatter

@Module
class AppModule {
    /**
     * Returns the application context, which lives as long as the process, so objects that keep it
     * are not tied to any screen's lifetime.
     */
    @Provides
    fun context(app: ScoopApp): Context {
        return app.applicationContext
    }

    @Provides
    fun notificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    @Reusable
    @ScoopIconSetFont
    fun scoopIconSetFont(context: Context): Typeface =
        Typeface.createFromAsset(context.assets, "scoop-icon-set.ttf")

    @Provides
    @Singleton
    fun phoneNumberUtil(context: Context): PhoneNumberUtil =
        PhoneNumberUtil.createInstance(context)

    @Provides
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

    @Provides
    fun provideGlide(context: Context): RequestManager = GlideApp.with(context)

    @Provides
    @Singleton
    fun provideMainSharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(
            "com.zaldetec.scoop",
            Context.MODE_PRIVATE
        )

    @Provides
    @Singleton
    fun providePushTokenProvider(): PushTokenProvider = FirebasePushTokenProvider()

    @Provides
    @Singleton
    fun provideNotificationManagerCompat(context: Context) =
        NotificationManagerCompat.from(context)

    @Provides
    @Reusable
    fun providePhoneNumberFinder(context: Context): PhoneNumberFinder =
        PhoneNumberFinder(PhoneNumberUtil.createInstance(context))

    /**
     * Only builds a path under internal storage. The File constructor does not create the folder,
     * so code that writes here must create it first.
     */
    @Provides
    @TemporaryFilesDir
    fun temporaryMediaFilesDir(context: Context): File = File(context.filesDir, "tempFiles")

    /**
     * Formats as four-digit year, two-digit month and day, an underscore, then 24-hour hour,
     * minute and second. There are no separators, so names of this form sort by time when compared
     * as strings.
     */
    @Provides
    @FileNamingDateFormatter
    fun fileNamingDateFormatter(): DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

    /**
     * getExternalFilesDir(null) gives this app's root folder on external storage. Android deletes
     * that folder when the app is uninstalled.
     */
    @Provides
    @GlobalFilesDirectory
    fun globalFilesDir(context: Context): File =
        File(context.getExternalFilesDir(null), "group_global_fields")

    @Provides
    @ScoopsFileDirectory
    fun scoopsFilesDir(context: Context): File =
        File(context.getExternalFilesDir(null), "scoops")

    @Provides
    @TasksFileDirectory
    fun tasksFilesDir(context: Context): File =
        File(context.getExternalFilesDir(null), "scoops")

    /**
     * Also resolves to the "scoops" folder. Comment files are therefore placed under the same tree
     * as the other two bindings.
     */
    @Provides
    @CommentsBaseDirectory
    fun commentsDir(context: Context): File =
        File(context.getExternalFilesDir(null), "scoops")
}
