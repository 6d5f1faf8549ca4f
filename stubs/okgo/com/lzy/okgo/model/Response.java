// Stand-in for OkGo's result wrapper Response<T> (com.lzy.okgo.model): only the members this app calls.
package com.lzy.okgo.model;

/** Outcome of one callback-style request: the converted body, or the failure that ended it. */
public final class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
