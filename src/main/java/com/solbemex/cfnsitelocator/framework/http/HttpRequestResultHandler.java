/*
 * Callback contract through which HttpRequestExecutionProcessor reports a finished request; calls
 * arrive on the thread that ran the request.
 */
package com.solbemex.cfnsitelocator.framework.http;

import com.solbemex.cfnsitelocator.framework.http.results.RequestFailure;
import com.solbemex.cfnsitelocator.framework.http.results.RequestSuccess;

public interface HttpRequestResultHandler {
  void connectionCompleted(RequestSuccess result);
  void connectionCompletedWithErrors(RequestFailure result);
}
