/*
 * Builds an output bean from a service response by reflection, driven by the Service descriptor
 * given to the constructor. The fixed-width form, for descriptors of type as400, finds the view by
 * name and walks its output children in order. It cuts each field out of the record by position
 * and length, converts the slice with getFieldValue and passes it to the bean's matching setter;
 * array entries build lists of child beans the same way. The column form, for type sybase, reads
 * only the first view and takes each field from the array cell named by its position.
 */
package cl.scotiabank.services.parser;

import cl.scotiabank.services.parser.descriptor.Field;
import cl.scotiabank.services.parser.descriptor.FieldArray;
import cl.scotiabank.services.parser.descriptor.Service;
import cl.scotiabank.services.parser.descriptor.View;
import cl.scotiabank.services.parser.exception.ParserException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Clase que genera un objeto a partir de un registro de entrada
 */
public class GenericOutputParser extends BaseOutputParser 
{
	/**
	 * Objeto con el descriptor del servicio
	 */
	private Service serviceDescriptor;
	/**
	 * Constructor de la clase
	 */
	public GenericOutputParser() {
		super();
	}	
	/**
	 * Constructor de la clase
	 */
	public GenericOutputParser(Service sd) {
		super();
		this.serviceDescriptor=sd;
		// serviceName is declared in the base class and is copied from the descriptor here, so a
		// null descriptor fails at this line with a NullPointerException.
		this.serviceName=sd.getName();
	}	
	/**
	 * Converts a raw slice to the field's declared class. A null slice gives the field's fixed
	 * value if one is set, otherwise null; a fixed value never replaces a non-null slice. Strings
	 * are cut from the left to at most length characters, so length 3 turns "ABCDE" into "ABC".
	 * Numbers use the standard parse methods, so blanks or padding raise NumberFormatException.
	 * Character takes the first char, and any class not listed gives null.
	 */
	private Object getFieldValue(Field field,String value) throws ParserException, ClassNotFoundException {
		DateFormat df=null;
		if(field.getValue()!=null && value==null)
			return field.getValue();
		if(value==null)
			return null;
		if(field.getClassName().equalsIgnoreCase( "java.lang.String")){
			if(field.getLength()!=null)
				return StringUtils.left(value,field.getLength().intValue());
			else
				return value;
		}else
		if(field.getClassName().equalsIgnoreCase( "java.lang.Long"))
			return Long.parseLong(value);
		else
		if(field.getClassName().equalsIgnoreCase( "java.lang.Integer"))
			return Integer.parseInt(value);
		else
		if(field.getClassName().equalsIgnoreCase( "java.lang.Float"))
			return Float.parseFloat(value);
		else
		if(field.getClassName().equalsIgnoreCase( "java.lang.Character"))
			return value.charAt(0);
		else
		if(field.getClassName().equalsIgnoreCase( "java.util.Date")) {
			// The Locale is built only when both language and locale are set; otherwise
			// SimpleDateFormat uses the default locale.
			if(field.getLanguage()!=null && field.getLocale()!=null)
				df=new SimpleDateFormat(field.getFormat(), new Locale(field.getLanguage(),field.getLocale()));
			else
				df=new SimpleDateFormat(field.getFormat());
			try {
				return df.parse(value);
			} catch (ParseException e) {
				// An unparseable date becomes null rather than an error.
				return null;
			}
		}else
			return null;
	}
	/**
	 * offset is one cursor shared by every field and array element. A field without position
	 * starts at the cursor, a field with position moves the cursor there, and each field then
	 * advances it by its length. Example: A(length 2) then B(position 10, length 3) read [0,2) and
	 * [10,13), leaving offset at 13.
	 */
	@Override
	public Object parse(String record,String viewName) throws ParserException {
		Object o=null,arrayObject=null;
		Method m=null;
		String methodName=null;
		StringBuffer className=new StringBuffer();
		int startPosition=0,offset=0;

		try {
			// This ParserException is caught by the generic catch below and rethrown with the same
			// message.
			if(serviceDescriptor.getType().compareToIgnoreCase("as400")!=0){
				throw new ParserException("Tipo de servicio incompatible");				
			}
			for(View view : serviceDescriptor.getViews()){
				// StringUtils.equalsIgnoreCase treats two nulls as equal, so a null viewName
				// matches an unnamed view and the Default suffix is then used.
				if(StringUtils.equalsIgnoreCase(view.getName(),viewName)){
					className.append(serviceDescriptor.getClassName());
					// Example: class name pkg.Foo with view Query gives pkg.FooQueryOutputBean.
					className.append((viewName!=null)?viewName:"Default");
					className.append("OutputBean");
					Class<?> classDefinition = Class.forName(className.toString());
					// newInstance needs an accessible no-argument constructor on the bean.
					o=classDefinition.newInstance();
					ArrayList<Object> children=view.getOutput().getChildren();
					if(children!=null){
						Iterator<Object> it=children.iterator();
						while(it.hasNext()){
							Object obj=it.next();
							if(obj instanceof Field){
								Field field=(Field)obj;
								methodName=field.getName();
								if(field.getPosition()==null)
									startPosition=offset;
								else {
									startPosition=field.getPosition();
									offset=field.getPosition();
								}								
								// Length may be omitted only when the output has exactly one
								// child.
								if ((field.getLength()==null)&&(children.size()>1)){
									throw new ParserException(String.format("Largo del campo %s indefinido",field.getName()));
								}
								// Setter name from field name: "amount" gives setAmount, and its
								// parameter type must be exactly the class named in className,
								// such as java.lang.Long rather than long.
								m = classDefinition.getMethod("set" + methodName.substring(0, 1).toUpperCase() + methodName.substring(1), Class.forName(field.getClassName()));
								// A sole field receives the whole record, whatever its position.
								if(children.size()==1){
									// Un unico campo recibe el registro completo
									m.invoke(o,getFieldValue(field,record) );
									offset=offset+record.length();
								}else{
									// If the record is shorter than startPosition plus length,
									// substring throws, and the catch below turns that into a
									// ParserException.
									m.invoke(o,getFieldValue(field,record.substring(startPosition,startPosition+field.getLength().intValue())) );
									offset=offset+field.getLength().intValue();
								}
							}else
							if(obj instanceof FieldArray){
								FieldArray fieldArray=(FieldArray)obj;
								ArrayList<Object> arrayObjects=new ArrayList<Object>();
								Class<?> classArrayDefinition = Class.forName(fieldArray.getClassName());								
								// A fixed count repeats the children that many times from the
								// cursor; count 3 with children of lengths 2 and 4 consumes 18
								// characters.
								if(fieldArray.getLength()!=null){
									for(int count=0;count<fieldArray.getLength().intValue();count++) {
										arrayObject=classArrayDefinition.newInstance();
										Iterator<Object> it2=fieldArray.getChildren().iterator();
										while(it2.hasNext()){
											// Children of an array are cast straight to Field, so
											// only plain fields can appear inside one.
											Field field=(Field)it2.next();
											methodName=field.getName();
											if(field.getPosition()==null)
												startPosition=offset;
											else {
												startPosition=field.getPosition();
												offset=field.getPosition();
											}								
											if (field.getLength()==null)
												throw new ParserException(String.format("Largo del campo %s indefinido",field.getName()));
											m = classArrayDefinition.getMethod("set" + methodName.substring(0, 1).toUpperCase() + methodName.substring(1), Class.forName(field.getClassName()));
											m.invoke(arrayObject,getFieldValue(field,record.substring(startPosition,startPosition+field.getLength().intValue())) );
											offset=offset+field.getLength().intValue();
										}										
										arrayObjects.add(arrayObject);										
									}
								}else{
									// Sin largo definido se leen elementos hasta el final del registro
									while(offset<record.length()){
										// Elements are read while the cursor is before the end of
										// the record; a trailing element shorter than the
										// children's total length makes substring throw.
										arrayObject=classArrayDefinition.newInstance();
										Iterator<Object> it2=fieldArray.getChildren().iterator();
										while(it2.hasNext()){
											Field field=(Field)it2.next();
											methodName=field.getName();
											if(field.getPosition()==null)
												startPosition=offset;
											else {
												startPosition=field.getPosition();
												offset=field.getPosition();
											}								
											if (field.getLength()==null)
												throw new ParserException(String.format("Largo del campo %s indefinido",field.getName()));
											m = classArrayDefinition.getMethod("set" + methodName.substring(0, 1).toUpperCase() + methodName.substring(1), Class.forName(field.getClassName()));
											m.invoke(arrayObject,getFieldValue(field,record.substring(startPosition,startPosition+field.getLength().intValue())) );
											offset=offset+field.getLength().intValue();
										}
										arrayObjects.add(arrayObject);
									}
								}
								methodName=fieldArray.getName();
								// The list goes to a setter that takes java.util.List, and it is
								// set even when empty.
								m = classDefinition.getMethod("set" + methodName.substring(0, 1).toUpperCase() + methodName.substring(1), List.class);
								m.invoke(o,arrayObjects );								
							}
						}
					}
				}
			}
		}catch(ClassNotFoundException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(InstantiationException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(IllegalAccessException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(SecurityException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(NoSuchMethodException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(IllegalArgumentException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(InvocationTargetException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(Exception ex) {
			// Catches everything else, including the ParserExceptions raised above and runtime
			// errors such as bad indexes or number formats, keeping only the message.
			throw new ParserException(ex.getLocalizedMessage());
		}
		// o stays null when no view matched the name.
		if(o!=null)
			return o;
		else
			throw new ParserException("Error en salida. Vista no encontrada");
	}	
	/**
	 * Every Field needs a position, used as an index into the array; FieldArray entries are
	 * skipped, and the first view is used whatever its name.
	 */
	@Override
	public Object parse(String[] record) throws ParserException {
		Object o=null;
		Method m=null;
		String methodName=null;
		try {
			// The bean class always takes the Default suffix here.
			StringBuffer className=new StringBuffer(serviceDescriptor.getClassName());
			className.append("DefaultOutputBean");
			Class<?> classDefinition = Class.forName(className.toString());
			o=classDefinition.newInstance();
			
			// The type is checked after the bean is created, so a missing bean class is reported
			// before an incompatible type.
			if(serviceDescriptor.getType().compareToIgnoreCase("sybase")!=0){
				throw new ParserException("Tipo de servicio incompatible");				
			}
			View view=serviceDescriptor.getViews().get(0);
			ArrayList<Object> children=view.getOutput().getChildren();
			if(children!=null){
				Iterator<Object> it=children.iterator();
				while(it.hasNext()){
					Object obj=it.next();
					if(obj instanceof Field){
						Field field=(Field)obj;
						methodName=field.getName();
						if (field.getPosition()==null){
							throw new ParserException(String.format("Posicion del campo %s indefinida",field.getName()));
						}
	m = classDefinition.getMethod("set" + methodName.substring(0, 1).toUpperCase() + methodName.substring(1), Class.forName(field.getClassName()));
	// A position outside the array throws and is wrapped; a null cell yields the field's fixed
	// value.
	m.invoke(o,getFieldValue(field,record[field.getPosition().intValue()]) );
					}
				}
			}
		}catch(ClassNotFoundException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(InstantiationException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(IllegalAccessException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(SecurityException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(NoSuchMethodException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(IllegalArgumentException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(InvocationTargetException ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}catch(Exception ex) {
			throw new ParserException(ex.getLocalizedMessage());
		}		
		return o;
	}
}
