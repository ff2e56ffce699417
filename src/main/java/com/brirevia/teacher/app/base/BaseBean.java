package com.brirevia.teacher.app.base;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer: a status code ("code", 200 is success), a message and the data.
 */
public class BaseBean<T> {
    public static final int SUCCESS = 200;

    @SerializedName("code")
    private int status;
    @SerializedName(value = "msg", alternate = "message")
    private String message;
    private T data;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
