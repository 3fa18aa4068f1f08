/*
 * Builds Retrofit call adapters that delegate to RxJava2's own factory and then decorate the
 * Single, Observable or Completable it produces. Each such stream resubscribes once when the
 * failure is an SSL handshake error, and any error left after that passes through the injected
 * mapper before reaching subscribers. Other adapted types from the delegate are returned
 * untouched.
 */
package com.zaldetec.scoop.infrastructure.network

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type

import javax.net.ssl.SSLHandshakeException

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxJava2ErrorHandlingCallAdapterFactory(private val errorMapper: Function<Throwable, Throwable>,
                                             scheduler: Scheduler = Schedulers.io()) : CallAdapter.Factory() {

    /**
     * The delegate subscribes each call on the given scheduler, which defaults to the I/O
     * scheduler.
     */
    private val original = RxJava2CallAdapterFactory.createWithScheduler(scheduler)

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null when the delegate declines tells Retrofit to ask the next factory, so
        // return types the delegate cannot handle are left to other adapters.
        val originalCallAdapter = original[returnType, annotations, retrofit] ?: return null
        @Suppress("UNCHECKED_CAST")
        return RxCallAdapterWrapper(originalCallAdapter as CallAdapter<Any, Any>, errorMapper)
    }

    private class RxCallAdapterWrapper<R>(
            private val wrapped: CallAdapter<R, Any>,
            private val errorMapper: Function<Throwable, Throwable>
    ) : CallAdapter<R, Any> {

        /**
         * The body type comes from the delegate unchanged, so Retrofit picks the same converter as
         * without the wrapper.
         */
        override fun responseType(): Type = wrapped.responseType()

        // Retries once on SSL handshake failures, then maps the error
        override fun adapt(call: Call<R>): Any {
            val result = wrapped.adapt(call)
            if (result is Single<*>) {
                // Retry sits before the error mapping, so the mapper sees only the error of the
                // final attempt; since retrying resubscribes, the HTTP call is sent a second time.
                return (result as Single<Any>)
                        .retry(1) { error: Throwable -> error is SSLHandshakeException }
                        .onErrorResumeNext { throwable -> Single.error(errorMapper.apply(throwable)) }
            }
            if (result is Observable<*>) {
                return (result as Observable<Any>)
                        .retry(1) { error: Throwable -> error is SSLHandshakeException }
                        .onErrorResumeNext(Function { throwable -> Observable.error(errorMapper.apply(throwable)) })
            }
            return if (result is Completable) {
                result
                        .retry(1) { error: Throwable -> error is SSLHandshakeException }
                        .onErrorResumeNext(Function { throwable -> Completable.error(errorMapper.apply(throwable)) })
            } else result
        }
    }

}
