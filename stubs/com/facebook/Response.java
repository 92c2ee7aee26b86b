// Stand-in for the Facebook SDK 3 Response (sign-in service, not rebuilt here).
package com.facebook;

public class Response {

    private final FacebookRequestError error;

    Response(FacebookRequestError error) {
        this.error = error;
    }

    public Object getGraphObject() {
        return null;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
