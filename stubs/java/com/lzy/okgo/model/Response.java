// Stands in for OkGo's Response: the converted body and the status message.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final String message;

    public Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }
}
