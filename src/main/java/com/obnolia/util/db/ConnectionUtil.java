/*
 * Closes a JDBC connection so that neither a null argument nor a failure while closing reaches the
 * caller.
 */
package com.obnolia.util.db;

import java.sql.Connection;

public class ConnectionUtil {

	/**
	 * Cierra la conexion si no es nula. Un error al cerrar se muestra en
	 * consola, no se lanza.
	 */
	public static void endConnection(Connection conn) {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
