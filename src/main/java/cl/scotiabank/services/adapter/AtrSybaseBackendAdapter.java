/*
 * Runs a call through atr and returns the reply rows as a list of String arrays, each of which
 * BackendAdapter.executeService parses separately. Both the call's return code and the service's
 * code from getReturnCode must be zero, or a DaoSybaseException is thrown.
 */
package cl.scotiabank.services.adapter;

import cl.scotiabank.services.exception.DaoException;
import cl.scotiabank.services.exception.DaoSybaseException;
import cl.scotiabank.services.exception.UnsupportedServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

public class AtrSybaseBackendAdapter extends AtrBackendAdapter {
	
	@Override
	protected Object execute(String serviceName, Collection<Object> parameters) throws DaoException, UnsupportedServiceException {
		Collection<Object> response = new ArrayList<Object>();
		
		String service = (String) serviceDefinition.get(serviceName);
		if (service == null){
			
			throw new UnsupportedServiceException();
		}
		
		Hashtable<Integer, String[]> hashTable = null;
		int rc = atr.callService("SYBPRD01", service, nombreUsuario, nombreAplicacion, timeout.intValue(),parameters.toArray());			
		if (rc == 0){
	
			//Obtiene el resultado del servicio
			rc = atr.getReturnCode();
			
			if(rc==0){
			
				hashTable = atr.getTable();

				// Rows are read by the keys 0 to size-1, so the table is expected to hold exactly
				// those keys, and the list keeps that key order.
				for(int i=0; i<hashTable.size(); i++) {					      
			        String[] record = hashTable.get(i);	
	    		    response.add(record);
				}						
				
				return response;
			
			}else{
				throw new DaoSybaseException("Llamada a " + serviceName + " retorno " + rc,rc,serviceName,parameters.toArray());				
			}
			
		}else{
	        throw new DaoSybaseException("Llamada a " + serviceName + " retorno " + rc,rc,serviceName,parameters.toArray());		
		}
	}
}
