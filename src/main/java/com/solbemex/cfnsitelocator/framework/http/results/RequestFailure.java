/*
 * Immutable pair of a failure message and an AppErrorCodes value, built by
 * HttpRequestExecutionProcessor from a caught exception.
 */
package com.solbemex.cfnsitelocator.framework.http.results;

public class RequestFailure
{
  /**
   * Taken from the exception's getMessage, so it may be null.
   */
  private String description;
  private int errorCode;

  public String getDescription() {
    return description;
  }

  public int getErrorCode() {
    return errorCode;
  }
  
  public RequestFailure(String description, int errorCode) {
    this.description = description;
    this.errorCode = errorCode;
  }
}
