/*
 * Callback contract through which ServiceProxy reports a REST call after turning the HTTP result
 * into an OperationSuccess or OperationFailure. Calls arrive on the request's worker thread.
 */
package com.solbemex.cfnsitelocator.framework.rest;

import com.solbemex.cfnsitelocator.framework.rest.results.OperationFailure;
import com.solbemex.cfnsitelocator.framework.rest.results.OperationSuccess;

public interface RESTOperationResultHandler {
  void operationCompleted(OperationSuccess operationSuccess);
  void operationCompletedWithErrors(OperationFailure result);
}
