/*
 * Builds the app's HTTP stack for Dagger: one Moshi instance, two OkHttp clients and two Retrofit
 * instances, and the API interfaces created from them. The unqualified path runs the interceptor
 * set, then the authenticator, into the main OkHttpClient, then into the main Retrofit, which
 * creates every API here except FileDownloadApi. The @DownloadApi path pairs a client that has
 * only the logging interceptor with its own call adapter factory and Retrofit. Both Retrofit
 * instances share the same base URL, Moshi converter factory and RetrofitErrorMapper.
 */
package com.zaldetec.scoop.injection.modules

import android.content.Context

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.domain.NetworkConnectionStateService
import com.zaldetec.scoop.domain.authorization.AuthService
import com.zaldetec.scoop.infrastructure.RxNetworkConnectionStateService
import com.zaldetec.scoop.infrastructure.apps.AppsApi
import com.zaldetec.scoop.infrastructure.apps.responses.DefaultValueJsonAdapter
import com.zaldetec.scoop.infrastructure.apps.responses.RuleConditionResponse
import com.zaldetec.scoop.infrastructure.file_upload.UploadFileAPI
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadApi
import com.zaldetec.scoop.infrastructure.filters.FilterFormValueResponseJsonAdapter
import com.zaldetec.scoop.infrastructure.filters.FilterValueJsonAdapterFactory
import com.zaldetec.scoop.infrastructure.groups.GroupsApi
import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi
import com.zaldetec.scoop.infrastructure.mediafiles.MediaFilesApi
import com.zaldetec.scoop.infrastructure.network.RetrofitErrorMapper
import com.zaldetec.scoop.infrastructure.network.RxJava2ErrorHandlingCallAdapterFactory
import com.zaldetec.scoop.infrastructure.network.UserAuthenticator
import com.zaldetec.scoop.infrastructure.network.interceptors.CompanyIdHeaderInterceptor
import com.zaldetec.scoop.infrastructure.network.interceptors.DeviceInfoInterceptor
import com.zaldetec.scoop.infrastructure.network.interceptors.OAuthInterceptor
import com.zaldetec.scoop.infrastructure.network.interceptors.VersionInfoInterceptor
import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi
import com.zaldetec.scoop.infrastructure.notifications.NotificationApi
import com.zaldetec.scoop.infrastructure.reports.ReportsApi
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsApi
import com.zaldetec.scoop.infrastructure.serialization.ConditionValueJsonAdapter
import com.zaldetec.scoop.infrastructure.serialization.DefaultOnDataMismatchAdapter
import com.zaldetec.scoop.infrastructure.sync.SyncApi
import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi
import com.zaldetec.scoop.injection.qualifiers.DownloadApi
import com.zaldetec.scoop.network.APIConnection

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoSet

import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Providers with no scope annotation build a new object on each injection, so the logging
 * interceptor in the main client's set and the one in the download client are separate instances.
 */
@Suppress("TooManyFunctions")
@Module
class NetworkModule {

    @Provides
    fun baseApiUrl(): HttpUrl {
        // toHttpUrl throws IllegalArgumentException if BASE_ADDRESS is not a valid http or https
        // URL, and Retrofit later rejects a base URL whose path does not end in a slash.
        return APIConnection.BASE_ADDRESS.toHttpUrl()
    }

    /**
     * Singleton, so the interceptor built from it reports to one plugin instance.
     */
    @Provides
    @Singleton
    fun provideNetworkFlipperPlugin(): NetworkFlipperPlugin = NetworkFlipperPlugin()

    @Provides
    fun provideFlipperInterceptor(plugin: NetworkFlipperPlugin): FlipperOkhttpInterceptor {
        return FlipperOkhttpInterceptor(plugin)
    }

    @Provides
    @IntoSet
    fun oAuthInterceptor(): Interceptor = OAuthInterceptor()

    @Provides
    @IntoSet
    fun deviceInfoInterceptor(): Interceptor = DeviceInfoInterceptor()

    @Provides
    @IntoSet
    fun versionInterceptor(): Interceptor = VersionInfoInterceptor()

