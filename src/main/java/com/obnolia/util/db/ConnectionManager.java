/*
 * Keeps one process-wide database configuration in static fields and uses it both to open
 * connections and to build SQL fragments in the dialect of the configured engine. A caller first
 * runs setJndiVariables or setJdbcVariables. getConexion then either looks up a DataSource by its
 * JNDI name or builds a driver URL from host, port and database name. Each no-argument helper,
 * such as getConcatSymbol, getTablaDual or toDate, forwards to its int overload with the stored
 * tipoBD. Date values pass through escapeLiteral before they are placed between single quotes, and
 * connection failures are printed and returned as null rather than thrown.
 */
package com.obnolia.util.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.jdbc.pool.OracleDataSource;

public class ConnectionManager {
	/**
	 * Indica que se deben mostrar en consola los mensajes de depuracion
	 */
	public static boolean debug=false;

	// Variables utilizadas para definir el tipo de conexion a utilizar, JNDI o
	// por JDBC
	// Constante para definir que se utiliza conexion por JNDI
	public static final int DB_JNDI=1;
	// JDBC, ORACLE
	public static final int DB_JDBCDRIVER_ORACLE=2;
	// JDBC, INFORMIX
	public static final int DB_JDBCDRIVER_INFORMIX=3;
	// JDBC, MS SQL SERVER
	public static final int DB_JDBCDRIVER_MSSQL=4;
	// MYSQL
	public static final int DB_JDBCDRIVER_MYSQL=5;
	// IBM DB2
	public static final int DB_JDBCDRIVER_DB2=6;
	// PostgreSQL
	public static final int DB_JDBCDRIVER_PGSQL=7;

	/**
	 * Selects the path taken in getConexion. Only setJndiVariables assigns it, so until that runs
	 * it keeps the default 0 and the JDBC branch is used.
	 */
	private static int tipoConexion;

	/**
	 * Engine constant (one of the DB_JDBCDRIVER_ values) that picks the JDBC URL format and drives
	 * every no-argument SQL helper. It stays 0 until a setter runs, which sends those helpers to
	 * their default text.
	 */
	private static int tipoBD;

	// Variables para la conexion JNDI
	private static String jndiUrl;

	// Variables para la conexion JDBC
	private static String user;

	private static String password;

	/**
	 * Oracle subprotocol placed between jdbc:oracle: and :@, for example thin. Only the Oracle
	 * case reads it.
	 */
	private static String driverType;

	private static String databaseName;

	private static String host;

	private static String port;

	/**
	 * Read only by the Informix URL, where it becomes the INFORMIXSERVER property.
	 */
	private static String serverName;

	/**
	 * Stores the settings that the JDBC branch of getConexion reads. It does not assign
	 * tipoConexion, so once setJndiVariables has run, getConexion stays on the JNDI path.
	 */
	public static void setJdbcVariables(int tipoBD, String user,
			String password, String driverType, String databaseName,
			String host, String port, String serverName) {

		ConnectionManager.tipoBD = tipoBD;
		ConnectionManager.user = user;
		ConnectionManager.password = password;
		ConnectionManager.driverType = driverType;
		ConnectionManager.databaseName = databaseName;
		ConnectionManager.host = host;
		ConnectionManager.port = port;
		ConnectionManager.serverName = serverName;
	}

	public static void setJndiVariables( String jndiUrl, String tipoBD) {
		tipoConexion = DB_JNDI;
		// tipoBD arrives as text and is parsed here, so a non-numeric value throws
		// NumberFormatException. When that happens, tipoConexion is already DB_JNDI while jndiUrl
		// keeps its previous value.
		ConnectionManager.tipoBD = Integer.parseInt(tipoBD);
		ConnectionManager.jndiUrl = jndiUrl;
	}

