/*
 * Turns Firebase's asynchronous instance ID lookup into a Single that emits the token or the
 * lookup's error. It fails with a timeout if neither arrives within two minutes.
 */
package com.zaldetec.scoop.infrastructure.authorization

import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class FirebasePushTokenProvider : PushTokenProvider {

  override fun provideDevicePushToken(): Single<String> {
    // tryOnError does not pass the failure on once the Single has been disposed, for example after
    // the timeout.
    return FirebaseInstanceId.getInstance().let { instance ->
      Single.create<String> { emitter ->
        instance.instanceId
            .addOnSuccessListener { emitter.onSuccess(it.token) }
            .addOnFailureListener { emitter.tryOnError(it) }
      }.timeout(2, TimeUnit.MINUTES)
    }
  }
}
