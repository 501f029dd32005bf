package com.quavafen.stepaward.business.net.bean;

/**
 * The server's reply envelope; data holds the payload.
 */
public class ResponseBean<T> {

    public T data;
}
