package com.zaldetec.scoop;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * A stand-in for Google Play services' instance id service and the Firebase servers behind it,
 * which hand out the push token on a device and are not here: an instance id of its own per
 * process, and a push token made from it. Registered for every Robolectric run in
 * robolectric.properties (tests and the start command).
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    private static final String INSTANCE_ID = UUID.randomUUID().toString();

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return INSTANCE_ID;
            }

            @Override
            public String getToken() {
                return "push-token-" + INSTANCE_ID;
            }
        });
    }
}
