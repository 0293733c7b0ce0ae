/*
 * Checked exception for parser failures that carries, besides the standard message, a numeric
 * error code (0 when not given) and a separate detail message (null when not given).
 */
package cl.scotiabank.services.parser.exception;

/**
 * ParserException - clase de excepcion generica
 */
public class ParserException extends Exception {
	/*
	 * Atributos
	 */
	private int errorCode;
	private String errorMessage;

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	private static final long serialVersionUID = 1L;

	public ParserException(String message) {
		super(message);
		errorCode = 0;
		errorMessage = null;
	}

	public ParserException(String message, int err) {
		super(message);
		errorCode = err;
		errorMessage = null;
	}

	public ParserException(String message, int err, String msg) {
		super(message);
		errorCode = err;
		errorMessage = msg;
	}
}
