/*
 * Checks the SQL fragments ConnectionManager builds for each database type: the concatenation
 * operator, the dual-table clause, the current-date expression, date-to-text comparisons and date
 * literals. Each helper takes a driver constant, and passing 0 pins the fallback for an unknown
 * type. The last test stores SQL Server as the type through setJdbcVariables and checks that the
 * no-argument overloads follow that stored type. That test changes static state shared with any
 * other test in the same JVM.
 */
package com.obnolia.util.db;

import static com.obnolia.util.db.ConnectionManager.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Fragmentos SQL en el dialecto de cada base de datos. */
class ConnectionManagerDialectTest {

	@Test
	void concatenacion() {
		assertEquals("+", getConcatSymbol(DB_JDBCDRIVER_MSSQL));
		assertEquals("||", getConcatSymbol(DB_JDBCDRIVER_ORACLE));
		// 0 matches no driver constant, so this pins the fallback: the Oracle-style operator, not
		// the SQL Server one.
		assertEquals("||", getConcatSymbol(0));
	}

	@Test
	void tablaDual() {
		assertEquals("FROM DUAL", getTablaDual(DB_JDBCDRIVER_ORACLE));
		assertEquals("FROM SYSTABLES", getTablaDual(DB_JDBCDRIVER_INFORMIX));
		assertEquals("FROM DUAL", getTablaDual(DB_JDBCDRIVER_MYSQL));
		assertEquals("FROM SYSIBM.SYSDUMMY1", getTablaDual(DB_JDBCDRIVER_DB2));
		// PostgreSQL is expected to give an empty clause, so a SELECT of constants ends without
		// any FROM.
		assertEquals("", getTablaDual(DB_JDBCDRIVER_PGSQL));
	}

	@Test
	void fechaStandar() {
		assertEquals("SYSDATE", getFechaStandar(DB_JDBCDRIVER_ORACLE));
		assertEquals("TODAY", getFechaStandar(DB_JDBCDRIVER_INFORMIX));
		assertEquals("GETDATE()", getFechaStandar(DB_JDBCDRIVER_MSSQL));
		assertEquals("NOW()", getFechaStandar(DB_JDBCDRIVER_MYSQL));
		assertEquals("CURRENT DATE", getFechaStandar(DB_JDBCDRIVER_DB2));
		assertEquals("NOW()", getFechaStandar(DB_JDBCDRIVER_PGSQL));
		// Unknown type 0 gives an empty string here, unlike the concatenation fallback, which
		// gives an operator.
		assertEquals("", getFechaStandar(0));
	}

	@Test
	void campoFechaIgualAFecha() {
		// The compared value is quoted with its inner quotes doubled, so O'Brien becomes
		// 'O''Brien'; Oracle keeps the percent-style pattern, while PostgreSQL gets DD/MM/YYYY.
		assertEquals("TO_CHAR(f,'%d/%m/%Y')='O''Brien'",
				getToCharFunction(DB_JDBCDRIVER_ORACLE, "f", "O'Brien"));
		// SQL Server converts with style 103, the day/month/year layout.
		assertEquals("CONVERT(char(10), f, 103)='01/02/2003'",
				getToCharFunction(DB_JDBCDRIVER_MSSQL, "f", "01/02/2003"));
		assertEquals("TO_CHAR(f,'DD/MM/YYYY')='01/02/2003'",
				getToCharFunction(DB_JDBCDRIVER_PGSQL, "f", "01/02/2003"));
	}

	@Test
	void fechaLiteral() {
		assertEquals("TO_DATE('01/02/2003')",
				getToDateFunction(DB_JDBCDRIVER_ORACLE, "01/02/2003"));
		assertEquals("CONVERT(DATETIME, '01/02/2003', 103)",
				getToDateFunction(DB_JDBCDRIVER_MSSQL, "01/02/2003"));
		// The Java literal a\\b'c is the text a\b'c; the expected a\\b''c shows that MySQL doubles
		// both backslashes and quotes.
		assertEquals("TO_DATE('a\\\\b''c')",
				getToDateFunction(DB_JDBCDRIVER_MYSQL, "a\\b'c"));
	}

