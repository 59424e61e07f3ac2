/*
 * Checks the network client end to end. ApiClient.baseUrl() takes its value from a system property
 * and adds a trailing slash, or falls back to DEFAULT_BASE_URL when the property is cleared. Calls
 * through an ApiService made by the shared ApiClient instance return the answer when its result is
 * 0. A non-zero result instead throws an ApiException carrying that code and the server's message.
 */
package com.midanor.publictransport.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torratix.dtcommon.bean.AppGlobalConfigInfo;
import com.torratix.dtcommon.net.retrofit.ApiException;

import org.junit.Test;

import app.api2.ApiService;
import app.net.ApiClient;
import testsupport.AppTest;

/**
 * The network client reaches the server its setting names, and the result envelope decides
 * between an answer and an ApiException.
 */
public class ApiClientTest extends AppTest {

    @Test
    public void baseUrlComesFromTheSetting() {
        // AppTest has already pointed the property at the test server, so the client's base URL
        // matches it before anything changes.
        assertEquals(server().baseUrl(), ApiClient.baseUrl());
        String saved = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        try {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:9");
            assertEquals("a trailing slash is added", "http://127.0.0.1:9/", ApiClient.baseUrl());
            System.clearProperty(ApiClient.BASE_URL_PROPERTY);
            // With the property cleared, baseUrl() falls back to the built-in default.
            assertEquals(ApiClient.DEFAULT_BASE_URL, ApiClient.baseUrl());
        } finally {
            // Puts the server setting back even when an assertion fails, so later tests still
            // reach the test server.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, saved);
        }
    }

    @Test
    public void answersWithResultZeroReachTheCaller() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        // blockingFirst waits on the test thread for the first emission and rethrows the stream's
        // error, which is how ApiException reaches the catch below.
        AppGlobalConfigInfo config = api.getGlobalConfig().blockingFirst();
        assertEquals(0, config.getResult());
        assertTrue(config.getItems().size() > 0);
        assertEquals("3.5.13", api.checkNewVersion("3.4.0").blockingFirst().getItem().getVersion());
    }

    @Test
    public void aNonZeroResultBecomesAnApiException() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        try {
            // An empty parameter map carries no device id, so the server answers with result -1
            // and its message.
            api.addAppIdent(new java.util.HashMap<>()).blockingFirst();
            fail("the server refuses an install without device id");
        } catch (ApiException e) {
            assertEquals(-1, e.getResultCode());
            assertEquals("设备id为空!", e.getMessage());
        }
    }
}
