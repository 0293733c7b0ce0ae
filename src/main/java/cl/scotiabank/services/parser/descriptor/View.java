package cl.scotiabank.services.parser.descriptor;

/**
 * Representa una <b>Vista</b> del servicio: su entrada y su resultado
 */
public class View {
	private String name;
	private Input input;
	private Output output;

	public String getName(){
		return name;
	}
	public void setName(String name){
		this.name=name;
	}
	public Input getInput(){
		return input;
	}
	public Output getOutput(){
		return output;
	}
}
