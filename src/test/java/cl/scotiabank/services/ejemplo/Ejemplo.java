/*
 * A command-line example that sends one client query through the universal adapter and prints the
 * fields of every returned bean. The arguments are rut, name, amount, a date as yyyyMMdd, and any
 * number of account numbers. With fewer than four arguments, main fails on the missing index.
 */
package cl.scotiabank.services.ejemplo;

import cl.scotiabank.services.adapter.BackendAdapterInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Ejemplo: consulta de cliente por el adaptador universal (AS400 por el reemplazo del ATR, que devuelve la trama).
 * Uso: Ejemplo rut nombre monto fecha(yyyyMMdd) [cuenta ...]
 */
public class Ejemplo {
	public static void main(String[] args) throws Exception {
		SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
		ClassPathXmlApplicationContext contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
		BackendAdapterInterface servicios = contexto.getBean("universalAdapter", BackendAdapterInterface.class);

		ClienteDefaultInputBean entrada = new ClienteDefaultInputBean();
		entrada.setRut(args[0]);
		entrada.setNombre(args[1]);
		entrada.setMonto(Long.valueOf(args[2]));
		entrada.setFecha(formato.parse(args[3]));
		// Every argument from the fifth on becomes one Cuenta. With exactly four arguments the
		// list stays empty.
		ArrayList<Cuenta> cuentas = new ArrayList<Cuenta>();
		for (int i = 4; i < args.length; i++) {
			Cuenta cuenta = new Cuenta();
			cuenta.setNumero(args[i]);
			cuentas.add(cuenta);
		}
		entrada.setCuentas(cuentas);

		for (Object registro : servicios.callService(ClienteDefaultInputBean.SERVICE_NAME, entrada)) {
			ClienteDefaultOutputBean salida = (ClienteDefaultOutputBean) registro;
			System.out.println("rut: " + salida.getRut());
			// The name and account numbers come back padded with spaces to their field lengths, so
			// they are trimmed before printing.
			System.out.println("nombre: " + salida.getNombre().trim());
			System.out.println("monto: " + salida.getMonto());
			System.out.println("fecha: " + formato.format(salida.getFecha()));
			System.out.println("canal: " + salida.getCanal());
			for (Cuenta cuenta : salida.getCuentas()) {
				System.out.println("cuenta: " + cuenta.getNumero().trim() + " " + cuenta.getTipo());
			}
		}
		// Closing the context releases its beans. The close is not reached if the call throws.
		contexto.close();
	}
}
