/*
 * Opens real connections to PostgreSQL and MariaDB through setJdbcVariables and getConexion, then
 * runs a SELECT built from the dialect helpers to show that the fragments are valid SQL on each
 * server. Host, database, credentials and ports come from the environment with local defaults, and
 * the JNDI test shares them.
 */
package com.obnolia.util.db;

import static com.obnolia.util.db.ConnectionManager.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/**
 * Conexiones reales a PostgreSQL y MariaDB (en lugar de MySQL), levantados por
 * run-tests.sh. Los datos de conexion se pueden cambiar con variables de entorno.
 */
class ConnectionManagerLiveTest {
	static final String HOST = entorno("DB_HOST", "localhost");
	static final String DATABASE = entorno("DB_NAME", "backend_test");
	static final String USER = entorno("DB_USER", "backend");
	static final String PASSWORD = entorno("DB_PASSWORD", "backend");
	static final String PG_PORT = entorno("PG_PORT", "5432");
	static final String MYSQL_PORT = entorno("MYSQL_PORT", "3306");

	/**
	 * getOrDefault uses the default only for an unset variable; a variable set to an empty string
	 * stays empty.
	 */
	static String entorno(String nombre, String porDefecto) {
		return System.getenv().getOrDefault(nombre, porDefecto);
	}

	/**
	 * Conecta, ejecuta SELECT columnas + fecha actual + tabla dual, comprueba
	 * que la fecha llega, cierra la conexion y devuelve la primera columna.
	 */
	private static String consultar(int tipoBD, String port, String columnas)
			throws Exception {
		setJdbcVariables(tipoBD, USER, PASSWORD, "", DATABASE, HOST, port, "");
		Connection conn = getConexion();
		ResultSet rs = conn.createStatement().executeQuery(
				"SELECT " + columnas + getFechaStandar() + " " + getTablaDual());
		assertTrue(rs.next());
		assertNotNull(rs.getTimestamp(rs.getMetaData().getColumnCount()));
		String primera = rs.getString(1);
		ConnectionUtil.endConnection(conn);
		// Confirms that endConnection really closed the connection.
		assertTrue(conn.isClosed());
		return primera;
	}

	@Test
	void postgresql() throws Exception {
		assertEquals("ab", consultar(DB_JDBCDRIVER_PGSQL, PG_PORT,
				"'a' " + getConcatSymbol(DB_JDBCDRIVER_PGSQL) + " 'b', "));
	}

	@Test
	void mysqlEnMariaDB() throws Exception {
		// With no extra column, the first column is the date itself, so the returned value is not
		// checked.
		consultar(DB_JDBCDRIVER_MYSQL, MYSQL_PORT, "");
	}

	@Test
	void erroresDevuelvenNull() {
		setJdbcVariables(DB_JDBCDRIVER_PGSQL, USER, "otra", "", DATABASE, HOST,
				PG_PORT, "");
		assertNull(getConexion());
		// A wrong password and the unknown type 0 both yield null instead of an exception.
		setJdbcVariables(0, USER, PASSWORD, "", DATABASE, HOST, PG_PORT, "");
		assertNull(getConexion());
	}
}
