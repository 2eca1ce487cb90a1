package com.app.aspivendor.api;

/**
 * Callback for API responses
 */
public interface ApiResponse {
    /**
     * The response arrives as a plain Object with a method tag, so one handler can tell calls
     * apart and cast the response.
     */
    void getResponse(Object response, String method);
}
