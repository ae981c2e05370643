/*
 * Enumerates numeric result codes, each paired with a Chinese user-facing message, read back
 * through code() and getErrorMsg(). The field defaults are always overwritten, because every
 * constant passes both values to the constructor.
 */
package com.lanrifen.mvp.model.status;

/**
 * 描述：错误码
 * <p/>
 */

public enum ResultCode {
    SUCCESS(200, "成功"),
    NOT_LOGIN(401, "未登录"),
    LOGIN_INVALID(1000, "登录失效"),
    USER_CERTIFY_EMPTY(2010028, "请正确填写身份信息"),
    //个人信息完成度不够
    USER_INFO_NOT_COMPLETE(2010029, "个人信息不完善"),
    //身份认证审核失败
    USER_AUDIT_FAIL(2040001, "身份认证审核失败"),
    //身份认证审核中
    USER_AUDITING(2040002, "身份认证审核中"),

    ;


    private int code = 200;

    private String errorMsg = "";

    ResultCode(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int code() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }


}
