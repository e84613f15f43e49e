/*
 * Checked exception that wraps the underlying cause of a failed API call.
 */
package com.solbelor.rpc.error;

public class ApiException extends Exception
{
	public ApiException(Throwable cause)
	{
		super(cause);
	}
}
