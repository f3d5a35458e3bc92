package com.veldator.dazhu.entity;

/**
 * The server's envelope around every answer: a code (200 on success), a message and the data.
 */
public class BaseEntity<T> {
    public static final int SUCCESS_CODE = 200;
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
