/*
 * Runs the library end to end through the Spring context loaded from applicationContext.xml. Each
 * test sends an input bean or a parameter list to the universal adapter, or to one specific
 * adapter, and checks the beans parsed from the reply. The AtrJava client echoes the AS400 frame
 * and returns Sybase parameters as a single row, so each expected output is the input after the
 * descriptors have padded and formatted it. The context and adapter are static: they are built
 * once before all tests and closed after them.
 */
package cl.scotiabank.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cl.scotiabank.services.adapter.AtrSybaseBackendAdapter;
import cl.scotiabank.services.adapter.BackendAdapterInterface;
import cl.scotiabank.services.ejemplo.ClienteDefaultInputBean;
import cl.scotiabank.services.ejemplo.ClienteDefaultOutputBean;
import cl.scotiabank.services.ejemplo.Cuenta;
import cl.scotiabank.services.ejemplo.ProductoDefaultInputBean;
import cl.scotiabank.services.ejemplo.ProductoDefaultOutputBean;
import cl.scotiabank.services.ejemplo.SaldoDefaultOutputBean;
import cl.scotiabank.services.ejemplo.SaldoDetalleInputBean;
import cl.scotiabank.services.ejemplo.SaldoDetalleOutputBean;
import cl.scotiabank.services.ejemplo.TasaDefaultInputBean;
import cl.scotiabank.services.ejemplo.TasaDefaultOutputBean;
import cl.scotiabank.services.exception.DaoAs400Exception;
import cl.scotiabank.services.exception.DaoException;
import cl.scotiabank.services.exception.DaoSybaseException;
import cl.scotiabank.services.exception.UnsupportedServiceException;
import cl.scotiabank.services.parser.BaseOutputParser;
import cl.scotiabank.services.parser.exception.ParserException;

import com.scotiabank.atr.AtrJava;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Cada trabajo de la biblioteca por el contexto Spring de applicationContext.xml.
 */
public class ServiciosTest {
	/**
	 * Shared by all tests. It is created in iniciar and closed in cerrar, so it lives for the
	 * whole class.
	 */
	private static ClassPathXmlApplicationContext contexto;
	/**
	 * The adapter bean named universalAdapter. The tests reach AS400, Sybase and dummy services
	 * through it by service name alone.
	 */
	private static BackendAdapterInterface universal;

	@BeforeClass
	public static void iniciar() {
		contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
		universal = contexto.getBean("universalAdapter", BackendAdapterInterface.class);
	}

	@AfterClass
	public static void cerrar() {
		contexto.close();
	}

	/**
	 * Asserts that a call returned exactly one record and returns that record, so each test can
	 * cast the single output bean directly.
	 */
	private static Object unico(Collection<Object> registros) {
		assertEquals(1, registros.size());
		return registros.iterator().next();
	}

	/**
	 * Copies the values into a mutable ArrayList, the parameter form taken by the callService
	 * overloads that receive a list.
	 */
	private static List<Object> lista(Object... valores) {
		return new ArrayList<Object>(Arrays.asList(valores));
	}

	@Test
	public void as400VistaSinNombreConArregloDeCampos() throws Exception {
		SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
		ClienteDefaultInputBean entrada = new ClienteDefaultInputBean();
		// The spaces around the rut are expected to be trimmed and the value left-padded with
		// zeros, giving 01234567-8 in the reply.
		entrada.setRut(" 1234567-8 ");
		entrada.setNombre("Ana");
		entrada.setMonto(1500L);
		entrada.setFecha(formato.parse("20261211"));
		// Two accounts of different lengths show that each element of the field array is padded on
		// its own: 778899 comes back followed by two spaces.
		List<Cuenta> cuentas = new LinkedList<Cuenta>();
		for (String numero : new String[] {"4455", "778899"}) {
			Cuenta cuenta = new Cuenta();
			cuenta.setNumero(numero);
			cuentas.add(cuenta);
		}
		entrada.setCuentas(cuentas);

		// The input bean names its service through SERVICE_NAME and sets no view, so the unnamed
		// view of the descriptor is used.
		ClienteDefaultOutputBean salida = (ClienteDefaultOutputBean) unico(universal.callService(ClienteDefaultInputBean.SERVICE_NAME, entrada));
		assertEquals("01234567-8", salida.getRut());
		assertEquals("Ana                 ", salida.getNombre());
		assertEquals(Long.valueOf(1500), salida.getMonto());
		assertEquals("20261211", formato.format(salida.getFecha()));
		// Canal is never set on the input bean, yet the reply carries WEB.
		assertEquals("WEB", salida.getCanal());
		assertEquals(2, salida.getCuentas().size());
		Cuenta segunda = (Cuenta) salida.getCuentas().get(1);
		assertEquals("778899  ", segunda.getNumero());
		// Tipo is not set on the input Cuenta beans either, yet CC comes back for the second one.
		assertEquals("CC", segunda.getTipo());
	}

	@Test
	public void as400VistaConNombre() throws Exception {
		SaldoDetalleInputBean entrada = new SaldoDetalleInputBean();
		// Selects the view named Detalle instead of the unnamed one, and the reply is a
		// SaldoDetalleOutputBean.
		entrada.setView("Detalle");
		entrada.setCuenta("12345678");
		SaldoDetalleOutputBean salida = (SaldoDetalleOutputBean) unico(universal.callService(SaldoDetalleInputBean.SERVICE_NAME, entrada));
		assertEquals("12345678", salida.getCuenta());
		assertEquals("CLP", salida.getMoneda());
	}

