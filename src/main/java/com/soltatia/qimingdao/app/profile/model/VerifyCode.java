/*
 * Carries the mobile and message code strings that VerifyCodeParser reads from a response. The
 * fields are public and also have accessors.
 */
package com.soltatia.qimingdao.app.profile.model;

import com.soltatia.qimingdao.app.base.model.Marker;

/**
 *获取验证码返回的实体类
 */

public class VerifyCode  extends Marker{

    /** 手机*/
    public String mobile;


    /** 验证码 */
    public String msgCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

}
