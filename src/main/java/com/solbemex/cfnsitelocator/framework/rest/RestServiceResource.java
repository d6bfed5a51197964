/*
 * Base class that describes a REST endpoint. Host, optional path and action are stored trimmed and
 * joined by getUrl with an http or https scheme. Each subclass builds the concrete request in
 * getHttpRequest, typically from getUrl.
 */
package com.solbemex.cfnsitelocator.framework.rest;

import org.apache.http.client.methods.HttpRequestBase;

public abstract class RestServiceResource {
  private String host;
  private String path;
  private String action;
  private boolean useSecure;

  public final void setUseSecure(boolean value) {
    this.useSecure = value;
  }

  protected boolean getUseSecure() {
    return this.useSecure;
  }

  protected final void setHost(String value) {
    this.host = value;
  }

  protected String getHost() {
    return this.host;
  }

  protected final void setPath(String value) {
    this.path = value;
  }

  protected String getPath() {
    return this.path;
  }

  protected final void setAction(String value) {
    this.action = value;
  }

  protected String getAction() {
    return this.action;
  }

  /**
   * A null part is stored as "", so the constructor never leaves a field null. For example, (true,
   * " api.host ", null, "find") stores host "api.host", path "" and action "find".
   */
  public RestServiceResource(boolean useSecure, String host, String path, String action) {
    if (host != null) {
      this.host = host.trim();
    }
    else {
      setHost("");
    }

    if (path != null) {
      this.path = path.trim();
    }
    else {
      setPath("");
    }

    if (action != null) {
      this.action = action.trim();
    }
    else {
      setAction("");
    }

    this.setUseSecure(useSecure);
  }

  protected String getUrl() {
    String retVal;

    if (this.path.length() == 0) {
      retVal = String.format("%s://%s/%s", getUseSecure() ? "https" : "http", getHost(), getAction());
    }
    else {
      retVal = String.format("%s://%s/%s/%s", getUseSecure() ? "https" : "http", getHost(), getPath(), getAction());
    }

    return retVal;
  }

  /**
   * Each subclass supplies the method and URL of the request that ServiceProxy will execute.
   */
  abstract public HttpRequestBase getHttpRequest();
}
