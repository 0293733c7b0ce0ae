package cl.scotiabank.services.beans;

/**
 * InputBean.java. 
 * Clase generica para los beans de entrada.
 */
public class InputBean {
	/**
	 * Nombre de la vista del descriptor que llena el bean (null para la vista sin nombre)
	 */
	private String view;

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}
}
