package com.quavafen.stepaward.business.net.bean.sign;

/**
 * Reply of the sign info request (SignNetModel.requestSignData); no field of it is read.
 */
public class SignResponseData {
}