    @Provides
    @IntoSet
    fun companyIdInterceptor(): Interceptor = CompanyIdHeaderInterceptor()

    @Provides
    @IntoSet
    fun loggingInterceptorToSet(interceptor: HttpLoggingInterceptor): Interceptor {
        return interceptor
    }

    @Provides
    fun loggingInterceptor(): HttpLoggingInterceptor {
        // At Level.NONE the interceptor passes requests through without logging anything.
        return HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    /**
     * Lazy postpones building AuthService until it is first requested. OkHttp consults the
     * authenticator when a response carries a 401 status.
     */
    @Provides
    fun provideAuthenticator(authService: Lazy<AuthService>): Authenticator =
        UserAuthenticator(authService)

    @Provides
    @Singleton
    fun httpClient(
        interceptors: Set<Interceptor>,
        authenticator: Authenticator,
        flipperOkhttpInterceptor: FlipperOkhttpInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().run {
            // These are application interceptors, added in the order the injected set iterates
            // them.
            interceptors.forEach { addInterceptor(it) }
            authenticator(authenticator)

            // callTimeout caps the whole call, including redirects and retries. Each of the other
            // three limits applies to a single phase, so a call can hit the 10 minute call limit
            // before any single phase times out.
            callTimeout(10L, TimeUnit.MINUTES)
            connectTimeout(10L, TimeUnit.MINUTES)
            readTimeout(10L, TimeUnit.MINUTES)
            writeTimeout(10L, TimeUnit.MINUTES)

            build()
        }
    }

    @DownloadApi
    @Provides
    @Singleton
    fun downloadScheduler(): Scheduler {
        // The prefix names the pool's threads, which makes download work easy to pick out in
        // thread dumps.
        val threadFactory = RxThreadFactory("File_Download_Thread")
        // At most 14 downloads run at once; further work queues in the executor. Singleton scope
        // keeps one pool for the whole app.
        val fixedScheduler =
            Schedulers.from(Executors.newFixedThreadPool(14, threadFactory))

        return fixedScheduler
    }

    @Provides
    @DownloadApi
    fun downloadRetrofitCallAdapterFactory(
        errorMapper: Function<Throwable, Throwable>
    ): CallAdapter.Factory {
        // Built with the same error mapper as the main factory but bound under @DownloadApi, so
        // the download Retrofit gets its own instance.
        return RxJava2ErrorHandlingCallAdapterFactory(errorMapper)
    }

    @Provides
    @DownloadApi
    @Singleton
    fun downloadHttpClient(
        flipperOkhttpInterceptor: FlipperOkhttpInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // This client skips the interceptor set and the authenticator, so download requests carry
        // none of the OAuth, device, version or company headers those interceptors add, and a 401
        // response is not retried. It uses only the logging interceptor.
        return OkHttpClient.Builder().run {
            addInterceptor(httpLoggingInterceptor)
            callTimeout(10L, TimeUnit.MINUTES)
            connectTimeout(10L, TimeUnit.MINUTES)
            readTimeout(10L, TimeUnit.MINUTES)
            writeTimeout(10L, TimeUnit.MINUTES)
            build()
        }
    }

    @Provides
    @DownloadApi
    @Singleton
    fun downloadRetrofit(
        baseUrl: HttpUrl,
        @DownloadApi okHttpClient: OkHttpClient,
        @DownloadApi callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): Retrofit {
        return with(Retrofit.Builder()) {
            addCallAdapterFactory(callAdapterFactory)
            addConverterFactory(converterFactory)
            client(okHttpClient)
            baseUrl(baseUrl)
            build()
        }
    }

    @Provides
    @Reusable
    fun moshi(): Moshi {
        // Moshi tries added factories in the order they are added, and before its built-in
        // adapters, so these custom adapters take precedence for the types they claim.
        return Moshi.Builder()
            .add(DefaultValueJsonAdapter.Factory())
            .add(FilterFormValueResponseJsonAdapter.Factory())
            .add(FilterValueJsonAdapterFactory())
            .add(
                DefaultOnDataMismatchAdapter.newFactory(
                    Types.newParameterizedType(
                        List::class.java,
                        RuleConditionResponse::class.java
                    ),
                    null
                )
            )
            .add(ConditionValueJsonAdapter.Factory())
            .build()
    }

    @Provides
    fun provideMapAdapter(moshi: Moshi): JsonAdapter<Map<String, Any>> {
        // Types.subtypeOf gives the wildcard "? extends Object", which is the Java type Kotlin
        // uses for the value of Map<String, Any>. Without it, this lookup would not match adapters
        // requested for the Kotlin type.
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.subtypeOf(Any::class.java)
        )
        return moshi.adapter<Map<String, Any>>(type)
    }