	@Test
	void toDateFormatosYHoras() {
		// The third argument picks the pattern (0 date and time, 1 date only, 2 none) and the
		// fourth the appended time under pattern 0 (0 gives 00:00, 1 gives 23:59, 2 none), so
		// (0,1) turns 10/11/2003 into '10/11/2003 23:59'.
		String f = "10/11/2003";
		assertEquals("TO_DATE('10/11/2003 00:00', 'dd/MM/yyyy HH24:MI')",
				toDate(DB_JDBCDRIVER_ORACLE, f, 0, 0));
		assertEquals("TO_DATE('10/11/2003 23:59', 'dd/MM/yyyy HH24:MI')",
				toDate(DB_JDBCDRIVER_ORACLE, f, 0, 1));
		assertEquals("TO_DATE('10/11/2003', 'dd/MM/yyyy HH24:MI')",
				toDate(DB_JDBCDRIVER_ORACLE, f, 0, 2));
		assertEquals("TO_DATE('10/11/2003', 'dd/MM/yyyy')",
				toDate(DB_JDBCDRIVER_ORACLE, f, 1, 0));
		assertEquals("TO_DATE('10/11/2003')", toDate(DB_JDBCDRIVER_ORACLE, f, 2, 0));
		assertEquals("TO_DATE('10/11/2003 23:59', '%d/%m/%Y %H:%M')",
				toDate(DB_JDBCDRIVER_INFORMIX, f, 0, 1));
		assertEquals("TO_DATE('10/11/2003', '%d/%m/%Y')",
				toDate(DB_JDBCDRIVER_INFORMIX, f, 1, 0));
		// PostgreSQL shares Oracle's pattern and doubles quotes even with the time appended,
		// giving O''Brien 00:00.
		assertEquals("TO_DATE('O''Brien 00:00', 'dd/MM/yyyy HH24:MI')",
				toDate(DB_JDBCDRIVER_PGSQL, "O'Brien", 0, 0));
		assertEquals("CONVERT(DATETIME, '10/11/2003 00:00', 103)",
				toDate(DB_JDBCDRIVER_MSSQL, f, 0, 0));
		// Pattern mode 2 drops the appended time even with time mode 0, as it does for Oracle.
		assertEquals("CONVERT(DATETIME, '10/11/2003', 103)",
				toDate(DB_JDBCDRIVER_MSSQL, f, 2, 0));
		// Unknown type 0 falls back to a bare Oracle-style TO_DATE without a pattern.
		assertEquals("TO_DATE('10/11/2003')", toDate(0, f, 0, 0));
	}

	@Test
	void toCharFormatos() {
		// Oracle passes the argument unquoted as a column reference, and format modes 0, 1 and 2
		// give date and time, date only, and no pattern.
		assertEquals("TO_CHAR(f, 'dd/MM/yyyy HH24:MI')", toChar(DB_JDBCDRIVER_ORACLE, "f", 0));
		assertEquals("TO_CHAR(f, 'dd/MM/yyyy')", toChar(DB_JDBCDRIVER_ORACLE, "f", 1));
		assertEquals("TO_CHAR(f)", toChar(DB_JDBCDRIVER_ORACLE, "f", 2));
		// Informix, PostgreSQL and MySQL wrap the argument as a quoted literal, doubling quotes
		// (O'Brien) and, for MySQL, backslashes.
		assertEquals("TO_CHAR('O''Brien', '%d/%m/%Y %H:%M')",
				toChar(DB_JDBCDRIVER_INFORMIX, "O'Brien", 0));
		assertEquals("TO_CHAR('f', '%d/%m/%Y')", toChar(DB_JDBCDRIVER_INFORMIX, "f", 1));
		assertEquals("TO_CHAR('f', 'dd/MM/yyyy HH24:MI')", toChar(DB_JDBCDRIVER_PGSQL, "f", 0));
		assertEquals("TO_CHAR('a\\\\b', 'dd/MM/yyyy')", toChar(DB_JDBCDRIVER_MYSQL, "a\\b", 1));
		assertEquals("TO_CHAR('f')", toChar(DB_JDBCDRIVER_PGSQL, "f", 2));
		// SQL Server results end in a trailing space; mode 1 uses style 113 in a 20-character
		// field, and mode 2 falls back to TO_CHAR.
		assertEquals("CONVERT(CHAR(10), f, 103) ", toChar(DB_JDBCDRIVER_MSSQL, "f", 0));
		assertEquals("CONVERT(CHAR(20), f, 113) ", toChar(DB_JDBCDRIVER_MSSQL, "f", 1));
		assertEquals("TO_CHAR('f') ", toChar(DB_JDBCDRIVER_MSSQL, "f", 2));
	}

	@Test
	void sobrecargasSiguenElTipoConfigurado() {
		// The overloads below are expected to read the type stored by this call, and tipoDB
		// returns it.
		setJdbcVariables(DB_JDBCDRIVER_MSSQL, "u", "p", "", "db", "localhost", "1433", "");
		assertEquals(DB_JDBCDRIVER_MSSQL, tipoDB());
		assertEquals("+", getConcatSymbol());
		// The SQL Server dual clause is empty, a case the per-type test does not cover.
		assertEquals("", getTablaDual());
		assertEquals("GETDATE()", getFechaStandar());
		assertEquals("CONVERT(char(10), f, 103)='d'", getToCharFunction("f", "d"));
		assertEquals("CONVERT(DATETIME, 'd', 103)", getToDateFunction("d"));
		assertEquals("CONVERT(DATETIME, 'd', 103)", toDate("d", 1, 0));
		assertEquals("CONVERT(CHAR(10), f, 103) ", toChar("f", 0));
	}
}
