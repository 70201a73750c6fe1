/*
 * Represents an add, update or delete of a workflow as a loggable event, built on
 * AbstractIdNameObject for its id, name, session and timestamp values. The constructor rejects a
 * null action and fixes the matching workflow event. populatePstmt then binds those values into
 * the caller's prepared statement in a layout chosen by that event. toString and hashCode both
 * serialize the object to JSON through a lazily created Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class WorkflowEvent extends AbstractIdNameObject implements Loggable {
	private static final long serialVersionUID = 1882512117735316507L;

	private Actions.Events event;
	private Actions.Action action;
	/**
	 * Transient, so neither Java serialization nor Gson output includes it.
	 */
	private transient Gson gson = null;

	public WorkflowEvent(Actions.Action action) {
		if (action == null) {
			throw new IllegalArgumentException("Action cannot be null");
		}
		this.action = action;
		this.event = getEventForAction(action);
	}

	/**
	 * For example, UPDATE yields WorkflowUpdate; an action outside the three cases yields null.
	 */
	private static Actions.Events getEventForAction(Actions.Action action) {
		Actions.Events event = null;
		switch (action) {
			case ADD:
				event = Actions.Events.WorkflowAdd;
				break;
			case UPDATE:
				event = Actions.Events.WorkflowUpdate;
				break;
			case DELETE:
				event = Actions.Events.WorkflowDelete;
				break;
		}
		return event;
	}

	/**
	 * Lets callers check an action through canLog before building an event.
	 */
	public static boolean canLogEvent(Actions.Action action) {
		return canLog(getEventForAction(action));
	}

	@Override
	public Actions.Action getAction() {
		return this.action;
	}

	@Override
	public Actions.Events getEvent() {
		return this.event;
	}

	@Override
	public String toString() {
		if (this.gson == null) {
			this.gson = new Gson();
		}
		String string = this.gson.toJson(this);
		return string;
	}

	@Override
	public int hashCode() {
		if (this.gson == null) {
			this.gson = new Gson();
		}
		String string = this.gson.toJson(this);
		return string.hashCode();
	}

	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// Unlike a work team event, add and update have no parent id, so repository id moves to
		// position 5 and there are 12 parameters in total. Delete keeps the same 6-parameter
		// layout as the other delete events.
		switch (getEvent()) {
			case WorkflowAdd:
			case WorkflowUpdate:
				pstmt.setString(1, this.getAction().name());
				pstmt.setString(2, this.getEvent().name());
				pstmt.setString(3, this.getId());
				pstmt.setString(4, this.getName());
				pstmt.setString(5, this.getRepositoryId());
				pstmt.setString(6, this.getIpAddress());
				pstmt.setString(7, this.getReferer());
				pstmt.setString(8, this.getSessionId());
				pstmt.setString(9, this.getSessionReportingId());
				pstmt.setString(10, this.getSessionUserId());
				pstmt.setTimestamp(11, convertDatetoTimestamp(this.getTimestamp()));
				pstmt.setString(12, this.getTimestampStr());
				break;
			case WorkflowDelete:
				pstmt.setString(1, this.getAction().name());
				pstmt.setString(2, this.getEvent().name());
				pstmt.setString(3, this.getId());
				pstmt.setString(4, this.getSessionId());
				pstmt.setTimestamp(5, convertDatetoTimestamp(this.getTimestamp()));
				pstmt.setString(6, this.getTimestampStr());
				break;
			// Reached only by an event other than the three workflow events.
			default:
				throw new SQLException(Loggable.UNKNOWN_EVENT_EXCEPTION);
		}
	}
	
}
