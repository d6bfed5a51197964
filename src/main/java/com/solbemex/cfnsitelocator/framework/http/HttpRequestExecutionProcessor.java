/*
 * Runs one HTTP request on the thread that calls run and reports what happened to a result
 * handler. The constructor rejects null collaborators. run blocks in the client's execute, then
 * reads the status line and the body text and passes them on as a RequestSuccess. An exception
 * raised along the way is mapped to an application error code and passed on as a RequestFailure
 * instead. The reader over the body is closed in the finally block whether or not the request
 * succeeded.
 */
package com.solbemex.cfnsitelocator.framework.http;

import com.solbemex.cfnsitelocator.AppErrorCodes;
import com.solbemex.cfnsitelocator.framework.http.results.RequestFailure;
import com.solbemex.cfnsitelocator.framework.http.results.RequestSuccess;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * A Runnable, so ServiceProxy can hand it to a new Thread; each instance holds one request and the
 * handler that receives its outcome.
 */
public class HttpRequestExecutionProcessor implements Runnable {
  private HttpClient httpClient;
  private HttpRequestBase httpRequest;
  private HttpRequestResultHandler httpRequestResultHandler;

  public HttpRequestExecutionProcessor(HttpClient httpClient, HttpRequestBase httpRequest, HttpRequestResultHandler httpRequestResultHandler) {
    if (httpClient == null) {
      throw new NullPointerException("The 'httpClient' arg cannot be null.");
    }
    if (httpRequest == null) {
      throw new NullPointerException("The 'httpRequest' arg cannot be null.");
    }
    if (httpRequestResultHandler == null) {
      throw new NullPointerException("The 'httpRequestResultHandler' arg cannot be null.");
    }

    this.httpClient = httpClient;
    this.httpRequest = httpRequest;
    this.httpRequestResultHandler = httpRequestResultHandler;
  }

  /**
   * The catch clauses go from specific to general. SocketTimeoutException is an
   * InterruptedIOException, and each of these checked types is an IOException. If a broader clause
   * came first, the later ones would be unreachable and the code would not compile.
   */
  public void run() {
    HttpResponse httpResponse;
    BufferedReader responseReader = null;

    try {
      int status;
      String statusReasonText;
      String responseContent;

      // Blocking call
      httpResponse = httpClient.execute(this.httpRequest);

      //Get HTTP output            
      StatusLine statusLine = httpResponse.getStatusLine();
      // Status and reason phrase come straight from the status line, for example 404 and "Not
      // Found".
      status = statusLine.getStatusCode();
      statusReasonText = statusLine.getReasonPhrase();

      // No charset is given, so the body is decoded with the platform default. A response without
      // an entity, such as 204, has no reader and passes on null content.
      HttpEntity entity = httpResponse.getEntity();
      // If getContent throws, the IOException falls through to the GENERAL_IO_EXCEPTION clause.
      responseReader = entity == null ? null : new BufferedReader(
        new InputStreamReader(entity.getContent()));

      StringBuffer responseContentBuffer = new StringBuffer("");

      // readLine strips line terminators, so the lines are joined with no separator: a body of
      // "a\nb" becomes "ab". With a null reader the loop never runs.
      while (responseReader != null) {
        String line = responseReader.readLine();
        if (line == null) {
          break;
        }

        responseContentBuffer.append(line);
      }

      // A missing entity gives null, while an empty entity gives "". ServiceProxy treats null on a
      // 2xx status as success with no JSON.
      responseContent = responseReader == null ? null : responseContentBuffer.toString();
      // This call is inside the try, so a runtime exception thrown by the handler is caught below
      // and reported again as GENERAL_ERROR.
      this.httpRequestResultHandler.connectionCompleted(new RequestSuccess(status, statusReasonText, responseContent));
    }
    catch (ClientProtocolException e){
      if (this.httpRequestResultHandler != null) {
        this.httpRequestResultHandler.connectionCompletedWithErrors(new RequestFailure(e.getMessage(), AppErrorCodes.PROTOCOL_EXCEPTION));
      }
    }
    catch (SocketTimeoutException e){
      if (this.httpRequestResultHandler != null) {
        this.httpRequestResultHandler.connectionCompletedWithErrors(new RequestFailure(e.getMessage(), AppErrorCodes.TIME_OUT));
      }
    }
    catch (InterruptedIOException e) {
      if (this.httpRequestResultHandler != null) {
        this.httpRequestResultHandler.connectionCompletedWithErrors(new RequestFailure(e.getMessage(),
                AppErrorCodes.IO_INTERRUPTED));
      }
    }
    catch (SocketException e){
      if (this.httpRequestResultHandler != null) {
        this.httpRequestResultHandler.connectionCompletedWithErrors(new RequestFailure(e.getMessage(), AppErrorCodes.SOCKET_ERROR));
      }
    }
    catch (IOException e) {
      if (this.httpRequestResultHandler != null) {
        this.httpRequestResultHandler.connectionCompletedWithErrors(new RequestFailure(e.getMessage(), AppErrorCodes.GENERAL_IO_EXCEPTION));
      }
    }
    catch (Exception e) {
      if (this.httpRequestResultHandler != null) {
        this.httpRequestResultHandler.connectionCompletedWithErrors(new RequestFailure(e.getMessage(), AppErrorCodes.GENERAL_ERROR));
      }
    }
    finally {
      // Closing happens after the handler has been called. A failure to close is ignored because
      // the outcome has already been reported.
      if (responseReader != null) {
        try {
          responseReader.close();
        }
        catch (IOException e) {}
      }
    }
  }
}
