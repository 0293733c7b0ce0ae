/*
 * Covers rules and errors of the generic input and output parsers that the end-to-end tests do not
 * reach. Descriptors are built either from inline XML or from the test resources through
 * ParserFactory.
 */
package cl.scotiabank.services.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cl.scotiabank.services.beans.InputBean;
import cl.scotiabank.services.ejemplo.ProductoDefaultOutputBean;
import cl.scotiabank.services.parser.descriptor.ServicesDescriptor;
import cl.scotiabank.services.parser.exception.ParserException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * Reglas y errores de los parsers genericos que no pasan por los trabajos de ServiciosTest.
 */
public class ParserTest {

	/**
	 * An input bean with fixed getters. Texto is a field so that a test can change it between
	 * parses.
	 */
	public static class Importe extends InputBean {
		private String texto = "ab";

		public Float getValor() {
			return 1.5f;
		}
		public Character getLetra() {
			return 'A';
		}
		public Date getFecha() {
			return null;
		}
		public String getCanal() {
			return null;
		}
		public String getTexto() {
			return texto;
		}
	}

	/**
	 * Wraps the given field elements in an as400 service named importe with one unnamed view, and
	 * returns the input parser for that service.
	 */
	private static GenericInputParser entrada(String campos) throws Exception {
		ServicesDescriptor servicios = new ServicesDescriptor();
		servicios.parseDocument(new ByteArrayInputStream(("<service id='importe' type='as400'><view><input>"
				+ campos + "</input></view></service>").getBytes("UTF-8")));
		return new GenericInputParser(servicios.getService("importe"));
	}

	@Test
	public void entradaRellenaCadaCampoASuLargo() throws Exception {
		GenericInputParser parser = entrada("<field name='valor' className='java.lang.Float' length='4' format='%.2f' language='de' locale='CH'/>"
				+ "<field name='valor' className='java.lang.Float' length='5' format='%.1f'/>"
				+ "<field name='letra' className='java.lang.Character' length='2'/>"
				+ "<field name='fecha' className='java.util.Date' length='8' format='yyyyMMdd'/>"
				+ "<field name='canal' className='java.lang.String' length='3' value='WE'/>"
				+ "<field name='texto' className='java.lang.String'/>");
		Importe importe = new Importe();
		// Each value is padded on the right to its length. 1.5 with %.2f gives 1.50, exactly four
		// characters, and with %.1f gives 1.5 plus two spaces. A is padded to two, and the null
		// date becomes eight spaces. The null canal takes its declared value WE, padded to three.
		// Texto has no length and stays ab.
		assertEquals(Arrays.asList("1.50", "1.5  ", "A ", "        ", "WE ", "ab"), parser.parse(importe));
		// el largo de un campo sin largo declarado es el de cada valor, no el del primero
		importe.texto = "abcd";
		assertEquals("abcd", new ArrayList<Object>(parser.parse(importe)).get(5));
	}

	@Test(expected = IllegalArgumentException.class)
	public void entradaSinGetterFallaEnVezDeCortarElRegistro() throws Exception {
		// Importe has no getter for the field falta, so the parse must throw
		// IllegalArgumentException rather than return a shorter record.
		entrada("<field name='valor' className='java.lang.Float' length='4'/><field name='falta' className='java.lang.String'/>").parse(new Importe());
	}

	/**
	 * Expects ParserException with the given message and error code 0. A null record calls the
	 * array overload used for Sybase rows instead of the string overload.
	 */
	private static void rechaza(BaseOutputParser parser, String registro, String vista, String mensaje) {
		try {
			if (registro == null) {
				parser.parse(new String[] {"1"});
			} else {
				parser.parse(registro, vista);
			}
			fail(mensaje);
		} catch (ParserException e) {
			assertEquals(mensaje, e.getMessage());
			assertEquals(0, e.getErrorCode());
		}
	}

	@Test
	public void salidaRechazaTipoYVistaAjenos() {
		ParserFactory factory = new ParserFactory();
		factory.setConfigFile(new Resource[] {new ClassPathResource("descriptors/saldo.xml"), new ClassPathResource("descriptors/producto.xml")});
		factory.initFactory();
		// ConsultaProducto is parsed from row arrays, so a string record is refused.
		rechaza(factory.getOutputParser("consultaProducto"), "AB12  007", null, "Tipo de servicio incompatible");
		// ConsultaSaldo is parsed from string records, so a row array is refused.
		rechaza(factory.getOutputParser("consultaSaldo"), null, null, "Tipo de servicio incompatible");
		// A view name that the descriptor lacks is refused as well.
		rechaza(factory.getOutputParser("consultaSaldo"), "12345678", "Otra", "Error en salida. Vista no encontrada");
	}

	@Test
	public void salidaSybaseConColumnaNulaYCorta() throws Exception {
		ParserFactory factory = new ParserFactory();
		factory.setConfigFile(new Resource[] {new ClassPathResource("descriptors/producto.xml")});
		factory.initFactory();
		// A null column leaves the matching property null, and a value shorter than its column
		// comes back as is, without padding.
		ProductoDefaultOutputBean producto = (ProductoDefaultOutputBean) factory.getOutputParser("consultaProducto").parse(new String[] {"AB", null});
		assertEquals("AB", producto.getCodigo());
		assertNull(producto.getCantidad());
	}
}
