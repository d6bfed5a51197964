/*
 * Describes a failed operation: an HTTP status held by HttpStatus, an optional status text,
 * free-form extended data, and a separate error status. The error status starts at the -1 sentinel
 * in every constructor and changes only through setErrorStatus; hasValidErrorStatus reports
 * whether that has happened.
 */
package com.solbemex.cfnsitelocator.framework.rest.results;

import com.solbemex.cfnsitelocator.framework.http.results.HttpStatus;

public class OperationFailure extends HttpStatus {
    /**
     * Sentinel meaning that no error status has been set; hasValidErrorStatus compares against it.
     */
    public static int INVALID_ERROR_STATUS = -1;
    private String httpStatusText;
    private String extendedData;
    private int errorStatus;

    // Constructors

    public OperationFailure( String extendedData ) {
        super();
        this.errorStatus = INVALID_ERROR_STATUS;
        this.extendedData = extendedData;
        this.httpStatusText = "";
    }

    public OperationFailure( int httpStatus, String extendedData ) {
        super( httpStatus );
        this.errorStatus = INVALID_ERROR_STATUS;
        this.extendedData = extendedData;
        this.httpStatusText = "";
    }

    public OperationFailure( int httpStatus, String httpStatusText, String extendedData ) {
        super( httpStatus );
        this.errorStatus = INVALID_ERROR_STATUS;
        this.httpStatusText = httpStatusText;
        this.extendedData = extendedData;
    }

    // Public property setters & getters

    public boolean hasValidErrorStatus() {
        return this.errorStatus != INVALID_ERROR_STATUS;
    }

    public String getExtendedData() {
        return this.extendedData;
    }

    public String getHttpStatusText() {
        return this.httpStatusText;
    }

    public int getErrorStatus() {
        return this.errorStatus;
    }

    public void setErrorStatus( int errorStatus ) {
        this.errorStatus = errorStatus;
    }
}
