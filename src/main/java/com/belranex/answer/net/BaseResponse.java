package com.belranex.answer.net;

/**
 * Every server answer; code 200 is success.
 */
public final class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
