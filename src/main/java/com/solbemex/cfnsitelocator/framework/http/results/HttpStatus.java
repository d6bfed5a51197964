/*
 * Holds an HTTP status code, with INVALID_STATUS (-1) meaning no status. The no-arg constructor
 * starts in that state, and hasValidStatus tests for it.
 */
package com.solbemex.cfnsitelocator.framework.http.results;

public class HttpStatus {
  public static int INVALID_STATUS = -1;
  
  private int status;
  
  /**
   * Final, so subclasses such as RequestSuccess cannot change what counts as a valid status.
   */
  public final boolean hasValidStatus() {
    return this.status != INVALID_STATUS;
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
  	this.status = INVALID_STATUS;
  }
}