	/**
	 * Opens a new connection on each call. Returns null when the lookup or driver fails, or when
	 * tipoBD matches no case. Nothing in this method closes the returned connection.
	 */
	public static Connection getConexion() {
		if (tipoConexion == DB_JNDI) {
			Context ctxContexto = null;
			try {
				ctxContexto = new InitialContext();
				DataSource dsOrigenDatos = (DataSource) ctxContexto
						.lookup(jndiUrl);
				return dsOrigenDatos.getConnection();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (ctxContexto != null) {
						// Runs whether the lookup succeeded or failed. A failure to close is only
						// printed and does not change the value being returned.
						ctxContexto.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			switch (tipoBD) {
			// Configurar conexion JDBC con el driver de Oracle
			case DB_JDBCDRIVER_ORACLE:
				try {
					// With driverType thin, host localhost, port 1521 and database sigmadoc, as in
					// main, this yields jdbc:oracle:thin:@localhost:1521:sigmadoc.
					String urlDB = new StringBuffer().append(
							"jdbc:oracle:").append(driverType).append(":@")
							.append(host).append(":").append(port).append(":")
							.append(databaseName).toString();
					OracleDataSource ds = new OracleDataSource();
					ds.setURL(urlDB);
					return ds.getConnection(user, password);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached only after a caught failure; control leaves the switch and the method
				// returns null.
				break;

			// Configurar conexion JDBC con el driver INFORMIX
			case DB_JDBCDRIVER_INFORMIX:
				try {
					String urlDB = new StringBuffer().append(
							"jdbc:informix-sqli://").append(host).append(":")
							.append(port).append("/").append(databaseName)
							.append(":INFORMIXSERVER=").append(serverName)
							.toString();
					// Loading the class registers the driver with DriverManager. A missing driver
					// class surfaces as ClassNotFoundException, which is caught and printed below.
					Class.forName("com.informix.jdbc.IfxDriver");
					Connection conn = DriverManager.getConnection(urlDB, user,
							password);
					// Only this branch sets auto-commit explicitly; the other branches return the
					// connection as the driver created it.
					conn.setAutoCommit(true);
					return conn;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Configurar conexion JDBC con el driver ms sql server
			case DB_JDBCDRIVER_MSSQL:
				try {
					String urlDB = new StringBuffer().append(
							"jdbc:sqlserver://").append(host).append(":")
							.append(port).append(";SelectMethod=cursor").append(
									";DatabaseName=").append(databaseName)
							.toString();
					Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
					return DriverManager.getConnection(urlDB, user, password);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Configurar conexion JDBC con mysql
			case DB_JDBCDRIVER_MYSQL:
				try {
					String urlDB = new StringBuffer().append(
							"jdbc:mysql://").append(host).append(":").append(
							port).append("/").append(databaseName).toString();
					Class.forName("com.mysql.jdbc.Driver");
					return DriverManager.getConnection(urlDB, user, password);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Configurar conexion JDBC con DB2
			case DB_JDBCDRIVER_DB2:
				try {
					String urlDB = new StringBuffer().append(
							"jdbc:db2://").append(host).append(":").append(
							port).append("/").append(databaseName).toString();
					Class.forName("com.ibm.db2.jcc.DB2Driver");
					return DriverManager.getConnection(urlDB, user, password);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Configurar conexion JDBC con PostgreSQL
			case DB_JDBCDRIVER_PGSQL:
				try {
					String urlDB = new StringBuffer().append(
							"jdbc:postgresql://").append(host).append(":")
							.append(port).append("/").append(databaseName)
							.toString();
					Class.forName("org.postgresql.Driver");
					return DriverManager.getConnection(urlDB, user, password);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
		return null;
	}

	/**
	 * Returns the string-concatenation operator: + for SQL Server only, and || for every other
	 * constant, including unknown ones.
	 */
	public static String getConcatSymbol(int tipoBd) {
		switch (tipoBd) {
		case DB_JDBCDRIVER_ORACLE:
		case DB_JDBCDRIVER_INFORMIX:
			return "||";
		case DB_JDBCDRIVER_MSSQL:
			return "+";
		case DB_JDBCDRIVER_MYSQL:
		case DB_JDBCDRIVER_DB2:
		case DB_JDBCDRIVER_PGSQL:
			return "||";
		default:
			return "||";
		}
	}

	/**
	 * Like the other no-argument helpers, this reads the shared tipoBD, so it follows whichever
	 * setter ran last.
	 */
	public static String getConcatSymbol() {
		return getConcatSymbol(tipoBD);
	}

	/**
	 * Gives the FROM clause for a one-row SELECT of a constant expression. SQL Server, PostgreSQL
	 * and unknown engines get an empty string, so the SELECT is emitted without a FROM.
	 */
	public static String getTablaDual(int tipoBd) {
		switch (tipoBd) {
		case DB_JDBCDRIVER_ORACLE:
			return "FROM DUAL";
		case DB_JDBCDRIVER_INFORMIX:
			return "FROM SYSTABLES";
		case DB_JDBCDRIVER_MSSQL:
			return "";
		case DB_JDBCDRIVER_MYSQL:
			return "FROM DUAL";
		case DB_JDBCDRIVER_DB2:
			return "FROM SYSIBM.SYSDUMMY1";
		case DB_JDBCDRIVER_PGSQL:
			return "";
		default:
			return "";
		}
	}

	public static String getTablaDual() {
		return getTablaDual(tipoBD);
	}

	/**
	 * Builds a predicate that compares a column, formatted as day/month/year text, with a date
	 * literal. Only fecha is escaped; campoFecha is inserted as given. Example: Oracle with f.alta
	 * and 10/11/2003 gives TO_CHAR(f.alta,'%d/%m/%Y')='10/11/2003'.
	 */
	public static String getToCharFunction(int tipoBd, String campoFecha,
			String fecha) {
		fecha = escapeLiteral(tipoBd, fecha);
		switch (tipoBd) {
		case DB_JDBCDRIVER_ORACLE:
		case DB_JDBCDRIVER_INFORMIX:
			return new StringBuffer().append("TO_CHAR(").append(campoFecha)
					.append(",'%d/%m/%Y')='").append(fecha).append("'")
					.toString();
		case DB_JDBCDRIVER_MSSQL:
			return new StringBuffer().append("CONVERT(char(10), ").append(
					campoFecha).append(", 103)='").append(fecha).append("'")
					.toString();
		case DB_JDBCDRIVER_MYSQL:
		case DB_JDBCDRIVER_DB2:
		case DB_JDBCDRIVER_PGSQL:
			return new StringBuffer().append("TO_CHAR(").append(campoFecha)
					.append(",'DD/MM/YYYY')='").append(fecha).append("'")
					.toString();
		default:
			return new StringBuffer().append("TO_CHAR(").append(campoFecha)
					.append(",'DD/MM/YYYY')='").append(fecha).append("'")
					.toString();
		}
	}

	public static String getToCharFunction(String campoFecha, String fecha) {
		return getToCharFunction(tipoBD, campoFecha, fecha);
	}

	/**
	 * Wraps an escaped date literal in a conversion call: CONVERT(DATETIME, 'x', 103) for SQL
	 * Server, and TO_DATE('x') with no format mask for every other constant.
	 */
	public static String getToDateFunction(int tipoBd, String fecha) {
		fecha = escapeLiteral(tipoBd, fecha);
		switch (tipoBd) {
		case DB_JDBCDRIVER_ORACLE:
		case DB_JDBCDRIVER_INFORMIX:
			return new StringBuffer().append("TO_DATE('").append(fecha)
					.append("')").toString();
		case DB_JDBCDRIVER_MSSQL:
			return new StringBuffer().append("CONVERT(DATETIME, '").append(
					fecha).append("', 103)").toString();
		case DB_JDBCDRIVER_MYSQL:
		case DB_JDBCDRIVER_DB2:
		case DB_JDBCDRIVER_PGSQL:
			return new StringBuffer().append("TO_DATE('").append(fecha)
					.append("')").toString();
		default:
			return new StringBuffer().append("TO_DATE('").append(fecha)
					.append("')").toString();
		}
	}

	public static String getToDateFunction(String fecha) {
		return getToDateFunction(tipoBD, fecha);
	}

	/**
	 * Retorna una funcion dado un nombre de campo y un formato
	 * 
	 * @param campoFecha
	 *            Nombre del campo de la tabla
	 * @param tipoFormato
	 *            Tipos de formato: <br>
	 *            0 dd/mm/aaaa, hh24:mm, ejemplo 10/11/2003, 13:50 <br>
	 *            1 dd/mm/aaaa, ejemplo 10/11/2003 <br>
	 *            2 ninguno, ejemplo: 10/Nov/2003
	 * @see getToCharFunction
	 */
	public static String toChar(String campoFecha, int tipoFormato) {
		return toChar(tipoBD, campoFecha, tipoFormato);
	}

	/**
	 * Retorna una funcion dado un nombre de campo y un formato
	 * 
	 * @param fecha
	 *            Nombre del campo de la tabla
	 * @param tipoFormato
	 *            Tipos de formato: <br>
	 *            0 dd/mm/aaaa, hh24:mm, ejemplo 10/11/2003, 13:50 <br>
	 *            1 dd/mm/aaaa, ejemplo 10/11/2003 <br>
	 *            2 ninguno, ejemplo: 10/Nov/2003
	 * @see getToCharFunction
	 */
	public static String toChar(int tipoBd, String fecha, int tipoFormato) {
		// Oracle and SQL Server insert fecha unquoted as an expression, while Informix, MySQL, DB2
		// and PostgreSQL quote and escape it as a literal. The cases have no break, so a
		// tipoFormato outside 0 to 2 falls through each following case. For example, Oracle with
		// format 3 passes through them all and returns TO_CHAR('x') from after the switch.
		switch (tipoBd) {
		case DB_JDBCDRIVER_ORACLE:
			if (tipoFormato == 0)
				return new StringBuffer()
						.append("TO_CHAR(")
						.append(fecha)
						.append(
								", 'dd/MM/yyyy HH24:MI')").toString();
			else if (tipoFormato == 1)
				return new StringBuffer()
						.append("TO_CHAR(")
						.append(fecha).append(", 'dd/MM/yyyy')").toString();
			else if (tipoFormato == 2)
				return new StringBuffer().append("TO_CHAR(")
						.append(fecha).append(")").toString();
		case DB_JDBCDRIVER_INFORMIX:
			if (tipoFormato == 0)
				return new StringBuffer().append("TO_CHAR('")
						.append(escapeLiteral(tipoBd, fecha)).append(
								"', '%d/%m/%Y %H:%M')").toString();
			else if (tipoFormato == 1)
				return new StringBuffer().append("TO_CHAR('")
						.append(escapeLiteral(tipoBd, fecha)).append("', '%d/%m/%Y')").toString();
			else if (tipoFormato == 2)
				return new StringBuffer().append("TO_CHAR('")
						.append(escapeLiteral(tipoBd, fecha)).append("')").toString();
		case DB_JDBCDRIVER_MYSQL:
		case DB_JDBCDRIVER_DB2:
		case DB_JDBCDRIVER_PGSQL:
			if (tipoFormato == 0)
				return new StringBuffer().append("TO_CHAR('")
						.append(escapeLiteral(tipoBd, fecha)).append(
								"', 'dd/MM/yyyy HH24:MI')").toString();
			else if (tipoFormato == 1)
				return new StringBuffer().append("TO_CHAR('")
						.append(escapeLiteral(tipoBd, fecha)).append("', 'dd/MM/yyyy')").toString();
			else if (tipoFormato == 2)
				return new StringBuffer().append("TO_CHAR('")
						.append(escapeLiteral(tipoBd, fecha)).append("')").toString();

			// para sqlserver
		case DB_JDBCDRIVER_MSSQL:
			if (tipoFormato == 0)
				return new StringBuffer().append(
						"CONVERT(CHAR(10), ").append(fecha).append(
						", 103) ").toString();
			else if (tipoFormato == 1)
				return new StringBuffer().append(
						"CONVERT(CHAR(20), ").append(fecha).append(
						", 113) ").toString();
		}
		// Reached by unknown engines, by SQL Server with a tipoFormato other than 0 or 1, and by
		// any case whose format matched none of its branches. Here fecha is always quoted, even
		// for engines that use it unquoted above.
		return new StringBuffer().append("TO_CHAR('").append(escapeLiteral(tipoBd, fecha))
				.append("') ").toString();
	}

	/**
	 * Expression for the current date or timestamp in each dialect; unknown engines get an empty
	 * string.
	 */
	public static String getFechaStandar(int tipoBd) {
		switch (tipoBd) {
		case DB_JDBCDRIVER_ORACLE:
			return "SYSDATE";
		case DB_JDBCDRIVER_INFORMIX:
			return "TODAY";
		case DB_JDBCDRIVER_MSSQL:
			return "GETDATE()";
		case DB_JDBCDRIVER_MYSQL:
			return "NOW()";
		case DB_JDBCDRIVER_DB2:
			return "CURRENT DATE";
		case DB_JDBCDRIVER_PGSQL:
			return "NOW()";
		default:
			return "";
		}
	}

	public static String getFechaStandar() {
		return getFechaStandar(tipoBD);
	}

	/**
	 * Convierte una fecha en un formato personalizado para el gestor de datos
	 * configurado
	 * 
	 * @param fecha
	 * @param tipoFormato
	 * @param tipoHora
	 * @return
	 */
	public static String toDate(String fecha, int tipoFormato, int tipoHora) {
		return toDate(tipoBD, fecha, tipoFormato, tipoHora);
	}

	/**
	 *Convierte una fecha en un formato personalizado para el gestor de datos
	 * los tipos de formatos son: <br>
	 * Formato 0, fecha con formato dd/mm/aaaa y hora <br>
	 * Formato 1, fecha con formato dd/mm/aaaa <br>
	 * Formato 2, ninguno, se omite el formato de fecha
	 * 
	 * @param fecha
	 *            Debe ser especifica el valor de la fecha, no debe ser el
	 *            nombre de un campo
	 * @param tipoFormato
	 * @param tipoHora
	 *            0 agrega 00:00, 1 agrega 23:59, 2 no agrega hora
	 */
	public static String toDate(int tipoBd, String fecha, int tipoFormato,
			int tipoHora) {

		// Escaped once here, before any branch places the value between quotes.
		fecha = escapeLiteral(tipoBd, fecha);
		String formatHora="";
		// tipoHora picks the time appended in format 0. A value of 0 gives 00:00 and 1 gives
		// 23:59; 2 and any other value leave it empty.
		if (tipoHora==0) {
			formatHora="00:00";
		}
		else if (tipoHora==1) {
			formatHora="23:59";
		}
		else if (tipoHora==2) {
			formatHora="";
		}
		
		switch (tipoBd) {
		// Oracle
		case DB_JDBCDRIVER_ORACLE:
			if (tipoFormato == 0) {
				if (tipoHora==2) {
					return new StringBuffer()
					.append("TO_DATE('").append(fecha).append(
							"', 'dd/MM/yyyy HH24:MI')")
					.toString();	
				}
				// Example: 10/11/2003 with tipoHora 1 yields TO_DATE('10/11/2003 23:59',
				// 'dd/MM/yyyy HH24:MI'). A tipoHora of 3 still appends the separating space,
				// giving '10/11/2003 '.
				return new StringBuffer()
				.append("TO_DATE('").append(fecha).append(" ").append(formatHora).append(
						"', 'dd/MM/yyyy HH24:MI')")
				.toString();
			} else if (tipoFormato == 1)
				return new StringBuffer().append("TO_DATE('").append(
						fecha).append("', 'dd/MM/yyyy')").toString();
			else if (tipoFormato == 2)
				return new StringBuffer().append("TO_DATE('").append(
						fecha).append("')").toString();
			// Informix
		case DB_JDBCDRIVER_INFORMIX:
			// An Oracle call whose tipoFormato is not 0, 1 or 2 falls into this case. It continues
			// through the next cases to the SQL Server else branch, so it returns a
			// CONVERT(DATETIME ...) expression.
			if (tipoFormato == 0) {
				if (tipoHora==2) {
					return new StringBuffer()
					.append("TO_DATE('").append(fecha).append(
							"', '%d/%m/%Y %H:%M')")
					.toString();					
				}
				return new StringBuffer()
				.append("TO_DATE('").append(fecha).append(" ").append(formatHora).append(
						"', '%d/%m/%Y %H:%M')")
				.toString();
			}
			else if (tipoFormato == 1)
				return new StringBuffer().append("TO_DATE('").append(
						fecha).append("', '%d/%m/%Y')").toString();
			else if (tipoFormato == 2)
				return new StringBuffer().append("TO_DATE('").append(
						fecha).append("')").toString();
			// MySQL, DB2 y PostgreSQL
		case DB_JDBCDRIVER_MYSQL:
		case DB_JDBCDRIVER_DB2:
		case DB_JDBCDRIVER_PGSQL:
			if (tipoFormato == 0) {
				if (tipoHora==2) {
					return new StringBuffer()
					.append("TO_DATE('").append(fecha).append(
							"', 'dd/MM/yyyy HH24:MI')")
					.toString();
				}
				return new StringBuffer()
				.append("TO_DATE('").append(fecha).append(" ").append(formatHora).append(
						"', 'dd/MM/yyyy HH24:MI')")
				.toString();
			}
			else if (tipoFormato == 1)
				return new StringBuffer().append("TO_DATE('").append(
						fecha).append("', 'dd/MM/yyyy')").toString();
			else if (tipoFormato == 2)
				return new StringBuffer().append("TO_DATE('").append(
						fecha).append("')").toString();
			// MS SQL Server
		case DB_JDBCDRIVER_MSSQL:
			// Style 103 reads the literal as dd/mm/yyyy. Format 0 with tipoHora 2, format 1 and
			// any other format all produce the same CONVERT text.
			if (tipoFormato == 0){
				if (tipoHora==2) {
					return new StringBuffer()
					.append("CONVERT(DATETIME, '").append(fecha).append(
							"', 103)")
					.toString();					
				}
				return new StringBuffer()
				.append("CONVERT(DATETIME, '").append(fecha).append(" ").append(formatHora).append(
						"', 103)")
				.toString();
			}
			else if (tipoFormato == 1)
				return new StringBuffer().append("CONVERT(DATETIME, '")
						.append(fecha).append("', 103)").toString();
			else
				return new StringBuffer().append("CONVERT(DATETIME, '")
						.append(fecha).append("', 103)").toString();
		// Only engine constants with no case reach here, since every listed case returns before
		// it, including through fall-through.
		default:
			return new StringBuffer().append("TO_DATE('").append(fecha).append(
					"')").toString();
		}
	}

	/**
	 * Doubles each single quote so the value stays within one SQL string literal. For MySQL,
	 * backslashes are doubled first because MySQL reads backslash as an escape inside literals.
	 * Example: it's becomes it''s, and for MySQL a\b becomes a\\b. A null input is returned as
	 * null, which StringBuffer.append then writes as the text null.
	 */
	private static String escapeLiteral(int tipoBd, String valor) {
		if (valor == null) {
			return null;
		}
		String resultado = valor;
		if (tipoBd == DB_JDBCDRIVER_MYSQL) {
			resultado = resultado.replace("\\", "\\\\");
		}
		return resultado.replace("'", "''");
	}

	/**
	 * Manual check: configures an Oracle thin connection, prints the count from a query on
	 * sd_autentificacion, and then passes the connection, which may be null, to
	 * ConnectionUtil.endConnection.
	 */
	public static void main(String[] args) {
		Connection conn=null;
		try {
			setJdbcVariables(DB_JDBCDRIVER_ORACLE, "db_user",
					"CHANGE_ME", "thin", "sigmadoc", "localhost", "1521", "");
			System.out.println("Creando conexion");
			conn=getConexion();


			String query="select count(*) from sd_autentificacion where aut_nombre_usuario='usuario_demo'";
			try {
				 // If getConexion returned null, this throws NullPointerException, which is caught
				 // and printed below. contador can only reach 1, since a count query returns a
				 // single row.
				 PreparedStatement pstm=conn.prepareStatement(query);
				 ResultSet rs=pstm.executeQuery();
				 int contador=0;
				 if (rs.next()) {
					 contador++;
					 System.out.println("Resultado consulta: "+rs.getInt(1));
				}
				 System.out.println("total="+contador);
			} catch (Exception e) {
				System.out.println(e.toString());
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after both try blocks, including when the query failed or conn is null.
		ConnectionUtil.endConnection(conn);
	}

	/**
	 * Exposes the engine constant stored by the last setter, or 0 if none has run.
	 */
	public static int tipoDB() {
		return tipoBD;
	}

}
