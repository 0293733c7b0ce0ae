package cl.scotiabank.services.parser;

import cl.scotiabank.services.parser.descriptor.Service;
import cl.scotiabank.services.parser.descriptor.ServicesDescriptor;

import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import org.springframework.core.io.Resource;

/**
 * Fabrica de parsers de entrada y salida de los servicios
 */
public class ParserFactory {
	/**
	 * Define los archivos de definicion de servicios
	 */
	private Resource[] configFile;
	/**
	 * objeto que contiene los descriptores de los servicio
	 */
	private ServicesDescriptor services;

	/**
	 * Set for the configFile property.
	 * Define los archivos de definicion de servicios
	 */
	public void setConfigFile(Resource[] r)  { configFile = r; }
	/**
	 * Inicia la fabrica
	 */
	public void initFactory(){
		// Each call starts a new descriptor, so services loaded by an earlier call are discarded.
		services=new ServicesDescriptor();

		for(Resource r : configFile){
			// A file that cannot be read is skipped after its trace is printed, and the remaining
			// files still load.
			try {
				services.parseDocument(r.getInputStream());
			} catch (IOException e) {
				e.printStackTrace();
			}						
		}
	}
	/**
	 * Devuelve un parser de entrada del tipo indicado
	 * @return Un objeto del tipo BaseInputParser
	 */
	public BaseInputParser getInputParser(String key){
		return new GenericInputParser(services.getService(key));
	}
	/**
	 * Devuelve un parser de salida del tipo indicado
	 * @return Un objeto del tipo BaseOutputParser
	 */
	public BaseOutputParser getOutputParser(String key){
		// An unknown key gives a null service, and the constructor then throws
		// NullPointerException when it reads the name.
		return new GenericOutputParser(services.getService(key));
	}

	/**
	 * Devuelve un properties con id y nombre de los servicios de plataforma
	 * @param platform La plataforma 
	 */
	public Properties getServiceDefinition(String platform){
		Properties prop=new Properties();
		Iterator<Service> it=services.iterator();
		while(it.hasNext()){
			Service s=it.next();
			// The platform is matched ignoring case. Properties rejects a null id or name.
			if(s.getType().equalsIgnoreCase(platform)){
				prop.put(s.getId(), s.getName());
			}
		}
		return prop;
	}
}
