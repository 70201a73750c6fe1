/*
 * Represents an add, update or delete of a work team as a loggable event. The constructor fixes
 * the action and derives the matching event from it. populatePstmt later copies the event's fields
 * into a prepared statement supplied by the caller, with identity, session and timestamp values
 * coming from the AbstractHierarchy base. canLogEvent lets callers check an action before building
 * an event.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class WorkTeamEvent extends AbstractHierarchy implements Loggable {
	private static final long serialVersionUID = 5902247864890463337L;

	/**
	 * Set only in the constructor, so the branch populatePstmt takes is fixed when the object is
	 * created.
	 */
	private Actions.Events event;
	private Actions.Action action;
	/**
	 * Gson skips transient fields, so this cached serializer never appears in the JSON it
	 * produces; it is built on first use.
	 */
	private transient Gson gson = null;

	public WorkTeamEvent(Actions.Action action) {
		if (action == null) {
			throw new IllegalArgumentException("Action cannot be null");
		}
		this.action = action;
		this.event = getEventForAction(action);
	}

	/**
	 * Returns WorkTeamAdd, WorkTeamUpdate or WorkTeamDelete for ADD, UPDATE or DELETE; any other
	 * constant leaves null, and a null action throws NullPointerException from the switch.
	 */
	private static Actions.Events getEventForAction(Actions.Action action) {
		Actions.Events event = null;
		switch (action) {
			case ADD:
				event = Actions.Events.WorkTeamAdd;
				break;
			case UPDATE:
				event = Actions.Events.WorkTeamUpdate;
				break;
			case DELETE:
				event = Actions.Events.WorkTeamDelete;
				break;
		}
		return event;
	}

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
		// The hash comes from the JSON text, so it changes whenever any serialized field changes.
		if (this.gson == null) {
			this.gson = new Gson();
		}
		String string = this.gson.toJson(this);
		return string.hashCode();
	}

	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// Add and update bind 13 parameters, including name, parent id and repository id; delete
		// binds 6. Each position must match a placeholder in the caller's SQL.
		switch (getEvent()) {
			case WorkTeamAdd:
			case WorkTeamUpdate:
				pstmt.setString(1, this.getAction().name());
				pstmt.setString(2, this.getEvent().name());
				pstmt.setString(3, this.getId());
				pstmt.setString(4, this.getName());
				pstmt.setString(5, this.getParentId());
				pstmt.setString(6, this.getRepositoryId());
				pstmt.setString(7, this.getIpAddress());
				pstmt.setString(8, this.getReferer());
				pstmt.setString(9, this.getSessionId());
				pstmt.setString(10, this.getSessionReportingId());
				pstmt.setString(11, this.getSessionUserId());
				// The timestamp is bound twice, as a SQL Timestamp here and as its string form in
				// the next parameter.
				pstmt.setTimestamp(12, convertDatetoTimestamp(this.getTimestamp()));
				pstmt.setString(13, this.getTimestampStr());
				
				break;
			case WorkTeamDelete:
				pstmt.setString(1, this.getAction().name());
				pstmt.setString(2, this.getEvent().name());
				pstmt.setString(3, this.getId());
				pstmt.setString(4, this.getSessionId());
				pstmt.setTimestamp(5, convertDatetoTimestamp(this.getTimestamp()));
				pstmt.setString(6, this.getTimestampStr());
				break;
			default:
				throw new SQLException(Loggable.UNKNOWN_EVENT_EXCEPTION);
		}
	}
}
