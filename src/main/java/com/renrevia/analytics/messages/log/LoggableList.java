package com.renrevia.analytics.messages.log;

import com.renrevia.analytics.messages.Actions;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * A group of loggables that share one event. The list binds each statement itself, using
 * properties taken from the super event passed in.
 */
public interface LoggableList extends Serializable {

	/**
	 * Return the event associated with this list. Each type of loggable
	 * returned by the getLoggables() method is expected to have this event.
	 */
	public Actions.Events getEvent();

	/**
	 * Returns a list of loggables that correlate to the specified LoggableList
	 * super event. Properties of the super event can be pushed to the receiving
	 * method and then applied to each of the loggables in this list.
	 */
	public List<? extends Loggable> getLoggables();

	/**
	 * Populate a prepared statement with properties from the given super event and
	 * the corresponding properties. The receiver is expected to correctly handle
	 * null values.
	 */
	public void populatePstmt(PreparedStatement pstmt, Loggable event) throws SQLException;

}
