package cl.scotiabank.services.parser;

import cl.scotiabank.services.beans.InputBean;

import java.util.Collection;

/**
 * BaseInputParser.java.
 * Clase base para implementar parser de entrada (input).
 */
public class BaseInputParser {
	
	/**
	 * The default returns null, not an empty collection; callers must allow for that.
	 */
	public Collection<Object> parse (InputBean input) {
			return null;
			
	}
}
