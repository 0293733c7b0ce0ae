package cl.scotiabank.services.exception;

/**
 * UnsupportedServiceException.java. 
 * Excepcion para indicar que el servicio no esta disponible.
 */
public class UnsupportedServiceException extends Exception {
	/**
	 * Carries no state of its own; the fixed id keeps the serialized form stable.
	 */
	private static final long serialVersionUID = 1L;	

}
