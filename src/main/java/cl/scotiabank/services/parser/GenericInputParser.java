/*
 * Turns an InputBean into an ordered list of fixed-width text fields, following the input section
 * of the matching view in a service descriptor. parse finds the view by name, reads each described
 * value through its bean getter by reflection, and passes it to getFieldValue, which formats it by
 * type, format, length, padding and alignment. Field arrays expand to one group of child fields
 * per list element. parse needs the descriptor, which only the constructor taking a Service sets.
 */
package cl.scotiabank.services.parser;

import cl.scotiabank.services.beans.InputBean;
import cl.scotiabank.services.parser.descriptor.Field;
import cl.scotiabank.services.parser.descriptor.FieldArray;
import cl.scotiabank.services.parser.descriptor.Service;
import cl.scotiabank.services.parser.descriptor.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * GenericInputParser.java. 
 * Parser generico para los Beans de entrada.
 */

public class GenericInputParser extends BaseInputParser {
	
	private Service	serviceDescriptor; 
	
	public GenericInputParser () {}
		
	public GenericInputParser (Service service) {
		this.serviceDescriptor = service;
	}
	

	/**
	 * Chooses a format by class name: a descriptor default replaces a null value, dates use the
	 * field's date pattern inside %<length>s, Integer and Long use %0<length>d and Float
	 * %0<length>f unless the field gives its own format, strings are padded, and other nulls
	 * become zero. Example: Integer 42 with length 5 gives 00042.
	 */
	private String getFieldValue (Field field, Object value) {
		DateFormat df = null;
		StringBuffer format = new StringBuffer("%");
		String result;
		if (field.getValue() != null && value == null) {
			result = field.getValue();
		}
		else if ("java.util.Date".equals(field.getClassName())) {
			if (field.getFormat() != null) {
				df = new SimpleDateFormat (field.getFormat());
				if (field.getLength() != null) format.append(field.getLength());
				format.append("s");
				result = String.format(format.toString(), value == null ? " " : df.format(value));
			}
			else {
				if (field.getLength() != null) format.append(field.getLength());
				format.append("s");
				result = String.format(format.toString(), value == null ? " " : value);
			}
		} else {
			if ("java.lang.Integer".equals(field.getClassName()) || "java.lang.Long".equals(field.getClassName())) {
				if (field.getLength() != null){
					format.append("0");
					format.append(field.getLength());
				} 
				format.append("d");
			} else if ("java.lang.Float".equals(field.getClassName())) {
				if (field.getLength() != null){
					format.append("0");
					format.append(field.getLength());
				} 
				format.append("f");
			}
			// Missing padding and alignment are written back into the field descriptor as a space
			// and left, so later calls see them already set.
			if ("java.lang.String".equals(field.getClassName()) || "java.lang.Character".equals(field.getClassName())) {
				if (value == null) value = " ";
				if (field.getPaddingCharacter() == null) field.setPaddingCharacter(" ");
				int length = field.getLength() != null ? field.getLength() : value.toString().length();
				if (field.getAlign() == null) field.setAlign("left");
				if (field.getAlign().equalsIgnoreCase("right")) {
					result = StringUtils.leftPad (field.isTrim() ? value.toString().trim() : value.toString(), length, field.getPaddingCharacter());
				} else {
					result = StringUtils.rightPad (field.isTrim() ? value.toString().trim() : value.toString(), length, field.getPaddingCharacter());
				}
			} else if ("java.lang.Float".equals(field.getClassName())) {
				// A locale is applied only when both language and locale are set; a null becomes
				// 0D so that %f receives a double.
				if (field.getLanguage() != null && field.getLocale() != null) {
					result = String.format(new Locale(field.getLanguage(), field.getLocale()), field.getFormat() != null ? field.getFormat() : format.toString(), value == null ? 0D : value);
				} else {
					result = String.format(field.getFormat() != null ? field.getFormat() : format.toString(), value == null ? 0D : value);
				}
			} else {
				result = String.format(field.getFormat() != null ? field.getFormat() : format.toString(), value == null ? 0 : value);
			}
		}
		// With a length, the result is padded with spaces and cut to exactly that width, keeping
		// the leftmost characters: length 5 turns 1234567 into 12345 and abc into abc plus two
		// spaces.
		if (field.getLength() != null) {
			return StringUtils.rightPad(result, field.getLength()).substring(0, field.getLength());
		}
		return result;
	}
		
	
	/**
	 * Devuelve el registro de datos como una colecci&oacute;n de campos.
	 * @param input Bean con los datos de entrada.
	 * @return Colecci&oacute;n de campos del registro de datos.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<Object> parse (InputBean input) {
		// Every view whose name matches the input's view, ignoring case, is used in order;
		// equalsIgnoreCase treats two nulls as equal.
		Collection<Object> list = new ArrayList<Object>();
		try {
			for (View view: this.serviceDescriptor.getViews()) {
				if (StringUtils.equalsIgnoreCase(view.getName(),input.getView()) && view.getInput().getChildren() != null) {
					for (Object element: view.getInput().getChildren()) {
						if (element instanceof Field) {
							Field field = (Field)element;
							// The getter is get plus the field name with its first letter
							// capitalized; a missing getter ends in IllegalArgumentException.
							Method method = input.getClass().getMethod("get" + StringUtils.capitalize(field.getName()));
							list.add(getFieldValue(field, method.invoke(input)));
						} else if (element instanceof FieldArray) {
							FieldArray fieldArray = (FieldArray)element;
							// Child getters are looked up on the named element class, and elements
							// expand in list order: 2 elements with 3 child fields add 6 strings.
							Class<?> childClassDefinition = Class.forName(fieldArray.getClassName());
							Method methodDet = input.getClass().getMethod("get" + StringUtils.capitalize(fieldArray.getName()));
							List<Object> childObjects = (List<Object>)methodDet.invoke(input);
							for (int i=0; i < childObjects.size(); i++) {
								Object childObject = childObjects.get(i);
								for (Object childElement: fieldArray.getChildren()) {
									Field childField = (Field) childElement;
									Method method = childClassDefinition.getMethod("get" + StringUtils.capitalize(childField.getName()));
									list.add(getFieldValue(childField, method.invoke(childObject)));
								}
							}
						}
					}
				}
			}
		} catch (SecurityException e) {
			// Reflection, class loading and format conversion failures are rethrown as
			// IllegalArgumentException with the cause attached.
			throw new IllegalArgumentException(e);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalFormatConversionException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		} catch (InvocationTargetException e) {
			throw new IllegalArgumentException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		return list;
	}
}
