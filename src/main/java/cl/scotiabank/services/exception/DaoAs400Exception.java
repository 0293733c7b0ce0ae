/*
 * DaoException variant that also records the service called and its parameters as one string,
 * alongside the message and return code.
 */
package cl.scotiabank.services.exception;

public class DaoAs400Exception extends DaoException {

	private static final long serialVersionUID = 1L;
	
	private String service;
	
	private String parameters;

	/**
	 * Uses the message constructor, so the custom error message stays null.
	 */
	public DaoAs400Exception(String message, int rt, String srv, String param) {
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

	public final String getParameters() {
		return parameters;
	}

	public final void setParameters(String parameters) {
		this.parameters = parameters;
	}

}
