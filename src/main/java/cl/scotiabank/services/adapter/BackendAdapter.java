/*
 * Turns a named service call into a list of parsed results. Each callService overload takes a
 * parser from factory when none is given and passes the call to executeService. That method calls
 * the subclass's execute and parses its result. A String result is parsed once, with the view
 * name. An AbstractCollection result is parsed element by element as String arrays.
 * serviceDefinition answers isServiceSupported and is also read by subclasses to map service
 * names.
 */
package cl.scotiabank.services.adapter;

import cl.scotiabank.services.beans.InputBean;
import cl.scotiabank.services.exception.DaoException;
import cl.scotiabank.services.exception.UnsupportedServiceException;
import cl.scotiabank.services.parser.BaseInputParser;
import cl.scotiabank.services.parser.BaseOutputParser;
import cl.scotiabank.services.parser.ParserFactory;
import cl.scotiabank.services.parser.exception.ParserException;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BackendAdapter implements BackendAdapterInterface {

	/** Campos
	 * 
	 */
	private static Log log = LogFactory.getLog(BackendAdapter.class);
	
	protected ParserFactory factory;
	protected Properties serviceDefinition;
	
	/**
	 * Modifica el parser factory
	 * @param factory Parser factory.
	 */
	public void setFactory(ParserFactory factory) {
		this.factory = factory;
	}
	
	/**
	 * @param serviceDefinition the serviceDefinition to set
	 */
	public void setServiceDefinition(Properties serviceDefinition) {
		this.serviceDefinition = serviceDefinition;
	}
	
	/**
	 * UniversalBackendAdapter routes a service to the first adapter whose serviceDefinition holds
	 * this name as a key.
	 */
	public boolean isServiceSupported(String serviceName){
		return serviceDefinition.containsKey(serviceName);
	}
	
	@Override
	public Collection<Object> callService(String serviceName, String viewName, Collection<Object> parameters) throws DaoException, UnsupportedServiceException {
		return executeService(serviceName, viewName, parameters, factory.getOutputParser(serviceName));
	}

	@Override
	public Collection<Object> callService(String serviceName, Collection<Object> parameters) throws DaoException, UnsupportedServiceException {
		return executeService(serviceName, null, parameters, factory.getOutputParser(serviceName));
	}

	@Override
	public Collection<Object> callService(String serviceName, String viewName, Collection<Object> parameters, BaseOutputParser parser) throws DaoException, UnsupportedServiceException {
		return executeService(serviceName, viewName, parameters, parser);
	}
	
	@Override
	public Collection<Object> callService(String serviceName, Collection<Object> parameters,
			BaseOutputParser parser) throws DaoException,
			UnsupportedServiceException {
		return executeService(serviceName, null, parameters, parser);
	}


	/**
	 * The input bean is turned into parameters by the factory's input parser for this service, and
	 * its view drives output parsing. The supplied output parser is first told the service name.
	 */
	@Override
	public Collection<Object> callService(String serviceName, InputBean parameters, BaseOutputParser outparser) throws DaoException, UnsupportedServiceException {
		BaseInputParser parser = factory.getInputParser(serviceName);
		outparser.setServiceName(serviceName);
		return executeService(serviceName, parameters.getView(), parser.parse(parameters), outparser);
	}

	@Override
	public Collection<Object> callService(String serviceName, InputBean parameters) throws DaoException, UnsupportedServiceException {
		BaseInputParser parser = factory.getInputParser(serviceName);
		return executeService(serviceName, parameters.getView(), parser.parse(parameters), factory.getOutputParser(serviceName));
	}

	
	private Collection<Object> executeService(String serviceName, String viewName, Collection<Object> parameters, BaseOutputParser parser) throws DaoException, UnsupportedServiceException	{
		ArrayList<Object> list = new ArrayList<Object>();
		long startTime=0, endTime=0;
		try{
			// The timing covers only execute, not parsing, and is reported in the log line.
			startTime = System.currentTimeMillis();
			Object o = execute(serviceName, parameters);
			endTime = System.currentTimeMillis();
			
			
			// A String reply becomes a single list entry. With no parser it is dropped and the
			// list stays empty. A result that is neither a String nor an AbstractCollection,
			// including null, also gives an empty list.
			if (o instanceof String){
				String element = (String)o;
				if (parser != null){
					try{
						list.add(parser.parse(element, viewName));
					} catch (ParserException e) {
						// A ParserException with a nonzero code becomes a DaoException carrying
						// that code and message. Code 0 is only logged, and the element is left
						// out of the list.
						if (e.getErrorCode() != 0){
							throw new DaoException(e, e.getErrorCode(), e.getErrorMessage());
						}
						
						log.error("Error al parsear salida as400", e);
					}
				}
			}else if (o instanceof AbstractCollection<?>){
				AbstractCollection<?> col = (AbstractCollection<?>) o;
				for (Object element : col) {
					try{
						// Each element is cast to String[] and parsed without a view, so one row
						// yields one list entry.
						list.add(parser.parse((String[]) element));
					} catch (ParserException e) {
						if (e.getErrorCode() != 0){
							throw new DaoException(e, e.getErrorCode(), e.getErrorMessage());
						}
						
						log.error("Error al parsear salida sybase", e);
					}
				}
			}
		}catch(DaoException e){
			// Logs name, parameters, return code and duration, for example "S1 - [001, ABC] - 7 -
			// 12ms", then rethrows unchanged. The success line below uses code 0.
			log.info(String.format("%s - %s - %d - %dms", serviceName, Arrays.toString(parameters.toArray()), e.getReturnCode(), endTime-startTime));
			throw e;
		}

		log.info(String.format("%s - %s - %d - %dms", serviceName, Arrays.toString(parameters.toArray()), 0, endTime-startTime));
		return list;
	}
	
	abstract protected Object execute(String serviceName, Collection<Object> parameters) throws DaoException, UnsupportedServiceException ;
	
	abstract public void init();
}
