package cl.scotiabank.services.adapter.dummy;

/**
 * Un par de entrada y salida registrado de un servicio simulado
 */
public class Data {
	private String input;
	private String output;

	public String getInput() {
		return input;
	}

	public String getOutput() {
		return output;
	}
}
