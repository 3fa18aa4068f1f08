package com.zaldetec.scoop;

import com.zaldetec.scoop.stubserver.StubServer;

import java.io.IOException;

/**
 * The one stub server of the test JVM: APIConnection.BASE_ADDRESS reads System property
 * scoop.server once, so every test class that talks to the server shares the first one started
 * (TestScoopApp starts it with the first application).
 */
public final class SharedStubServer {

    private static StubServer server;

    private SharedStubServer() {
    }

    /** The running server, back at its seed. */
    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            start();
        } else {
            server.reset();
        }
        return server;
    }

    /** Starts the server if it is not running and points the app at it (System property scoop.server). */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = new StubServer();
        System.setProperty("scoop.server", server.start());
    }
}
