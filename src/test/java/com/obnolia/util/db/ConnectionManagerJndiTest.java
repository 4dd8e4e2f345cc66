/*
 * Binds a PostgreSQL data source in an in-memory JNDI context and checks that ConnectionManager,
 * in JNDI mode, gets a working connection from it and reports the PostgreSQL type. Connection
 * settings come from ConnectionManagerLiveTest's environment-driven constants.
 */
package com.obnolia.util.db;

import static com.obnolia.util.db.ConnectionManagerLiveTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.jupiter.api.Test;
import org.postgresql.ds.PGSimpleDataSource;

/**
 * simple-jndi hace el papel del servidor de aplicaciones; surefire corre esta
 * clase en una JVM propia, porque setJndiVariables deja la clase en modo JNDI.
 */
class ConnectionManagerJndiTest {

	@Test
	void dataSourcePorJndi() throws Exception {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY,
				"org.osjava.sj.MemoryContextFactory");
		// With shared on, every new InitialContext sees the same bindings, so the context built
		// here and the one ConnectionManager builds meet; ignoreClose keeps those bindings when a
		// context is closed.
		System.setProperty("org.osjava.sj.jndi.shared", "true");
		System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");
		PGSimpleDataSource ds = new PGSimpleDataSource();
		ds.setURL("jdbc:postgresql://" + HOST + ":" + PG_PORT + "/" + DATABASE);
		ds.setUser(USER);
		ds.setPassword(PASSWORD);
		new InitialContext().bind("jdbc/backend", ds);

		ConnectionManager.setJndiVariables("jdbc/backend", "7");
		Connection conn = ConnectionManager.getConexion();
		assertTrue(conn.isValid(5));
		// The type is reported as PostgreSQL, matching the bound data source.
		assertEquals(ConnectionManager.DB_JDBCDRIVER_PGSQL, ConnectionManager.tipoDB());
		ConnectionUtil.endConnection(conn);

		// sin ignoreClose, cerrar el contexto compartido borra lo enlazado
		System.setProperty("org.osjava.sj.jndi.ignoreClose", "false");
		// A missing name makes getConexion return null, and with ignoreClose now false, closing
		// its context wipes the shared bindings, as the lookup below proves.
		ConnectionManager.setJndiVariables("jdbc/no_existe", "7");
		assertNull(ConnectionManager.getConexion());
		assertThrows(NamingException.class,
				() -> new InitialContext().lookup("jdbc/backend"));
	}
}
