package com.solbemex.cfnsitelocator.framework.http.results;

/**
 * A status of -1 marks a missing status.
 */
public class HttpStatus {
  public static int INVALID_STATUS = -1;
  
  private int status;
  
  /**
   * This compares with the literal -1, not INVALID_STATUS.
   */
  public final boolean hasValidStatus() {
    return this.status != -1;
  }
  
  public int getStatus() {
    return this.status;
  }

  protected void setStatus(int status) {
    this.status = status;
  }

  public HttpStatus(int status) {
    this.status = status;
  }
  
  public HttpStatus() {
  	this.status = -1;
  }
}
