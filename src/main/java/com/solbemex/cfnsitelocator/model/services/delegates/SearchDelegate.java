/*
 * Callbacks through which a search reports how it ended: success, cancellation, timeout, required
 * authentication, or an exception.
 */
package com.solbemex.cfnsitelocator.model.services.delegates;

public interface SearchDelegate {
    void searchCompleted();
    void searchCanceled();
    void searchTimedOut();
    void authenticationRequired();
    void searchCompletedWithException( Exception e );
}
