/*
 * Result callback for asynchronous work: onSuccess receives the data, and onFiled receives an
 * error code and message.
 */
package com.brirevia.teacher.app.base;

public interface DataCallback<T> {
    void onSuccess(T data);

    void onFiled(int code, String msg);
}
