package cl.scotiabank.services.parser.descriptor;

import java.util.ArrayList;

/**
 * Representa el modelo de la <b>Entrada</b> del servicio
 */
public class Input {
	/**
	 * Children keep document order, which is the order they are processed.
	 */
	private ArrayList<Object> children=new ArrayList<Object>();
	
	public void add(Object o){
		children.add(o);
	}
	public ArrayList<Object> getChildren(){
		return children;
	}
}
