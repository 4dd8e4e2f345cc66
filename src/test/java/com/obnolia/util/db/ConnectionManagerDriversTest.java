/*
 * Checks that each proprietary JDBC driver, configured through setJdbcVariables, dials the host
 * and port it is given. The driver is pointed at a loopback ServerSocket that captures the first
 * packet and then hangs up. escuchar owns the socket and closes it after one read on a pool
 * thread, while the test thread calls getConexion, which must return null because no handshake
 * completes. The main test binds the fixed port 1521 and captures System.out to check what main
 * prints.
 */
package com.obnolia.util.db;

import static com.obnolia.util.db.ConnectionManager.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * No hay servidor Oracle, SQL Server, DB2 ni Informix en estas maquinas: el
 * driver real llega a un socket de esta maquina, que lee su primer paquete y
 * cierra la conexion.
 */
class ConnectionManagerDriversTest {

	/** Acepta una conexion y devuelve su primer paquete como texto ISO-8859-1. */
	private static CompletableFuture<String> escuchar(ServerSocket servidor) {
		// Runs on the common pool so the test thread can make the driver connect meanwhile; any
		// failure, including the callers' 30-second accept timeout, surfaces as the future's
		// exception.
		return CompletableFuture.supplyAsync(() -> {
			// The server socket is a resource too, so it closes after the single accept and frees
			// the port.
			try (ServerSocket s = servidor; Socket cliente = s.accept()) {
				cliente.setSoTimeout(10000);
				byte[] paquete = new byte[8192];
				InputStream in = cliente.getInputStream();
				// A single read is enough for the substring checks; a read of -1 at end of stream
				// becomes 0 through Math.max, giving an empty string.
				int leidos = in.read(paquete);
				return new String(paquete, 0, Math.max(leidos, 0),
						StandardCharsets.ISO_8859_1);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@ParameterizedTest
	@ValueSource(ints = { DB_JDBCDRIVER_ORACLE, DB_JDBCDRIVER_INFORMIX,
			DB_JDBCDRIVER_MSSQL, DB_JDBCDRIVER_DB2 })
	void driverLlegaAlPuertoConfigurado(int tipoBD) throws Exception {
		// Port 0 asks the system for a free port, a backlog of 1 suffices for one driver, and the
		// loopback address keeps the socket off the network.
		ServerSocket servidor = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		servidor.setSoTimeout(30000);
		String port = String.valueOf(servidor.getLocalPort());
		CompletableFuture<String> paquete = escuchar(servidor);
		setJdbcVariables(tipoBD, "usuario_prueba", "clave", "thin",
				"base_prueba", "127.0.0.1", port, "servidor_prueba");
		// The socket closes after its read, so the attempt fails and getConexion must yield null
		// rather than throw.
		assertNull(getConexion());
		String recibido = paquete.get(30, TimeUnit.SECONDS);
		assertFalse(recibido.isEmpty());
		// Only Oracle and Informix are checked for readable text; for SQL Server and DB2 a
		// non-empty packet is the whole check.
		if (tipoBD == DB_JDBCDRIVER_ORACLE) {
			assertTrue(recibido.contains("(SID=base_prueba)"), recibido);
			assertTrue(recibido.contains("(PORT=" + port + ")"), recibido);
		} else if (tipoBD == DB_JDBCDRIVER_INFORMIX) {
			assertTrue(recibido.contains("servidor_prueba"), recibido);
			assertTrue(recibido.contains("usuario_prueba"), recibido);
		}
	}

	@Test
	void mainConsultaOracleEnLocalhost() throws Exception {
		ServerSocket servidor;
		try {
			// main is expected to reach localhost:1521, so the fixed port must be free; a clash
			// fails with an explicit message.
			servidor = new ServerSocket(1521, 1, InetAddress.getByName("localhost"));
		} catch (BindException e) {
			throw new AssertionError("El puerto 1521 esta ocupado", e);
		}
		servidor.setSoTimeout(30000);
		CompletableFuture<String> paquete = escuchar(servidor);
		PrintStream consola = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer, and the finally block restores the
		// console even if main throws.
		System.setOut(new PrintStream(salida, true));
		try {
			ConnectionManager.main(new String[0]);
		} finally {
			System.setOut(consola);
		}
		assertTrue(paquete.get(30, TimeUnit.SECONDS).contains("(SID=sigmadoc)"));
		assertTrue(salida.toString().startsWith("Creando conexion"), salida.toString());
		assertTrue(salida.toString().contains("NullPointerException"), salida.toString());
	}
}
