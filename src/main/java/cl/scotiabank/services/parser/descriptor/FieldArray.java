/*
 * Describes a group of fields repeated within a record, with a name, length, class name and an
 * ordered list of children appended through add.
 */
package cl.scotiabank.services.parser.descriptor;

import java.util.ArrayList;

/**
 * Representa un <b>Arreglo de campos</b> que se repite en el registro
 */
public class FieldArray {
	private String name;
	private Integer length;
	private String className;
	/**
	 * Typed as Object, so children of any type can be added; starts empty, and getChildren returns
	 * this same list, not a copy.
	 */
	private ArrayList<Object> children=new ArrayList<Object>();

	public String getName(){
		return name;
	}
	public void setName(String name){
		this.name=name;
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
	public void setClassName(String className){
		this.className=className;
	}
	public void add(Object o){
		children.add(o);
	}
	public ArrayList<Object> getChildren(){
		return children;
	}
}
