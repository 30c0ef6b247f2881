package org.elmeza.utils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * HttpCallBase - Base Class for HTTP Calls
 * 
 * This base class holds common state for HTTP operations.
 * It implements the http.HttpTask interface.
 * 
 * Features:
 * - Shared OkHttp client
 * - Response and exception storage
 * - Reference to the current call
 */
public class HttpCallBase implements http.HttpTask {
    
    /**
     * Static OkHttp client instance for HTTP operations
     */
    protected static OkHttpClient sOkHttpClient;

    /**
     * Reference to the current HTTP call
     * Volatile for visibility across threads
     */
    protected volatile Call mCall;
    
    /**
     * Storage for the HTTP response
     */
    protected Response mResponse;
    
    /**
     * Storage for any exception that occurred during HTTP operations
     */
    protected Exception mException;
}
