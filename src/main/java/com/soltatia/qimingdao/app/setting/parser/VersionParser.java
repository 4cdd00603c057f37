/*
 * Turns one JSON object into a one-element list of VersionInfo. optString falls back to "0" for a
 * missing key and gives the text form of numeric values, so neither field ends up null.
 */
package com.soltatia.qimingdao.app.setting.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.setting.model.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VersionParser extends JsonParser {

  @Override
  public List parseObject(JSONObject data) {

    List<VersionInfo> items = new ArrayList<VersionInfo>();
    VersionInfo info = new VersionInfo();
    info.setVersion(data.optString("version_number", "0"));
    info.setF7Version(data.optString("F7_version_number", "0"));
    items.add(info);
    return items;
  }
}
