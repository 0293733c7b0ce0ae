/*
 * Routes each call to one of several BackendAdapter instances, chosen per service name, and
 * forwards every callService overload unchanged to it. The adapters list must be set before any
 * call. It is scanned in order on each call, with no caching.
 */
package cl.scotiabank.services.adapter;

import cl.scotiabank.services.beans.InputBean;
import cl.scotiabank.services.exception.DaoException;
import cl.scotiabank.services.exception.UnsupportedServiceException;
import cl.scotiabank.services.parser.BaseOutputParser;

import java.util.Collection;
import java.util.List;

public class UniversalBackendAdapter implements BackendAdapterInterface {

	/** Campos
	 * 
	 */
	private List<BackendAdapter> adapters;

	/**
	 * @param adapters the adapters to set
	 */
	public void setAdapters(List<BackendAdapter> adapters) {
		this.adapters = adapters;
	}
	
	/**
	 * Returns the first adapter, in list order, whose isServiceSupported accepts the name, so when
	 * two adapters define the same service the earlier one wins. An empty list or no match throws
	 * UnsupportedServiceException before any backend call.
	 */
	private BackendAdapter getBackendAdapter(String serviceName) throws UnsupportedServiceException{
		for (BackendAdapter adapter : adapters) {
			if (adapter.isServiceSupported(serviceName)){
				return adapter;
			}
		}
		throw new UnsupportedServiceException();
	}
	
	@Override
	public Collection<Object> callService(String serviceName, Collection<Object> parameters) throws DaoException, UnsupportedServiceException {
		BackendAdapter adapter = getBackendAdapter(serviceName);
		// Parser choice, view handling and logging all happen inside the chosen adapter's
		// executeService.
		return adapter.callService(serviceName, parameters);
	}

	@Override
	public Collection<Object> callService(String serviceName, Collection<Object> parameters, BaseOutputParser parser) throws DaoException, UnsupportedServiceException {
		BackendAdapter adapter = getBackendAdapter(serviceName);
		return adapter.callService(serviceName, parameters, parser);
	}

	@Override
	public Collection<Object> callService(String serviceName, String viewName, Collection<Object> parameters) throws DaoException, UnsupportedServiceException {
		BackendAdapter adapter = getBackendAdapter(serviceName);
		return adapter.callService(serviceName, viewName, parameters);
	}

	@Override
	public Collection<Object> callService(String serviceName, String viewName, Collection<Object> parameters, BaseOutputParser parser) throws DaoException, UnsupportedServiceException {
		BackendAdapter adapter = getBackendAdapter(serviceName);
		return adapter.callService(serviceName, viewName, parameters, parser);
	}

	
	/**
	 * For InputBean calls the chosen adapter also supplies the input parser from its own factory.
	 */
	@Override
	public Collection<Object> callService(String serviceName, InputBean parameters) throws DaoException, UnsupportedServiceException {
		BackendAdapter adapter = getBackendAdapter(serviceName);
		return adapter.callService(serviceName, parameters);
	}

	@Override
	public Collection<Object> callService(String serviceName, InputBean parameters, BaseOutputParser parser) throws DaoException, UnsupportedServiceException {
		BackendAdapter adapter = getBackendAdapter(serviceName);
		return adapter.callService(serviceName, parameters, parser);
	}

}
