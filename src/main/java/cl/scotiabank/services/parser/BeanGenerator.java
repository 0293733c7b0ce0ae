/*
 * Command-line generator that reads every XML service descriptor in a folder and writes Java bean
 * sources under an output root. For each view of each service it writes an input bean, which
 * extends InputBean and carries the service id as SERVICE_NAME, and an output bean, which extends
 * OutputBean. Each descriptor field becomes a private member with a getter and setter, and each
 * field array becomes a List member plus a separate element class file. The arguments are the
 * descriptor folder, then the output root.
 */
package cl.scotiabank.services.parser;

import cl.scotiabank.services.parser.descriptor.Field;
import cl.scotiabank.services.parser.descriptor.FieldArray;
import cl.scotiabank.services.parser.descriptor.Service;
import cl.scotiabank.services.parser.descriptor.ServicesDescriptor;
import cl.scotiabank.services.parser.descriptor.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;

public class BeanGenerator {
	public static void main(String[] args) {
		String descriptorFolder = args[0];
		File prefixPath = new File(args[1]);
		PrintStream out = null;
		PrintStream outArray = null;
		File directory = null;
		ServicesDescriptor services = new ServicesDescriptor();
		
		// Only names ending in .xml are read; the check is case-sensitive, so .XML files are
		// skipped.
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".xml");
			}
		};		
		try {
			File dir = new File(descriptorFolder);
			String fileName = "";
			File fp = null;
			boolean first = true;
			
			
				// The folder must exist and be readable, since list returns null otherwise; first
				// is reset so that each descriptor clears one output folder.
				for (String descriptor : dir.list(filter)) {
					first = true;
					
					// Each file in turn is parsed into the same ServicesDescriptor, which is then
					// iterated for its services.
					services.parseDocument(new FileInputStream(new File(dir.getAbsolutePath(),descriptor)));
					
					for (Service service : services) {
						// The class name must include a package, because the package and simple
						// name are split at its last dot; a name with no dot makes substring
						// throw.
						fileName = service.getClassName();
						for (View view : service.getViews()){
							// An unnamed view is renamed Default in the descriptor itself, giving
							// bean names such as FooDefaultInputBean.
							if (view.getName() == null ) {
								view.setName("Default");
							}
							
							// Example: class com.x.Foo with view list gives
							// com/x/FooListInputBean.java, using the platform separator, under the
							// output root; only the first letter of the view name is raised, and
							// an empty view name throws.
							fp = new File(prefixPath,fileName.replace(".", System.getProperty("file.separator")).concat(view.getName().substring(0, 1).toUpperCase().concat(view.getName().substring(1))).concat("InputBean.java"));
							directory = new File(fp.getParent());
							if(!directory.exists()) {
								directory.mkdirs();
							}
							// Only the first view of each descriptor clears its folder, deleting
							// the files directly in it, including beans written earlier in this
							// run from another descriptor into the same folder.
							if (first) {
								first = false;
								for (File file : directory.listFiles()) {
									file.delete();
								}
							}
							
							// createNewFile does nothing for an existing file, and the PrintStream
							// then truncates it, so reruns overwrite.
							fp.createNewFile();
							out = new PrintStream(fp);
							
							// For com.x.Foo with view list this writes package com.x and class
							// FooListInputBean.
							out.println(String.format("package %s;", fileName.substring(0, fileName.lastIndexOf("."))));
							out.println();
							out.println(String.format("public class %s extends cl.scotiabank.services.beans.InputBean {", fileName.substring(fileName.lastIndexOf(".")+1).concat(view.getName().substring(0, 1).toUpperCase().concat(view.getName().substring(1))).concat("InputBean")));
							out.println();
							// The service id, not the class name, becomes the SERVICE_NAME
							// constant.
							out.println(String.format("	public static final java.lang.String SERVICE_NAME = \"%s\";", service.getId()));
							try {
								// Members are written in descriptor order; accessor names raise
								// only the first letter of the field name, so a field code gives
								// getCode and setCode.
								for (Object element : view.getInput().getChildren()) {
									if (element instanceof Field) {
										Field field = (Field) element;
										out.println(String.format("	private %s %s;", field.getClassName(), field.getName()));
										out.println();
										out.println(String.format("	public %s get%s (){", field.getClassName(), field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1)));
										out.println(String.format("		return this.%s;",field.getName()));
										out.println("	}");
										out.println();
										out.println(String.format("	public void set%s (%s %s){", field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1), field.getClassName(), field.getName()));
										out.println(String.format("		this.%s = %s;",field.getName(),field.getName()));
										out.println("	}");
										out.println();
										
									} else if (element instanceof FieldArray) {
										FieldArray fieldArray = (FieldArray) element;
										// An array member is typed as a java.util.List of the
										// element class, e.g. java.util.List<com.x.Item> items
										// with getItems and setItems.
										out.println(String.format("	private java.util.List<%s> %s;", fieldArray.getClassName(), fieldArray.getName()));
										out.println();
										out.println(String.format("	public java.util.List<%s> get%s (){", fieldArray.getClassName(), fieldArray.getName().substring(0, 1).toUpperCase() + fieldArray.getName().substring(1)));
										out.println(String.format("		return this.%s;",fieldArray.getName()));
										out.println("	}");
										out.println();
										out.println(String.format("	public void set%s (java.util.List<%s> %s){", fieldArray.getName().substring(0, 1).toUpperCase() + fieldArray.getName().substring(1), fieldArray.getClassName(), fieldArray.getName()));
										out.println(String.format("		this.%s = %s;",fieldArray.getName(),fieldArray.getName()));
										out.println("	}");
										out.println();
										// Each field array also gets a class file at the path of
										// its fully qualified class name; its folder must already
										// exist, since only bean folders are created, and an
										// existing file is overwritten.
										fp = new File(prefixPath,fieldArray.getClassName().replace(".", System.getProperty("file.separator")).concat(".java"));
										fp.createNewFile();
										outArray = new PrintStream(fp);
										
										outArray.println(String.format("package %s;", fieldArray.getClassName().substring(0, fieldArray.getClassName().lastIndexOf("."))));
										outArray.println();
										outArray.println(String.format("public class %s{",fieldArray.getClassName().substring(fieldArray.getClassName().lastIndexOf(".")+1)));
										outArray.println();
										// Every child of a field array is cast to Field, so nested
										// arrays are not supported; a non-Field child throws and
										// ends the member loop.
										for (Object childElement : fieldArray.getChildren()) {
											Field field = (Field) childElement;
											outArray.println(String.format("	private %s %s;", field.getClassName(), field.getName()));
											outArray.println();
											outArray.println(String.format("	public %s get%s (){", field.getClassName(), field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1)));
											outArray.println(String.format("		return this.%s;",field.getName()));
											outArray.println("	}");
											outArray.println();
											outArray.println(String.format("	public void set%s (%s %s){", field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1), field.getClassName(), field.getName()));
											outArray.println(String.format("		this.%s = %s;",field.getName(),field.getName()));
											outArray.println("	}");
											outArray.println();
										}
												
										outArray.println("}");
										outArray.close();
										
									}
									
									
								}
								
							}catch(Exception e) {;}
							// Any exception in the member loop above is swallowed, so the bean is
							// still closed with the members written up to that point.
							out.print("}");
							out.close();
							// The output bean follows the same path rule with the OutputBean
							// suffix and lands in the same folder as the input bean.
							fp = new File(prefixPath,fileName.replace(".", System.getProperty("file.separator")).concat(view.getName().substring(0, 1).toUpperCase().concat(view.getName().substring(1))).concat("OutputBean.java"));
							directory = new File(fp.getParent());
							if(!directory.exists()) {
								directory.mkdirs();
							}
							if (first) {
								first = false;
								for (File file : directory.listFiles()) {
									file.delete();
								}
							}							
							fp.createNewFile();
							out = new PrintStream(fp);
							
							out.println(String.format("package %s;", fileName.substring(0, fileName.lastIndexOf("."))));
							out.println();
							// Unlike the input bean, the output bean has no SERVICE_NAME constant.
							out.println(String.format("public class %s  extends cl.scotiabank.services.beans.OutputBean {", fileName.substring(fileName.lastIndexOf(".")+1).concat(view.getName().substring(0, 1).toUpperCase().concat(view.getName().substring(1))).concat("OutputBean")));
							out.println();
							try {
								// Members are generated exactly as for the input section, reading
								// the view's output children instead.
								for (Object element : view.getOutput().getChildren()) {
									if (element instanceof Field) {
										Field field = (Field) element;
										out.println(String.format("	private %s %s;", field.getClassName(), field.getName()));
										out.println();
										out.println(String.format("	public %s get%s (){", field.getClassName(), field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1)));
										out.println(String.format("		return this.%s;",field.getName()));
										out.println("	}");
										out.println();
										out.println(String.format("	public void set%s (%s %s){", field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1), field.getClassName(), field.getName()));
										out.println(String.format("		this.%s = %s;",field.getName(),field.getName()));
										out.println("	}");
										out.println();
										
									} else if (element instanceof FieldArray) {
										FieldArray fieldArray = (FieldArray) element;
										out.println(String.format("	private java.util.List<%s> %s;", fieldArray.getClassName(), fieldArray.getName()));
										out.println();
										out.println(String.format("	public java.util.List<%s> get%s (){", fieldArray.getClassName(), fieldArray.getName().substring(0, 1).toUpperCase() + fieldArray.getName().substring(1)));
										out.println(String.format("		return this.%s;",fieldArray.getName()));
										out.println("	}");
										out.println();
										out.println(String.format("	public void set%s (java.util.List<%s> %s){", fieldArray.getName().substring(0, 1).toUpperCase() + fieldArray.getName().substring(1),fieldArray.getClassName() , fieldArray.getName()));
										out.println(String.format("		this.%s = %s;",fieldArray.getName(),fieldArray.getName()));
										out.println("	}");
										out.println();
										fp = new File(prefixPath,fieldArray.getClassName().replace(".", System.getProperty("file.separator")).concat(".java"));
										fp.createNewFile();
										outArray = new PrintStream(fp);
										
										outArray.println(String.format("package %s;", fieldArray.getClassName().substring(0, fieldArray.getClassName().lastIndexOf("."))));
										outArray.println();
										outArray.println(String.format("public class %s {",fieldArray.getClassName().substring(fieldArray.getClassName().lastIndexOf(".")+1)));
										outArray.println();
										for (Object childElement : fieldArray.getChildren()) {
											Field field = (Field) childElement;
											outArray.println(String.format("	private %s %s;", field.getClassName(), field.getName()));
											outArray.println();
											outArray.println(String.format("	public %s get%s (){", field.getClassName(), field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1)));
											outArray.println(String.format("		return this.%s;",field.getName()));
											outArray.println("	}");
											outArray.println();
											outArray.println(String.format("	public void set%s (%s %s){", field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1), field.getClassName(), field.getName()));
											outArray.println(String.format("		this.%s = %s;",field.getName(),field.getName()));
											outArray.println("	}");
											outArray.println();
										}
												
										outArray.println("}");
										outArray.close();
										
									}
									
									
								}
								
							}catch(Exception e) {;}
							out.print("}");
							out.close();
							
							
						}
					}
				}
			} catch (FileNotFoundException e) {
				// A file error outside the member loops ends the whole run, leaving the remaining
				// descriptors unprocessed.
				e.printStackTrace();
			} catch (IOException e) {				
				e.printStackTrace();
			}
	}
}
