package com.zaldetec.scoop;

import com.zaldetec.scoop.stubserver.StubServer;

import java.io.IOException;

/**
 * The one stub server of the test JVM: APIConnection.BASE_ADDRESS reads System property
 * scoop.server once, so every test class that talks to the server shares the first one started.
 */
public final class SharedStubServer {

    private static StubServer server;

    private SharedStubServer() {
    }

    /** The running server (started on first use, back at its seed on every call). */
    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = new StubServer();
            System.setProperty("scoop.server", server.start());
        } else {
            server.reset();
        }
        return server;
    }
}
