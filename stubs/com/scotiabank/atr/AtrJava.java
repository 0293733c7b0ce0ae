/*
 * REEMPLAZO (stand-in) del cliente ATR del fabricante, la cola de transacciones hacia
 * los hosts AS400 y Sybase. Ningun registro lo sirve y aqui no hay tales hosts: esta
 * clase solo deja correr el codigo del proyecto. Valida el servicio o procedimiento contra
 * el archivo "services" y la aplicacion contra "t_aplic" (archivos Properties cuyas claves
 * son los nombres). El AS400 devuelve la misma trama que recibe; Sybase devuelve una fila
 * con los parametros recibidos.
 */
package com.scotiabank.atr;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public class AtrJava {
	/** Codigo de retorno: servicio o procedimiento no registrado */
	public static final int SERVICIO_NO_REGISTRADO = 8;
	/** Codigo de retorno: aplicacion no registrada */
	public static final int APLICACION_NO_REGISTRADA = 12;

	private Properties services;
	private Properties aplicaciones;
	private String request;
	private int returnCode;
	private Hashtable<Integer, String[]> table;

	public AtrJava(Properties prop) {
		services = load(prop.getProperty("services"));
		aplicaciones = load(prop.getProperty("t_aplic"));
	}

	private static Properties load(String path) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			p.load(in);
		} catch (IOException e) {
			// sin archivo no hay servicios ni aplicaciones registradas
		}
		return p;
	}

	private int validate(String service, String application) {
		if (!services.containsKey(service)) {
			request = "Servicio " + service + " no registrado";
			return SERVICIO_NO_REGISTRADO;
		}
		if (!aplicaciones.containsKey(application)) {
			request = "Aplicacion " + application + " no registrada";
			return APLICACION_NO_REGISTRADA;
		}
		return 0;
	}

	/**
	 * Llamada a una transaccion AS400: el host devuelve la trama que recibe.
	 */
	public int callService(String service, String user, String application, int timeout, int length, String data) {
		int rc = validate(service, application);
		if (rc == 0) {
			request = data;
		}
		return rc;
	}

	/**
	 * Llamada a un procedimiento Sybase: una fila (clave 0) con los parametros como texto.
	 */
	public int callService(String server, String procedure, String user, String application, int timeout, Object[] params) {
		int rc = validate(procedure, application);
		table = new Hashtable<Integer, String[]>();
		returnCode = rc;
		if (rc == 0) {
			String[] row = new String[params.length];
			for (int i = 0; i < params.length; i++) {
				row[i] = String.valueOf(params[i]);
			}
			table.put(0, row);
		}
		return rc;
	}

	public String getRequest() {
		return request;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public Hashtable<Integer, String[]> getTable() {
		return table;
	}
}
