package cl.scotiabank.services.parser.descriptor;

import java.util.ArrayList;

/**
 * Representa el modelo del <b>Resultado</b> del servicio
 */
public class Output {
	/**
	 * Children keep document order. The output parser moves its record cursor in this order.
	 */
	private ArrayList<Object> children=new ArrayList<Object>();
	
	public void add(Object o){
		children.add(o);
	}
	public ArrayList<Object> getChildren(){
		return children;
	}
}
