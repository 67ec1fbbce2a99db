/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.teldezo.exception;

public class PermissionDenyException extends RuntimeException  {
	private static final long serialVersionUID = 1L;

	public PermissionDenyException(String message) {
		super(message);
	}
}
