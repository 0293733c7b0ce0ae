/*
 * Checked exception carrying a numeric return code; one constructor wraps a cause together with a
 * custom error message, the other takes only a message.
 */
package cl.scotiabank.services.exception;

public class DaoException extends Exception {
	
	private static final long serialVersionUID = 1L;

	/** Codigo de retorno del error. */
	private int returnCode; 
	
	/** Mensaje de error desplegado por la aplicacion. */
	private String customErrorMessage;
	
	/**
	 * Generica
	 */
	public DaoException(Exception e, int rc, String err) {
		super(e);
		this.returnCode = rc;
		this.customErrorMessage = err;
	}
	
	/**
	 * Leaves the custom error message null, and no setter exists to fill it later.
	 */
	public DaoException(String message, int rc) {
		super(message);
		this.returnCode = rc;
	}

	public final int getReturnCode() {
		return returnCode;
	}

	public final void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}
	
	public final String getCustomErrorMessage() {
		return customErrorMessage;
	}
}
