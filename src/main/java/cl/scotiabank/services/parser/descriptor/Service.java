/*
 * Models a service by id, name, type and class name, together with its list of views.
 */
package cl.scotiabank.services.parser.descriptor;

import java.util.ArrayList;

/**
 * Representa el modelo de un <b>Servicio</b> y sus vistas
 */
public class Service {
	private String id;
	private String name;
	private String type;
	private String className;
	/**
	 * Starts empty; getViews returns this same list, so changes made through it change the
	 * service.
	 */
	private ArrayList<View> views=new ArrayList<View>();

	public String getId(){
		return id;
	}
	public String getName(){
		return name;
	}
	public String getType(){
		return type;
	}
	public String getClassName(){
		return className;
	}
	public ArrayList<View> getViews(){
		return views;
	}
}
