/*
 * Reports which product this build is; the answer is fixed in code.
 */
package com.quavafen.stepaward.business.utils;

/**
 * 产品区分
 */
public class ProductUtils {

    /**
     * 本产品是天气，不是步步宝
     */
    public static boolean isBuBuBao() {
        return false;
    }
}
