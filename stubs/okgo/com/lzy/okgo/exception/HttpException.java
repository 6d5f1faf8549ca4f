// Stand-in for OkGo's HttpException (com.lzy.okgo.exception): the failure for a non-2xx HTTP reply.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
