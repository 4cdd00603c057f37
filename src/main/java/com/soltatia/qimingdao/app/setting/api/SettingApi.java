/*
 * Builds the request parameters and endpoint URLs for the settings module. Both URLs come from the
 * inherited buildApiUrl with "core" and "System" as the first two segments.
 */
package com.soltatia.qimingdao.app.setting.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Name: SettingApi <br />
 * Description: 功能设置模块接口
 */
public class SettingApi extends ApiUrls {

  public static Map buildFeedbackParams(String content) {
    // The content is stored as given, including empty text.
    Map params = new HashMap();
    params.put("content", content);//反馈内容
    return params;
  }

  /**
   * 意见反馈地址
   * 
   * @return 链接
   */
  public static String getDomain() {
    return buildApiUrl("core", "System", "feedback");
  }

  /**
   * 获取版本更新信息，接口地址
   * 
   * @return url地址
   */
  public static String getEntryPath() {
    return buildApiUrl("core", "System", "get_version_num");
  }

}
