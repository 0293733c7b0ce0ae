package cl.scotiabank.services.beans;

/**
 * OutputBean.java. 
 * Clase generica para los beans de salida.
 */
public class OutputBean {
}
