package com.solbemex.cfnsitelocator;

/**
 * Constants for various error codes.
 * 
 */
public class AppErrorCodes {

	/**
	 * An unexpected socket error occured during a communication attempt. Contact the vendor with the problem details.
	 * 
	 * @data "Exception encountered:" custom information
	 */
	public static final int SOCKET_ERROR = -100;

	/**
	 * The communication with the service took too long.
	 * 
	 * @data [none]
	 */
    public static final int TIME_OUT = -102;

    /**
	 * A communication attempt caused an unclassified error.
	 * 
	 * @data "Exception encountered:" custom information ## last exception stack trace
	 */
	public static final int GENERAL_ERROR = -103;

	/**
	 * A Protocol Exception occured during the communication attempt. Contact the vendor with the problem details.
	 * 
	 * @data "Exception encountered:" custom information
	 */
	public static final int PROTOCOL_EXCEPTION = -104;

	/**
	 * The communication was interrupted.
	 * 
	 * @data "Exception encountered:" custom information
	 */
	public static final int IO_INTERRUPTED = -105;

	/**
	 * An IO Exception occured during the communication attempt. Contact the vendor with the problem details.
	 * 
	 * @data "Exception encountered:" custom information
	 */
	public static final int GENERAL_IO_EXCEPTION = -106;

	/**
	 * The requested operation is already in progress.
	 * 
	 * @data [none]
	 */
    public static final int OPERATION_IN_PROGRESS = 104;

	/**
	 * HTTP status error occured during the service call. Contact the vendor with the problem details.
	 * 
	 * @data "HTTP status:" response code
	 */
	public static final int HTTP_STATUS_ERROR = 105;

	/**
	 * An unknown service error ocurred during the communication attempt. Contact the vendor with the problem details.
	 * 
	 * @data "Error code:" code value "Message:" message text ## error type ## status code ## dataObject type
	 */
	public static final int UNKNOWN_SERVICE_ERROR = 106;

	/**
	 * The server generated an error and returned some additional details. Contact the vendor with the problem details.
	 * 
	 * @data "Error code:" code value "Message:" message text ## "Detail:" detail text ## error type ## status code ## dataObject type
	 */
	public static final int SERVER_ERROR_WITH_DETAIL = 107;

	/**
	 * An error occured during the parsing of the server response. Contact the vendor with the problem details.
	 * 
	 * @data "Parsing error:" error details
	 */
	public static final int PARSING_ERROR = 108;

	/**
	 * The server sent the response in unexpected format.
	 * 
	 * @data "Expected format:" expected format 
	 */
	public static final int JSON_FORMATTING_ERROR = 109;
}
