/*
 * Maps between XML element names and classes for XStream: hyphenated lowercase names become
 * capitalized class names, and capitals in class names become hyphenated lowercase.
 */
package cl.scotiabank.services.parser.descriptor.support;

import com.thoughtworks.xstream.mapper.Mapper;
import com.thoughtworks.xstream.mapper.MapperWrapper;

public class CapitalizeMapper extends MapperWrapper
{
	public CapitalizeMapper(Mapper wrapped)
	{
		super(wrapped);
	}

	@Override
	public Class realClass(String elementName)
	{

		String words[] = elementName.split("-");
		String pkg = this.getClass().getPackage().getName();
		// Drops the last package segment, so names resolve one package up; e.g. field-array
		// becomes cl.scotiabank.services.parser.descriptor.FieldArray.
		StringBuffer className = new StringBuffer(pkg.substring(0, pkg.lastIndexOf(".")));
		className.append(".");

		for (String element: words)
		{
			// Each dash-separated part must be non-empty, since substring(0, 1) needs one
			// character.
			className.append(element.substring(0, 1).toUpperCase());
			className.append(element.substring(1).toLowerCase());
		}

		return super.realClass(className.toString());
	}

	@Override
	public String serializedClass(Class type)
	{
		StringBuffer elementName = new StringBuffer();
		boolean first = true;
		for (Character c: type.getCanonicalName().toCharArray())
		{
			if (Character.isUpperCase(c))
			{
				// No hyphen before a leading capital, so FieldArray yields field-array, not
				// -field-array.
				if (!first)
				{
					elementName.append("-");
				}
				elementName.append(Character.toLowerCase(c));
			}
			else
			{
				elementName.append(c);
			}

			first = false;
		}

		return elementName.toString();
	}
}
