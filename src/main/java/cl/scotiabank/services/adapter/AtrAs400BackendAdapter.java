/*
 * Runs one backend call through the atr object and returns its reply as a String, which
 * BackendAdapter.executeService then hands to the output parser. The service name is looked up in
 * serviceDefinition. A nonzero return code becomes a DaoAs400Exception carrying the code, the name
 * and the sent input.
 */
package cl.scotiabank.services.adapter;

import cl.scotiabank.services.exception.DaoAs400Exception;
import cl.scotiabank.services.exception.DaoException;
import cl.scotiabank.services.exception.UnsupportedServiceException;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AtrAs400BackendAdapter extends AtrBackendAdapter {
	/** Campos 
	 *  
	 */
	private static Log log = LogFactory.getLog(AtrAs400BackendAdapter.class);
	
	@Override
	protected Object execute(String serviceName, Collection<Object> parameters) throws DaoException, UnsupportedServiceException {
		StringBuffer dataIn = new StringBuffer();
		// Parameters are joined by toString with no separator, so "001" and "ABC" send "001ABC"
		// with length 6.
		for (Object param : parameters) {
			dataIn.append(param);
		}
		
		String service = (String) serviceDefinition.get(serviceName);
		log.info(String.format("Entrada %s - %s", service, dataIn));
		if (service == null){
			throw new UnsupportedServiceException();
		}
		
		// timeout must be set before any call, since it is unboxed here.
		int rc = atr.callService(service, nombreUsuario, nombreAplicacion, timeout.intValue(), dataIn.length(), dataIn.toString());
		if (rc == 0){
			String dataOut = atr.getRequest();
			log.info(String.format("Salida %s - %s", service, dataOut));
			return dataOut;			
		}else{
			throw new DaoAs400Exception(String.format("Llamada a %s retorno %d - %s", serviceName, rc, atr.getRequest()), rc, serviceName, dataIn.toString());			
		}
	}
}
