package cl.scotiabank.services.adapter.dummy;

import java.util.ArrayList;

/**
 * Servicio simulado: los datos de entrada y salida registrados para un servicio
 */
public class DummyService {
	private String name;
	private ArrayList<Data> data;

	public String getName() {
		return name;
	}

	public ArrayList<Data> getData() {
		return data;
	}
}
