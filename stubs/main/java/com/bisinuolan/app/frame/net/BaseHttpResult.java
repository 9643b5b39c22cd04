package com.bisinuolan.app.frame.net;

/**
 * Stand-in for the maker's network framework: the envelope of every API answer,
 * {"code": 0, "msg": "...", "data": ...}; code 0 is success.
 */
public class BaseHttpResult<T> {
    public int code;
    public String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
