/*
 * Unchecked exception that carries an optional integer application code alongside the usual
 * message and cause. Constructors without a code parameter leave the code at 0. The code can also
 * be set after construction through its setter. It extends RuntimeException, so methods that throw
 * it need not declare it.
 */
package com.solbemex.cfnsitelocator.exceptions;

public class SolbeMexApplicationException extends RuntimeException 
{
	
	/**
	 * Defaults to 0, including when the exception is built from a cause alone.
	 */
	private int appSpecificCode;
	
	public int getAppSpecificCode() {
		
		return appSpecificCode;
	}
	
	public void setAppSpecificCode(int _appSpecificCode)
	{
		this.appSpecificCode = _appSpecificCode;
	}
	
	/**
	* Creates a new Application Exception.
	*/
	public SolbeMexApplicationException()
	{
		super();
	}
	
	public SolbeMexApplicationException(int _appSpecificCode) {
		super();
		this.appSpecificCode = _appSpecificCode;
	}
	
	 /**
	* Creates a new Application Exception.
	* @param message the detail message.
	*/
	public SolbeMexApplicationException(String message) {
		super(message);
	}

	public SolbeMexApplicationException(String message, int _appSpecificCode) {
		super(message);
		this.appSpecificCode = _appSpecificCode;
	}
	
	public SolbeMexApplicationException(String message, Throwable cause) {
		super(message, cause);
	}

	public SolbeMexApplicationException(Throwable cause) {
		super(cause);
	}
	
}
