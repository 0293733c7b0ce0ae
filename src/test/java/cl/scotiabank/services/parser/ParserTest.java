package cl.scotiabank.services.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cl.scotiabank.services.beans.InputBean;
import cl.scotiabank.services.parser.descriptor.ServicesDescriptor;
import cl.scotiabank.services.parser.exception.ParserException;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * Reglas y errores de los parsers genericos que no pasan por los trabajos de ServiciosTest.
 */
public class ParserTest {

	public static class Importe extends InputBean {
		public Float getValor() {
			return 1.5f;
		}
	}

	@Test
	public void entradaFlotanteConIdiomaYPais() throws Exception {
		ServicesDescriptor servicios = new ServicesDescriptor();
		servicios.parseDocument(new ByteArrayInputStream(("<service id='importe' type='as400'><view><input>"
				+ "<field name='valor' className='java.lang.Float' length='4' format='%.2f' language='de' locale='CH'/>"
				+ "</input></view></service>").getBytes("UTF-8")));
		assertEquals(Arrays.asList("1.50"), new GenericInputParser(servicios.getService("importe")).parse(new Importe()));
	}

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
		rechaza(factory.getOutputParser("consultaProducto"), "AB12  007", null, "Tipo de servicio incompatible");
		rechaza(factory.getOutputParser("consultaSaldo"), null, null, "Tipo de servicio incompatible");
		rechaza(factory.getOutputParser("consultaSaldo"), "12345678", "Otra", "Error en salida. Vista no encontrada");
	}
}
