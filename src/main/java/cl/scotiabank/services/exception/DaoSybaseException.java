/*
 * DaoException variant that also records the service called and its parameters as an object array,
 * alongside the message and return code.
 */
package cl.scotiabank.services.exception;

public class DaoSybaseException extends DaoException {

	private static final long serialVersionUID = 1L;
	
	private String service;
	
	private Object[] parameters;

	public DaoSybaseException(String message, int rt, String srv, Object[] param) {
		super(message, rt);
		service = srv;
		parameters = param;
	}

	public final String getService() {
		return service;
	}

	public final void setService(String service) {
		this.service = service;
	}

	/**
	 * Returns the stored array, not a copy.
	 */
	public final Object[] getParameters() {
		return parameters;
	}

	public final void setParameters(Object[] parameters) {
		this.parameters = parameters;
	}

}