	@Test
	public void sybaseUnBeanPorFila() throws Exception {
		ProductoDefaultInputBean entrada = new ProductoDefaultInputBean();
		entrada.setCodigo("AB12");
		entrada.setCantidad(7);
		ProductoDefaultOutputBean salida = (ProductoDefaultOutputBean) unico(universal.callService(ProductoDefaultInputBean.SERVICE_NAME, entrada));
		// One row comes back, so there is one bean, and the code is right-padded to six
		// characters.
		assertEquals("AB12  ", salida.getCodigo());
		assertEquals(Integer.valueOf(7), salida.getCantidad());
	}

	@Test
	public void dummyRespondeSoloLoRegistrado() throws Exception {
		TasaDefaultInputBean entrada = new TasaDefaultInputBean();
		entrada.setPlazo(30);
		TasaDefaultOutputBean salida = (TasaDefaultOutputBean) unico(universal.callService(TasaDefaultInputBean.SERVICE_NAME, entrada));
		// Plazo 30 matches an input recorded for the dummy service, so the call gets the recorded
		// rate.
		assertEquals(Float.valueOf(1.25f), salida.getTasa());

		// Plazo 60 has no recorded entry, so the call must throw UnsupportedServiceException
		// rather than return nothing.
		entrada.setPlazo(60);
		try {
			universal.callService(TasaDefaultInputBean.SERVICE_NAME, entrada);
			fail("entrada no registrada");
		} catch (UnsupportedServiceException e) {
		}
	}

	@Test(expected = UnsupportedServiceException.class)
	public void servicioDesconocido() throws Exception {
		// A service name that no adapter knows raises UnsupportedServiceException.
		universal.callService("noExiste", lista("1"));
	}

	@Test
	public void llamadasObsoletasConParametros() throws Exception {
		// These overloads take the service name, an optional view name and positional parameters
		// instead of an input bean.
		SaldoDefaultOutputBean saldo = (SaldoDefaultOutputBean) unico(universal.callService("consultaSaldo", lista("12345678")));
		assertEquals("12345678", saldo.getCuenta());
		SaldoDetalleOutputBean detalle = (SaldoDetalleOutputBean) unico(universal.callService("consultaSaldo", "Detalle", lista("12345678", "USD")));
		assertEquals("USD", detalle.getMoneda());

		final List<String> recibido = new ArrayList<String>();
		// A custom parser that records each view name and raw record it receives, then fails.
		// Records starting with 0 get a ParserException without a code; all other records get one
		// with code 5.
		BaseOutputParser propio = new BaseOutputParser() {
			@Override
			public Object parse(String record, String viewName) throws ParserException {
				recibido.add(viewName + ":" + record);
				if (record.startsWith("0")) {
					throw new ParserException("registro descartado");
				}
				throw new ParserException("registro invalido", 5, "codigo 5");
			}
		};
		// A ParserException without an error code drops the record, so the call returns an empty
		// collection instead of failing.
		assertTrue(universal.callService("consultaSaldo", lista("00000001"), propio).isEmpty());
		try {
			// With code 5, the failure surfaces as a DaoException that carries the code and the
			// custom message.
			universal.callService("consultaSaldo", "Detalle", lista("12345678", "USD"), propio);
			fail("el parser fallo con codigo 5");
		} catch (DaoException e) {
			assertEquals(5, e.getReturnCode());
			assertEquals("codigo 5", e.getCustomErrorMessage());
		}
		// The unnamed view reaches the parser as null. The Detalle record is the two parameters
		// joined, 12345678 followed by USD, because the host echoes the frame.
		assertEquals(Arrays.asList("null:00000001", "Detalle:12345678USD"), recibido);
	}

	@Test
	public void erroresDelHost() throws Exception {
		TasaDefaultInputBean tasa = new TasaDefaultInputBean();
		tasa.setPlazo(30);
		try {
			// Calls the AS400 adapter directly. AtrJava finds no entry for the transaction in its
			// services file and returns SERVICIO_NO_REGISTRADO, which is 8.
			contexto.getBean("as400Adapter", BackendAdapterInterface.class).callService("consultaTasa", tasa);
			fail("TRXTAS01 no esta registrado en el ATR");
		} catch (DaoAs400Exception e) {
			assertEquals(AtrJava.SERVICIO_NO_REGISTRADO, e.getReturnCode());
			assertEquals("consultaTasa", e.getService());
			// The exception keeps the frame that was sent, with plazo 30 written as 030.
			assertEquals("030", e.getParameters());
		}

		// The Sybase adapter is built by hand so that its application name can be one that is
		// missing from t_aplic.
		AtrSybaseBackendAdapter sybase = new AtrSybaseBackendAdapter();
		sybase.setAtr(contexto.getBean(AtrJava.class));
		sybase.setTimeout(30);
		sybase.setNombreAplicacion("OTRA");
		Properties definicion = new Properties();
		definicion.put("consultaProducto", "sp_consulta_producto");
		// Maps the service to its procedure. AtrJava checks the procedure before the application,
		// so code 12 appears only if sp_consulta_producto is registered.
		sybase.setServiceDefinition(definicion);
		try {
			sybase.callService("consultaProducto", lista("AB12  ", "007"), null);
			fail("la aplicacion OTRA no esta registrada en el ATR");
		} catch (DaoSybaseException e) {
			assertEquals(AtrJava.APLICACION_NO_REGISTRADA, e.getReturnCode());
			assertEquals("consultaProducto", e.getService());
			// The exception keeps the parameters as the array that was sent to the host.
			assertEquals(Arrays.asList("AB12  ", "007"), Arrays.asList(e.getParameters()));
		}
	}
}