    @Provides
    fun errorMapper(): Function<Throwable, Throwable> {
        // This one mapper is shared by both call adapter factories, so errors from main and
        // download calls are mapped the same way.
        return RetrofitErrorMapper()
    }

    @Provides
    fun retrofitCallAdapterFactory(
        errorMapper: Function<Throwable, Throwable>
    ): CallAdapter.Factory {
        return RxJava2ErrorHandlingCallAdapterFactory(errorMapper)
    }

    @Provides
    fun retrofitJsonConverterFactory(moshi: Moshi): Converter.Factory {
        // A Moshi converter accepts any type, so it is the only converter on either Retrofit.
        return MoshiConverterFactory.create(moshi)
    }

    @Provides
    @Singleton
    fun retrofit(
        baseUrl: HttpUrl,
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): Retrofit {
        return with(Retrofit.Builder()) {
            // Retrofit puts added call adapter factories ahead of its built-in ones, so RxJava
            // return types go through the error-mapping factory.
            addCallAdapterFactory(callAdapterFactory)
            addConverterFactory(converterFactory)
            client(okHttpClient)
            baseUrl(baseUrl)
            build()
        }
    }

    @Provides
    @Reusable
    fun scoopsSearchApi(retrofit: Retrofit): ScoopsApi {
        return retrofit.create(ScoopsApi::class.java)
    }

    @Provides
    @Reusable
    fun scoopFieldsApi(retrofit: Retrofit): ScoopFieldsApi {
        return retrofit.create(ScoopFieldsApi::class.java)
    }

    @Provides
    @Reusable
    fun networkService(context: Context): NetworkConnectionStateService {
        // This binding needs a Context from another module in the same component.
        return RxNetworkConnectionStateService(context)
    }

    @Provides
    @Reusable
    fun groupsApi(retrofit: Retrofit): GroupsApi {
        return retrofit.create(GroupsApi::class.java)
    }

    @Provides
    @Reusable
    fun userInfoApi(retrofit: Retrofit): UserInfoApi {
        return retrofit.create(UserInfoApi::class.java)
    }

    @Provides
    @Reusable
    fun mediaFilesApi(retrofit: Retrofit): MediaFilesApi {
        return retrofit.create(MediaFilesApi::class.java)
    }

    @Provides
    @Reusable
    fun appsApi(retrofit: Retrofit): AppsApi {
        return retrofit.create(AppsApi::class.java)
    }

    @Provides
    @Reusable
    fun downloadApi(@DownloadApi retrofit: Retrofit): FileDownloadApi {
        return retrofit.create(FileDownloadApi::class.java)
    }

    @Provides
    @Reusable
    fun uploadApi(retrofit: Retrofit): UploadFileAPI {
        return retrofit.create(UploadFileAPI::class.java)
    }

    @Provides
    @Reusable
    fun notificationsApi(retrofit: Retrofit): NotificationApi {
        return retrofit.create(NotificationApi::class.java)
    }

    @Provides
    @Reusable
    fun reportsApi(retrofit: Retrofit): ReportsApi {
        return retrofit.create(ReportsApi::class.java)
    }

    @Provides
    @Reusable
    fun syncApi(retrofit: Retrofit): SyncApi {
        return retrofit.create(SyncApi::class.java)
    }

    @Provides
    @Reusable
    fun legacyGenericApi(retrofit: Retrofit): LegacyGenericApi {
        return retrofit.create(LegacyGenericApi::class.java)
    }

}
