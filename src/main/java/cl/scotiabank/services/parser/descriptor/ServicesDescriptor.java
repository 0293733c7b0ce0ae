/*
 * Loads service definitions from XML with XStream and keeps them in a map keyed by service id.
 * Each parseDocument call reads one document whose root is a single Service and adds it to the
 * map. ParserFactory calls it once per configured resource, then looks services up with getService
 * or walks them with the iterator. A later document with the same id replaces the earlier entry.
 */
package cl.scotiabank.services.parser.descriptor;

import cl.scotiabank.services.parser.descriptor.support.CapitalizeMapper;
import cl.scotiabank.services.parser.descriptor.support.FieldArrayConverter;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Descriptor de servicios
 */
public class ServicesDescriptor extends DefaultHandler implements Iterable<Service> {
	
	/**
	 * Coleccion con la definicion de los servicios de plataforma
	 */
	private HashMap<String, Service> serviceMap;

	/**
	 * Returns null for an id that was never loaded.
	 */
	public Service getService(String key){
		return this.serviceMap.get(key);
	}	
	public ServicesDescriptor() {
		this.serviceMap=new HashMap<String, Service>();
	}

	/**
	 * Funcion que crea objetos a partir de la información contenida en un XML
	 */
	public void parseDocument(InputStream xml) {
		// The anonymous subclass puts CapitalizeMapper in front of XStream's mapper chain for this
		// instance.
		XStream xstream = new XStream() {
            @SuppressWarnings("unchecked")
			protected MapperWrapper wrapMapper(MapperWrapper next) {
                return new CapitalizeMapper(next);
            }
        };
        // These properties are read from XML attributes instead of child elements.
        xstream.useAttributeFor(Service.class, "className");
        xstream.useAttributeFor(Service.class, "id");
        xstream.useAttributeFor(Service.class, "name");
        xstream.useAttributeFor(Service.class, "type");
		
		// View elements sit directly under the service element, with no wrapping element.
		xstream.addImplicitCollection(Service.class, "views");

		xstream.useAttributeFor(View.class, "name");

		// Fields and arrays sit directly under the input or output element and keep document
		// order, the order in which the output parser moves its cursor.
		xstream.addImplicitCollection(Input.class, "children");		
		
		xstream.addImplicitCollection(Output.class, "children");		
		xstream.useAttributeFor(Field.class, "name");
		xstream.useAttributeFor(Field.class, "length");
		xstream.useAttributeFor(Field.class, "className");
		xstream.useAttributeFor(Field.class, "language");
		xstream.useAttributeFor(Field.class, "locale");
		xstream.useAttributeFor(Field.class, "format");
		xstream.useAttributeFor(Field.class, "position");
		xstream.useAttributeFor(Field.class, "paddingCharacter");
		xstream.useAttributeFor(Field.class, "align");
		xstream.useAttributeFor(Field.class, "value");
		xstream.useAttributeFor(Field.class, "trim");

		// FieldArray is read by a custom converter.
		xstream.registerConverter(new FieldArrayConverter());
		xstream.useAttributeFor(FieldArray.class, "name");
		xstream.useAttributeFor(FieldArray.class, "length");
		xstream.useAttributeFor(FieldArray.class, "className");

		// The cast fails with ClassCastException if the root element does not map to Service.
		Service s = (Service) xstream.fromXML(xml);
		
		/**
		 * Agrega el nuevo servicio a la coleccion
		 */
		this.serviceMap.put(s.getId(),s);
	}	
	
	/**
	 * HashMap gives no defined order, so services come back in no fixed sequence.
	 */
	public Iterator<Service> iterator() {
		return this.serviceMap.values().iterator();
	}
}
