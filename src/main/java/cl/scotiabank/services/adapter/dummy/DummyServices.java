/*
 * Holds the service entries that DummyParserFactory fills from the services XML and then searches
 * by name.
 */
package cl.scotiabank.services.adapter.dummy;

import java.util.ArrayList;

public class DummyServices {
	private ArrayList<DummyService> services;

	public ArrayList<DummyService> getServices() {
		return services;
	}

	public void setServices(ArrayList<DummyService> services) {
		this.services = services;
	}
}
