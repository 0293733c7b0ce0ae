/*
 * Holds the descriptor settings of one input or output field: name, length, position, class,
 * language, locale and format, plus padding, alignment, a value and a trim flag. Only length,
 * padding character and alignment have setters; the rest are read through getters alone.
 */
package cl.scotiabank.services.parser.descriptor;

/**
 * Representa un <b>Campo</b> de la entrada o del resultado del servicio
 */
public class Field {
	private String name;
	/**
	 * Integer rather than int, so length, like position, can be null when unset.
	 */
	private Integer length;
	private String className;
	private String language;
	private String locale;
	private String format;
	private Integer position;
	private String paddingCharacter;
	private String align;
	private String value;
	/**
	 * Primitive flag, so it reads false unless assigned.
	 */
	private boolean trim;

	public String getName(){
		return name;
	}
	public Integer getLength(){
		return length;
	}
	public void setLength(Integer length){
		this.length=length;
	}
	public String getClassName(){
		return className;
	}
	public String getLanguage(){
		return language;
	}
	public String getLocale(){
		return locale;
	}
	public String getFormat(){
		return format;
	}
	public Integer getPosition(){
		return position;
	}
	public String getPaddingCharacter(){
		return paddingCharacter;
	}
	public void setPaddingCharacter(String paddingCharacter){
		this.paddingCharacter=paddingCharacter;
	}
	public String getAlign(){
		return align;
	}
	public void setAlign(String align){
		this.align=align;
	}
	public String getValue(){
		return value;
	}
	public boolean isTrim(){
		return trim;
	}
}
