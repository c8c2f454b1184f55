/*
 * Wraps each answer's payload as data of type T, for example BaseData<LoginData> for a login. A
 * missing status parses as 0, which is neither success nor invalid token.
 */
package com.pelsaren.qczzhsy.model;

/**
 * Envelope of every API answer. status 1 is success, -1 an invalid token; info is the text shown
 * to the user.
 */
public class BaseData<T> {

    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
