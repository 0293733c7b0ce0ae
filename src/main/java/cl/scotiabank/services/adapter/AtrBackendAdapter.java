package cl.scotiabank.services.adapter;

import cl.scotiabank.services.exception.DaoException;
import cl.scotiabank.services.exception.UnsupportedServiceException;

import com.scotiabank.atr.AtrJava;

import java.util.Collection;

/**
 * Base for adapters that call services through an AtrJava object. The connection, timeout, user
 * and application name are all injected through the setters below and are read on every call.
 */
public abstract class AtrBackendAdapter extends BackendAdapter {

	/** Campos
	 * 
	 */
	protected AtrJava atr;
	/**
	 * Kept as Integer and unboxed on each call, so it must be set before the first service call.
	 */
	protected Integer timeout;
	protected String nombreUsuario;
	protected String nombreAplicacion;

	/**
	 * @param timeout the timeout to set
	 */
	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}
	
	/**
	 * @param nombreUsuario the nombreUsuario to set
	 */
	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	/**
	 * @param nombreAplicacion the nombreAplicacion to set
	 */
	public void setNombreAplicacion(String nombreAplicacion) {
		this.nombreAplicacion = nombreAplicacion;
	}

	
	/**
	 * Modifica el objeto del acceso a la cola de transacciones.
	 * @param atr Objeto de acceso a la cola de transacciones.
	 */
	public void setAtr(AtrJava atr) {
		this.atr = atr;
	}

	/**
	 * Nothing to prepare; everything needed arrives through the setters.
	 */
	@Override
	public void init() {
	}
	
	@Override
	protected abstract Object execute(String serviceName, Collection<Object> parameters) throws DaoException,	UnsupportedServiceException;
	
}
