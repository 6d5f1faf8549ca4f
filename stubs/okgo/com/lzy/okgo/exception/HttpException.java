// Stand-in for OkGo's HttpException (com.lzy.okgo.exception): the failure for a non-2xx HTTP reply.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + (message == null || message.isEmpty() ? "" : " " + message));
        this.code = code;
    }

    public int code() {
        return code;
    }
}
