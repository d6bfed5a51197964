/*
 * A completed HTTP response: the status comes from HttpStatus, the reason phrase is in text and
 * the body is in responseContent.
 */
package com.solbemex.cfnsitelocator.framework.http.results;

public class RequestSuccess extends HttpStatus {
  /**
   * Null when the response had no entity, and "" when the entity was empty.
   */
  private String responseContent;
  /**
   * HttpRequestExecutionProcessor fills this with the status line's reason phrase.
   */
  private String text;

  public String getResponseContent() {
    return responseContent;
  }

  public void setResponseContent(String responseContent) {
    this.responseContent = responseContent;
  }
  
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public RequestSuccess(int httpStatus, String text, String responseContent) {
    super(httpStatus);
    this.responseContent = responseContent;
    this.text = text;
  }
}
