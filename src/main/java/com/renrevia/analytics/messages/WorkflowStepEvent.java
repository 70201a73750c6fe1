/*
 * Represents an add, update or delete of a workflow step as a loggable event, carrying the id of
 * its workflow alongside the id, name, session and timestamp values from AbstractIdNameObject. The
 * constructor maps the action to a step event once. populatePstmt binds the fields into a caller's
 * prepared statement using one layout for add and update and a shorter one for delete. JSON from a
 * lazily built Gson backs both toString and hashCode.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class WorkflowStepEvent extends AbstractIdNameObject implements Loggable {
	private static final long serialVersionUID = 4865121471896100324L;

	/**
	 * Defaults to N/A, so the add and update rows always receive a non-null workflow id even if no
	 * setter call is made.
	 */
	private String workflowId = "N/A";

	private Actions.Events event;
	private Actions.Action action;
	/**
	 * Transient, so it is excluded from serialization and from the JSON that toString and hashCode
	 * produce.
	 */
	private transient Gson gson = null;

	public WorkflowStepEvent(Actions.Action action) {
		if (action == null) {
			throw new IllegalArgumentException("Action cannot be null");
		}
		this.action = action;
		this.event = getEventForAction(action);
	}

	/**
	 * For example, ADD yields WorkflowStepAdd. A null action throws NullPointerException from the
	 * switch.
	 */
	private static Actions.Events getEventForAction(Actions.Action action) {
		Actions.Events event = null;
		switch (action) {
			case ADD:
				event = Actions.Events.WorkflowStepAdd;
				break;
			case UPDATE:
				event = Actions.Events.WorkflowStepUpdate;
				break;
			case DELETE:
				event = Actions.Events.WorkflowStepDelete;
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

	public String getWorkflowId() {
		return this.workflowId;
	}

	/**
	 * Null or empty input is ignored and the previous value is kept; for example,
	 * setWorkflowId("") leaves N/A in place.
	 */
	public void setWorkflowId(String workflowId) {
		if (workflowId != null && !workflowId.isEmpty()) {
			this.workflowId = workflowId;
		}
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
		// Add and update bind 13 parameters, the same first 12 as a workflow event plus the
		// workflow id. Delete binds only 6 and omits the workflow id.
		switch (getEvent()) {
			case WorkflowStepAdd:
			case WorkflowStepUpdate:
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
				pstmt.setString(13, this.getWorkflowId());
				break;
			case WorkflowStepDelete:
				pstmt.setString(1, this.getAction().name());
				pstmt.setString(2, this.getEvent().name());
				pstmt.setString(3, this.getId());
				pstmt.setString(4, this.getSessionId());
				pstmt.setTimestamp(5, convertDatetoTimestamp(this.getTimestamp()));
				pstmt.setString(6, this.getTimestampStr());
				break;
			// Thrown for any event other than the three step events, before any further parameters
			// are bound.
			default:
				throw new SQLException(Loggable.UNKNOWN_EVENT_EXCEPTION);
		}
	}
}
