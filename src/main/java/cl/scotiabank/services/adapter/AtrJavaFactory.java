/*
 * Builds an AtrJava configured with the absolute file paths of the two given resources.
 */
package cl.scotiabank.services.adapter;

import com.scotiabank.atr.AtrJava;

import java.io.IOException;
import java.util.Properties;

import org.springframework.core.io.Resource;

public class AtrJavaFactory {
	
	/** Obtiene el objeto de acceso a la cola de transacciones.
	 * @return Objeto atr.
	 */
	public static AtrJava getAtr(Resource aplicFile, Resource servicesFile) {
		
		Properties prop = new Properties();
		
		// If either resource cannot be resolved to a file, both keys fall back to their bare
		// names, even when the first path was already set.
		try {
			prop.setProperty("services",servicesFile.getFile().getAbsolutePath());
			prop.setProperty("t_aplic",aplicFile.getFile().getAbsolutePath());
		} catch (IOException e) {
			prop.setProperty("services","services");
			prop.setProperty("t_aplic","t_aplic");
		}
		
		return new AtrJava(prop);
	}

}
