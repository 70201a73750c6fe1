package com.renrevia.analytics.messages.log;

import com.renrevia.analytics.messages.Actions;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface Loggable extends Serializable {


	/**
	 * Message for the SQLException thrown when populatePstmt meets an event it has no parameter
	 * layout for.
	 */
	final static String UNKNOWN_EVENT_EXCEPTION = "Unknown Event";

	/**
	 * Populate a prepared statement with properties from this event. The receiver
	 * is expected to correctly handle null values.
	 */
	public void populatePstmt(PreparedStatement pstmt) throws SQLException;

	/**
	 * Return the event associated with this loggable.
	 */
	public Actions.Events getEvent();

}
