/*
 * Runs a REST call without blocking the caller. invoke starts a new thread that runs the shared
 * request through HttpRequestExecutionProcessor. The inner handler turns the HTTP result into an
 * OperationSuccess or OperationFailure for the caller's handler. invoke refuses to start while the
 * synchronized in-progress flag, cleared by each completion callback, is still set. abort cancels
 * the current request and sets a volatile flag that makes the completion handlers drop their
 * callback. The same HttpRequestBase and HttpClient are reused for every invoke.
 */
package com.solbemex.cfnsitelocator.framework.rest;

import com.solbemex.cfnsitelocator.AppErrorCodes;
import com.solbemex.cfnsitelocator.exceptions.SolbeMexApplicationException;
import com.solbemex.cfnsitelocator.framework.http.HttpRequestExecutionProcessor;
import com.solbemex.cfnsitelocator.framework.http.HttpRequestResultHandler;
import com.solbemex.cfnsitelocator.framework.http.results.RequestFailure;
import com.solbemex.cfnsitelocator.framework.http.results.RequestSuccess;
import com.solbemex.cfnsitelocator.framework.rest.results.OperationFailure;
import com.solbemex.cfnsitelocator.framework.rest.results.OperationSuccess;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ServiceProxy {
  private HttpClient httpClient;
  private HttpRequestBase httpRequestBase;
  private HttpRequestResultHandler httpRequestResultHandler;
  private RESTOperationResultHandler restOperationResultHandler;
  /**
   * Read and written only through the synchronized accessors, so the caller thread and the worker
   * thread see the same value.
   */
  private boolean connectionInProgress = false;
  /**
   * Volatile because the caller thread writes it in abort and invoke, and the worker thread reads
   * it in the completion handlers.
   */
  private volatile boolean aborted = false;

  public ServiceProxy(HttpRequestBase httpRequestBase, RESTOperationResultHandler restOperationResultHandler) {
    if (httpRequestBase == null) {
      throw new NullPointerException("The 'httpRequestBase' arg cannot be null.");
    }

    if (restOperationResultHandler == null) {
      throw new NullPointerException("The 'restOperationResultHandler' arg cannot be null.");
    }

    this.restOperationResultHandler = restOperationResultHandler;
    this.httpRequestBase = httpRequestBase;
    this.httpRequestResultHandler = new ServiceProxy.HttpRequestResponseHandler();
    // One client per proxy, shared by every request this proxy starts.
    this.httpClient = new DefaultHttpClient();
  }

  protected synchronized boolean isConnectionInProgress() {
    return this.connectionInProgress;
  }

  protected synchronized void setConnectionInProgress(boolean value) {
    this.connectionInProgress = value;
  }

  /**
   * The aborted request's callback is dropped, because the completion handlers check the flag. The
   * in-progress flag is cleared when that request ends, so the next invoke can't overlap it.
   */
  public synchronized void abort() {
    // With no request running, abort does nothing, so it cannot suppress the results of a later
    // invoke.
    if (isConnectionInProgress()) {
      this.aborted = true;
      // Aborting makes the blocked execute on the worker thread end with an exception. The
      // processor reports this as a failure, and the handler drops it because aborted is set.
      this.httpRequestBase.abort();
    }
  }

  /**
   * Fails with OPERATION_IN_PROGRESS while an earlier invoke has not yet cleared the in-progress
   * flag.
   */
  public void invoke() throws SolbeMexApplicationException {
    if (isConnectionInProgress()) {
      throw new SolbeMexApplicationException(AppErrorCodes.OPERATION_IN_PROGRESS);
    }

    setConnectionInProgress(true);
    // Clears any earlier abort so that this request's results are delivered.
    this.aborted = false;
    // The request object is reused, and reset clears a previous abort so the request can be
    // executed again.
    this.httpRequestBase.reset();
    HttpRequestExecutionProcessor httpRequestExecutionProcessor = new HttpRequestExecutionProcessor(this.httpClient, this.httpRequestBase, this.httpRequestResultHandler);
    // A new thread for each invoke, so the result callbacks run on that thread and not on the
    // caller's.
    Thread httpRequestExecutionManager = new Thread(httpRequestExecutionProcessor);
    httpRequestExecutionManager.start();
  }

  private class HttpRequestResponseHandler implements HttpRequestResultHandler {

    public void connectionCompleted(RequestSuccess result) {
      // A null reason phrase becomes "", so the operation results always get a non-null status
      // text.
      String httpStatusText = result.getText() != null ? result.getText() : "";
      OperationFailure opResult;
      OperationSuccess opResultSuccess;
      String responseContent;

      // With status -1, or after an abort, no callback is made, and only the flag is cleared.
      if (result.hasValidStatus() && !ServiceProxy.this.aborted) {
          int httpStatus = result.getStatus();
        // Only 2xx responses are parsed. For example, 204 with no entity becomes success with null
        // JSON, and 200 with "[1,2]" fails because the value is a JSONArray.
        if (httpStatus >= 200 && httpStatus < 300) {
          responseContent = result.getResponseContent();
          try {
            if (responseContent != null) {
              JSONTokener jsonTokener = new JSONTokener(responseContent);
              // nextValue reads just the first JSON value, which may be an object, array, string,
              // number or literal.
              Object genericJSONObject = jsonTokener.nextValue();

              if (genericJSONObject instanceof JSONObject) {
                opResultSuccess = new OperationSuccess(httpStatus, (JSONObject)genericJSONObject, httpStatusText);
                ServiceProxy.this.restOperationResultHandler.operationCompleted(opResultSuccess);
              }
              else {
                opResult = new OperationFailure(httpStatus, httpStatusText, String.format("Failure to convert response to JSON.  Response content: [%s]", result.getResponseContent()));
                ServiceProxy.this.restOperationResultHandler.operationCompletedWithErrors(opResult);
              }
            }
            else {
              opResultSuccess = new OperationSuccess(httpStatus, null, httpStatusText);
              ServiceProxy.this.restOperationResultHandler.operationCompleted(opResultSuccess);
            }
          }
          catch (JSONException e) {
            opResult = new OperationFailure(httpStatus, httpStatusText, String.format("JSON Exception received: [%s].  Response content: [%s]", e.getMessage(), result.getResponseContent()));
            // Parse errors are marked with JSON_FORMATTING_ERROR so they can be told apart from HTTP
            // failures.
            opResult.setErrorStatus(AppErrorCodes.JSON_FORMATTING_ERROR);
            ServiceProxy.this.restOperationResultHandler.operationCompletedWithErrors(opResult);
          }
        }
        else {
          // Any other status, for example 404, becomes a failure that carries the status, the
          // reason phrase and the body, or "" when there is no body.
          responseContent = result.getResponseContent() != null ? result.getResponseContent() : "";
          opResult = new OperationFailure(httpStatus, httpStatusText, responseContent);
          ServiceProxy.this.restOperationResultHandler.operationCompletedWithErrors(opResult);
        }
      }

      // The flag is cleared only after the handler returns, so an invoke made from inside
      // operationCompleted fails with OPERATION_IN_PROGRESS.
      setConnectionInProgress(false);
    }

    public void connectionCompletedWithErrors(RequestFailure result) {
      // Carries over only the description text from the RequestFailure.
      OperationFailure opResult = new OperationFailure(result.getDescription());
      // After an abort, the failure caused by the abort is not reported, and only the in-progress
      // flag is cleared.
      if (!ServiceProxy.this.aborted) {
        ServiceProxy.this.restOperationResultHandler.operationCompletedWithErrors(opResult);
      }

      setConnectionInProgress(false);
    }
  }
}
