package cl.scotiabank.services.adapter;

import cl.scotiabank.services.beans.InputBean;
import cl.scotiabank.services.exception.DaoException;
import cl.scotiabank.services.exception.UnsupportedServiceException;
import cl.scotiabank.services.parser.BaseOutputParser;

import java.util.Collection;

/**
 * Calls a backend service by name and returns one element per record produced by the output
 * parser.
 */
public interface BackendAdapterInterface {
	
	
	/**
	 * Realiza la invocacion de un servicio a través de un as400.
	 * 
	 * @param serviceName
	 *            Nombre del servicio.
	 * @param parameters
	 *            Parametros del servicio.
	 * @return Una colección con los registros del servicio, contenidos en cada
	 *         elemento de la colección.
	 * @throws DaoException
	 *             Si ocurre un error al consultar el servicio.
	 * @throws UnsupportedServiceException
	 *             Si el servicio no es soportado.
	 */
	@Deprecated
	public abstract Collection<Object> callService(String serviceName, Collection<Object> parameters) throws DaoException,
	UnsupportedServiceException;

	/**
	 * Realiza la invocacion de un servicio a través de un as400 con un parser
	 * específico.
	 * 
	 * @param serviceName
	 *            Nombre del servicio.
	 * @param parameters
	 *            Parametros del servicio.
	 * @param parser
	 *            Parser a utilizar.
	 * @return Una colección con los registros del servicio, contenidos en cada
	 *         elemento de la colección.
	 * @throws DaoException
	 *             Si ocurre un error al consultar el servicio.
	 * @throws UnsupportedServiceException
	 *             Si el servicio no es soportado.
	 */
	@Deprecated
	public abstract Collection<Object> callService(String serviceName, Collection<Object> parameters, BaseOutputParser parser)
	throws DaoException, UnsupportedServiceException;

	/**
	 * Realiza la invocacion de un servicio a través de un as400 con un parser
	 * específico.
	 * 
	 * @param serviceName
	 *            Nombre del servicio.
	 * @param viewName
	 *            Nombre de la vista.
	 * @param parameters
	 *            Parametros del servicio.
	 * @return Una colección con los registros del servicio, contenidos en cada
	 *         elemento de la colección.
	 * @throws DaoException
	 *             Si ocurre un error al consultar el servicio.
	 * @throws UnsupportedServiceException
	 *             Si el servicio no es soportado.
	 */
	@Deprecated
	public abstract Collection<Object> callService(String serviceName, String viewName, Collection<Object> parameters) throws DaoException,
	UnsupportedServiceException;

	/**
	 * Realiza la invocacion de un servicio a través de un as400 con un parser
	 * específico.
	 * 
	 * @param serviceName
	 *            Nombre del servicio.
	 * @param viewName
	 *            Nombre de la vista
	 * @param parameters
	 *            Parametros del servicio.
	 * @param parser
	 *            Parser a utilizar.
	 * @return Una colección con los registros del servicio, contenidos en cada
	 *         elemento de la colección.
	 * @throws DaoException
	 *             Si ocurre un error al consultar el servicio.
	 * @throws UnsupportedServiceException
	 *             Si el servicio no es soportado.
	 */
	@Deprecated
	public abstract Collection<Object> callService(String serviceName, String viewName, Collection<Object> parameters, BaseOutputParser parser)
	throws DaoException, UnsupportedServiceException;

	/**
	 * Preferred form. In BackendAdapter the bean is turned into parameters by the input parser
	 * registered for the service, and its view is used by the output parser registered for the
	 * same service.
	 */
	public abstract Collection<Object> callService(String serviceName, InputBean parameters) throws DaoException, UnsupportedServiceException;

	/**
	 * Same as the two-argument form, but with a caller-supplied output parser instead of the
	 * registered one.
	 */
	public abstract Collection<Object> callService(String serviceName, InputBean parameters, BaseOutputParser parser) throws DaoException,	UnsupportedServiceException;

}
