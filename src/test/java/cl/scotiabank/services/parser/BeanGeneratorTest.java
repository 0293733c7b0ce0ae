/*
 * Runs the bean generator on the test descriptors and checks the Java sources it writes into a
 * temporary folder.
 */
package cl.scotiabank.services.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BeanGeneratorTest {
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void escribeBeansPorVistaYArregloDeCampos() throws Exception {
		// The first argument is the descriptor folder and the second is the output root. Files
		// land under the package path of the example beans.
		BeanGenerator.main(new String[] {"src/test/resources/descriptors", carpeta.getRoot().getPath()});
		File paquete = new File(carpeta.getRoot(), "cl/scotiabank/services/ejemplo");
		String[] archivos = paquete.list();
		// File.list returns names in no set order, so they are sorted before the comparison.
		Arrays.sort(archivos);
		// Expects one input and one output bean per service and view: Default for the unnamed
		// view, Detalle for the named one, plus Cuenta for the client's field array.
		assertEquals(Arrays.asList("ClienteDefaultInputBean.java", "ClienteDefaultOutputBean.java", "Cuenta.java",
				"ProductoDefaultInputBean.java", "ProductoDefaultOutputBean.java",
				"SaldoDefaultInputBean.java", "SaldoDefaultOutputBean.java", "SaldoDetalleInputBean.java", "SaldoDetalleOutputBean.java",
				"TasaDefaultInputBean.java", "TasaDefaultOutputBean.java"), Arrays.asList(archivos));
		String entrada = new String(Files.readAllBytes(new File(paquete, "SaldoDetalleInputBean.java").toPath()), "UTF-8");
		// Generated input beans extend InputBean, name their service in SERVICE_NAME and get a
		// typed setter for each field.
		assertTrue(entrada.contains("public class SaldoDetalleInputBean extends cl.scotiabank.services.beans.InputBean {"));
		assertTrue(entrada.contains("SERVICE_NAME = \"consultaSaldo\";"));
		assertTrue(entrada.contains("public void setMoneda (java.lang.String moneda){"));
	}
}
