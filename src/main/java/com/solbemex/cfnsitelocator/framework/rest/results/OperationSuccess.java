/*
 * Describes a successful operation: the HTTP status held by HttpStatus, the JSON body returned,
 * and an extended-data string. Both are fixed once constructed.
 */
package com.solbemex.cfnsitelocator.framework.rest.results;

import com.solbemex.cfnsitelocator.framework.http.results.HttpStatus;

import org.json.JSONObject;

public class OperationSuccess extends HttpStatus {
    private JSONObject responseContent;
    private String extendedData;

    public JSONObject getResponseContent() {
        return this.responseContent;
    }

    public String getExtendedData() {
        return this.extendedData;
    }

    public OperationSuccess( int httpStatus, JSONObject responseContent, String extendedData ) {
        super( httpStatus );
        this.responseContent = responseContent;
        this.extendedData = extendedData;
    }

    /**
     * Stores an empty string, not null, when no extended data is given.
     */
    public OperationSuccess( int httpStatus, JSONObject responseContent ) {
        super( httpStatus );
        this.responseContent = responseContent;
        this.extendedData = "";
    }
}
