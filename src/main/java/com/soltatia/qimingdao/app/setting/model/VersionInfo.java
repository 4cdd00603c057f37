/*
 * Holds two version strings as parsed by VersionParser, each "0" when its key is absent from the
 * response.
 */
package com.soltatia.qimingdao.app.setting.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class VersionInfo extends Marker {
  String version;
  /**
   * F7版本号
   */
  String f7Version;

  public String getF7Version() {
    return f7Version;
  }

  public void setF7Version(String f7Version) {
    this.f7Version = f7Version;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

}
