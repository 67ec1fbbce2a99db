/*
 * Unchecked exception that carries only a message.
 */
package com.teldezo.exception;

public class NoSuchFileException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NoSuchFileException(String message) {
		super(message);
	}
}
