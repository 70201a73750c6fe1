/*
 * Adapts the static DatabaseConnectionPool.getConnection() to the javax.sql.DataSource interface,
 * so code that expects a DataSource can obtain connections from it. Only the no-argument
 * getConnection() works; every other method throws UnsupportedOperationException.
 */
package com.renrevia.analytics.log.client;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DBCPDataSource implements DataSource {

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		// UnsupportedOperationException is unchecked, so callers that only catch SQLException will
		// not catch it.
		throw new UnsupportedOperationException("NOT implemented in this version");
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		throw new UnsupportedOperationException("NOT implemented in this version");
	}

	@Override
	public void setLogWriter(PrintWriter pw) throws SQLException {
		throw new UnsupportedOperationException("NOT implemented in this version");
	}

	@Override
	public void setLoginTimeout(int loginTimeout) throws SQLException {
		throw new UnsupportedOperationException("NOT implemented in this version");
	}

	@Override
	public boolean isWrapperFor(Class<?> clazz) throws SQLException {
		throw new UnsupportedOperationException("NOT implemented in this version");
	}

	@Override
	public <T> T unwrap(Class<T> clazz) throws SQLException {
		throw new UnsupportedOperationException("NOT implemented in this version");
	}

	@Override
	public Connection getConnection() throws SQLException {
		// The class holds no state of its own; each call is passed straight through, and any
		// SQLException thrown by the delegate propagates unchanged.
		return DatabaseConnectionPool.getConnection();
	}

	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		// Credentials are not accepted here; connections come only from the no-argument form.
		throw new UnsupportedOperationException("NOT implemented in this version");
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new UnsupportedOperationException("NOT implemented in this version");
	}

}// end class DBCPDataSource
