/*
 * Plain holder pairing a sound's display name with its URI as text; the loader stores an empty
 * string when no URI resolves.
 */
package com.soltatia.qimingdao.app.setting.model;

/**
 * Name: SoundItem <br />
 * Description: 铃声
 */
public class SoundItem {
  private String name;
  private String uri;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUri() {
    return uri;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }
}
