package com.quavafen.stepaward.business.net.bean.sign;

/**
 * Reply of the sign-dialog reward request (SignNetModel.requestSignDialogRewardData); no field of
 * it is read.
 */
public class SignDialogRewardResData {
}
