package com.quaritra.tvsepay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import stubserver.StubServer;

public class BuildSmokeTest {
    @Test
    public void serverStarts() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            assertTrue(server.baseUrl().startsWith("http://127.0.0.1:"));
        } finally {
            server.stop();
        }
    }
}
