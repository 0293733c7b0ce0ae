/*
 * Answers service calls from canned data. The joined parameters are matched against each Data
 * entry of the DummyService that dummyServiceFactory holds for the name. The first entry whose
 * input is equal returns its output string, which executeService then parses as a String reply.
 */
package cl.scotiabank.services.adapter;

import cl.scotiabank.services.adapter.dummy.Data;
import cl.scotiabank.services.adapter.dummy.DummyParserFactory;
import cl.scotiabank.services.adapter.dummy.DummyService;
import cl.scotiabank.services.exception.DaoException;
import cl.scotiabank.services.exception.UnsupportedServiceException;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DummyBackendAdapter extends BackendAdapter {
	/** Campos
	 * 
	 */
	private static Log log = LogFactory.getLog(DummyBackendAdapter.class);
	private DummyParserFactory dummyServiceFactory;

	public void setDummyServiceFactory(DummyParserFactory dummyServiceFactory) {
		this.dummyServiceFactory = dummyServiceFactory;
	}
	
	@Override
	protected Object execute(String serviceName, Collection<Object> parameters) throws DaoException, UnsupportedServiceException {
		// Parameters are joined by toString with no separator, so "12" and "AB" must match an
		// input of exactly "12AB".
		StringBuffer dataIn = new StringBuffer();
		for (Object param : parameters) {
			dataIn.append(param);
		}
		
		log.debug("Service:" + serviceName);
		log.debug("Input:" + dataIn.toString());
		
		DummyService service = dummyServiceFactory.getDummyService(serviceName);
		
		if (service != null){
			for (Data data : service.getData()) {
				log.debug("InputDummyService:" + data.getInput());				
				if (data.getInput().equals(dataIn.toString())){
					log.debug("OutputDummyService:" + data.getOutput());
					return data.getOutput();
				}
			}
		}
		
		// Reached both for a name with no DummyService and for a service whose entries match no
		// input.
		throw new UnsupportedServiceException();
	}

	@Override
	public void init() {
	}
	
}
