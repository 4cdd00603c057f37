/*
 * Always returns a one-element list holding a VerifyCode built from the mobile and msgcode keys of
 * the given object.
 */
package com.soltatia.qimingdao.app.profile.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.profile.model.VerifyCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 获取验证码的解析类
 *
 */
public class VerifyCodeParser  extends JsonParser {

    @Override
    public List parseObject(JSONObject jsonObject) {
        List objs = new ArrayList();
        VerifyCode verifyCode = new VerifyCode();

        // A missing key yields the string "0" instead of throwing, so a missing value and a
        // literal "0" look the same.
        verifyCode.setMobile(jsonObject.optString("mobile","0"));
        verifyCode.setMsgCode(jsonObject.optString("msgcode","0"));

        objs.add(verifyCode);

        return objs ;
    }
}
