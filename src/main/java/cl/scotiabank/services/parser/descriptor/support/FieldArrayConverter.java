/*
 * Converts FieldArray objects to and from XStream nodes: name, length and className travel as
 * attributes, and each child becomes a nested field element handed back to XStream through the
 * context.
 */
package cl.scotiabank.services.parser.descriptor.support;

import cl.scotiabank.services.parser.descriptor.Field;
import cl.scotiabank.services.parser.descriptor.FieldArray;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class FieldArrayConverter implements Converter
{
	@Override
	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context)
	{
		FieldArray fieldArray = (FieldArray) value;
		writer.addAttribute("name", fieldArray.getName());
		writer.addAttribute("length", String.valueOf(fieldArray.getLength()));
		writer.addAttribute("className", fieldArray.getClassName());

		// Children are written only after all attributes, because attributes must be added before
		// any child node starts.
		for (Object field: fieldArray.getChildren())
		{
			writer.startNode("field");
			context.convertAnother(field);
			writer.endNode();
		}
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
	{
		FieldArray fieldArray = new FieldArray();
		String name = reader.getAttribute("name");

		// Absent attributes are skipped, leaving whatever the FieldArray constructor set.
		if (name != null)
		{
			fieldArray.setName(name);
		}

		String length = reader.getAttribute("length");
		if (length != null)
		{
			// A non-numeric length makes Integer.valueOf throw NumberFormatException.
			fieldArray.setLength(Integer.valueOf(length));
		}

		String className = reader.getAttribute("className");
		if (className != null)
		{
			fieldArray.setClassName(className);
		}

		while (reader.hasMoreChildren())
		{
			reader.moveDown();
			// Every child is read as a Field whatever its element name; moveDown and moveUp must
			// stay paired so the reader returns to the array node.
			Field field = (Field) context.convertAnother(fieldArray, Field.class);
			fieldArray.add(field);
			reader.moveUp();
		}

		return fieldArray;
	}

	@Override
	public boolean canConvert(@SuppressWarnings("rawtypes") Class clazz)
	{
		// Exact class match, so subclasses of FieldArray are not handled here.
		return clazz.equals(FieldArray.class);
	}

}
