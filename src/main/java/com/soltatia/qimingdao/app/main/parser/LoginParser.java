/*
 * Maps a token response to a single NamedItem: the access token goes in name, the uid in count and
 * expires_in in url. It uses getString and getInt, so a missing or mistyped key throws
 * JSONException instead of giving a default.
 */
package com.soltatia.qimingdao.app.main.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.NamedItem;

/**
 * 登录解析
 */
public class LoginParser extends JsonParser {

  @Override
  public List parseObject(JSONObject obj) throws JSONException {
    List list = new ArrayList();
    NamedItem item = new NamedItem();
    item.setName(obj.getString("access_token"));
    item.setCount(obj.getInt("uid"));
    item.setUrl(obj.getString("expires_in"));
    list.add(item);
    return list;
  }

}
