/*
 * Builds the HTTP stack for the authorization API in a chain. The @AuthApi interceptors feed an
 * @AuthApi OkHttpClient, that client backs an @AuthApi Retrofit, Retrofit creates
 * AuthorizationApi, and AuthorizationApi is passed to ReactiveAuthService. The @AuthApi qualifier
 * keeps these bindings apart from other interceptors, clients and Retrofit instances of the same
 * types. The base URL, call adapter factory and converter factory are unqualified and come from
 * elsewhere in the graph. Because this is a Kotlin object, Dagger can call its providers without
 * creating a module instance.
 */
package com.zaldetec.scoop.injection.modules

import androidx.work.WorkManager

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.zaldetec.scoop.domain.authorization.AuthService
import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore
import com.zaldetec.scoop.infrastructure.authorization.AuthorizationApi
import com.zaldetec.scoop.infrastructure.authorization.ReactiveAuthService
import com.zaldetec.scoop.infrastructure.network.interceptors.CompanyIdHeaderInterceptor
import com.zaldetec.scoop.infrastructure.network.interceptors.VersionInfoInterceptor
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore
import com.zaldetec.scoop.injection.qualifiers.AuthApi

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoSet

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object AuthModule {
    @AuthApi
    @Provides
    @IntoSet
    fun versionInterceptor(): Interceptor =
        VersionInfoInterceptor()

    @AuthApi
    @Provides
    @IntoSet
    fun companyIdInterceptor(): Interceptor =
        CompanyIdHeaderInterceptor()

    /**
     * With level NONE, this interceptor passes requests through and writes no log output.
     */
    @AuthApi
    @Provides
    @IntoSet
    fun loggingInterceptor(): Interceptor =
        HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.NONE }

    @AuthApi
    @Provides
    @Singleton
    fun httpClient(
        @AuthApi interceptors: Set<@JvmSuppressWildcards Interceptor>,
        flipperOkhttpInterceptor: FlipperOkhttpInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .apply {
            // Interceptors are added in the order the set iterates. OkHttp runs application
            // interceptors in the order they were added, so this order decides which interceptor
            // sees each request first.
            interceptors.forEach(this::addInterceptor)
        }
        .build()

    /**
     * Retrofit.Builder rejects a base URL whose path does not end in "/". The injected HttpUrl
     * must follow that rule, or build() throws here.
     */
    @AuthApi
    @Provides
    @Singleton
    fun retrofit(
        baseUrl: HttpUrl,
        @AuthApi okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): Retrofit = Retrofit.Builder()
        .addCallAdapterFactory(callAdapterFactory)
        .addConverterFactory(converterFactory)
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()

    @Provides
    @Reusable
    fun provideAuthApi(@AuthApi retrofit: Retrofit): AuthorizationApi =
        retrofit.create(AuthorizationApi::class.java)

    /**
     * Lazy<WorkManager> postpones WorkManager.getInstance until ReactiveAuthService calls get().
     * Building the auth service therefore does not touch WorkManager.
     */
    @Provides
    @Singleton
    fun provideAuthService(
        workManager: Lazy<WorkManager>,
        authApi: AuthorizationApi,
        userStore: SharedPrefsAuthUserStore,
        userInfoStore: SharedPrefsUserInfoStore
    ): AuthService =
        ReactiveAuthService(workManager, authApi, userStore, userInfoStore)
}
