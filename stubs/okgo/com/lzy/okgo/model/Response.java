// Stand-in for OkGo's result wrapper Response<T> (com.lzy.okgo.model): only the members this app calls.
package com.lzy.okgo.model;

/** Outcome of one callback-style request: the converted body, or the failure that ended it. */
public final class Response<T> {
    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
