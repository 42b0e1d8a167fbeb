/*
 * Receives handler results; the HTTP status code arrives as the first extra argument.
 */
package com.briratec.bmjh.util;

public interface ResultCallback<T> {

    void onSuccess(T object, Object... objects);

    void onFailure(T object, Object... objects);
}
