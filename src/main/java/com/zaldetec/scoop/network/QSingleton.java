package com.zaldetec.scoop.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley request queue of the process. It is bound to the application context, so an
 * activity passed in is not kept.
 */
public class QSingleton {
    private static QSingleton instance;
    private final RequestQueue requestQueue;

    private QSingleton(Context context) {
        // as Volley.newRequestQueue builds it on current Android, without its branch for old ones
        // (which names Apache's HttpClient)
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized QSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new QSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
