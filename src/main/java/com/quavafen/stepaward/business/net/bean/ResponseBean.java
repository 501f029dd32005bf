package com.quavafen.stepaward.business.net.bean;

/**
 * The server's reply envelope; data holds the payload.
 */
public class ResponseBean<T> {

    public Result result;

    public T data;

    public static class Result {
        public int status;
        public String msg;
    }
}
