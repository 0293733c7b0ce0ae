/*
 * Loads named service entries from an XML resource with XStream and finds one by name;
 * setConfigFile, init and getDummyService must be called in that order.
 */
package cl.scotiabank.services.adapter.dummy;

import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.util.Iterator;

import org.springframework.core.io.Resource;

public class DummyParserFactory {
	private Resource configFile;
	private DummyServices dummyServices;
	
	public void setConfigFile (Resource configFile){
		this.configFile = configFile;
	}
	
	/**
	 * Maps element names to classes, reads name as an attribute, and gathers repeated children
	 * into lists without wrapper elements; an IOException leaves the list null.
	 */
	public void init(){
		XStream xstream = new XStream();
		
		xstream.alias("services", DummyServices.class);
		xstream.alias("service", DummyService.class);
		xstream.alias("data", Data.class);
		xstream.useAttributeFor(DummyService.class, "name");
		xstream.addImplicitCollection(DummyServices.class, "services");
		xstream.addImplicitCollection(DummyService.class, "data", Data.class);
		
		try {
			dummyServices = (DummyServices)xstream.fromXML(configFile.getInputStream());
		} catch (IOException e) {
			dummyServices = null;
		}
	}
	
	/**
	 * Returns the first entry whose name equals serviceName, or null when none matches.
	 */
	public DummyService getDummyService(String serviceName){
		Iterator<DummyService> itDS = dummyServices.getServices().iterator();
		DummyService  dummyService = null;
		
		while (itDS.hasNext() && dummyService==null){
			DummyService ds = itDS.next();
			if (ds.getName().equals(serviceName)){
				dummyService = ds;
			}
		}
		return dummyService;
	}	
}
