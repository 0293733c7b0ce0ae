/*
 * Base for output parsers: keeps a service name for subclasses and offers two parse overloads, for
 * a record with a view name or for a field array, both returning null here.
 */
package cl.scotiabank.services.parser;

import cl.scotiabank.services.parser.exception.ParserException;

/**
 * BaseOutputParser.java.
 * Clase base para implementar parser de salida (output).
 */
public class BaseOutputParser {
	
	protected String serviceName; 
	
	public void setServiceName (String s){
		this.serviceName = s;
	}
	
	public Object parse (String record, String viewName) throws ParserException {
			return null;
			
	}
	
	public Object parse (String[] record) throws ParserException {
			return null;
			
	}
}
