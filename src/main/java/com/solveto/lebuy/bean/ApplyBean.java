/*
 * Holds the code and message of the reply to saving a shop application, with no checks of its own.
 */
package com.solveto.lebuy.bean;

/**
 * Reply to saving a shop application: only the code and message are read.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class ApplyBean<T> {
    /**
     * A String, so compare it with equals.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
