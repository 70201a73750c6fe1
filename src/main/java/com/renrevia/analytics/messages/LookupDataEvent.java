/*
 * Records the start or end of a lookup as one database row. The constructor fixes a non-null
 * action, and that action's event decides both whether logging is allowed and which branch
 * populatePstmt takes. An optional product type fills the last column. The Gson instance is built
 * lazily and reused by toString and hashCode, so both reflect the JSON of the current field
 * values.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class LookupDataEvent extends AbstractSessionObject implements Loggable {
	
	private static final long serialVersionUID = -6544435688755336160L;
	private Actions.LookupDataAction action;
	/**
	 * Transient, so neither Java serialization nor Gson's default field scan includes it, and the
	 * JSON this object produces never contains the serializer itself.
	 */
	private transient Gson gson = null;
	private Actions.Products type;
	
	public LookupDataEvent(Actions.LookupDataAction action) {
		if (action == null) {
			throw new IllegalArgumentException("Action cannot be null");
		}
		this.action = action;
	}
	
	/**
	 * A null action throws NullPointerException here, before canLog is reached.
	 */
	public static boolean canLogEvent(Actions.LookupDataAction action) {
		return canLog(action.getEvent());
	}
	
	/**
	 * @return the action
	 */
	public Actions.LookupDataAction getAction() {
		return action;
	}


	@Override
	public Actions.Events getEvent() {
		return this.action.getEvent();
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (gson == null) {
			gson = new Gson();
		}
		
		String string = gson.toJson(this);
		
		return string;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		if (gson == null) {
			gson = new Gson();
		}
		
		String string = gson.toJson(this);
		
		return string.hashCode();
	}

	/**
	 * @return the type
	 */
	public Actions.Products getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(Actions.Products type) {
		this.type = type;
	}

	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException{
		// Only the two lookup events bind parameters; any other event from the action raises
		// SQLException before any parameter is bound.
		switch (getEvent()) {
		case LookupDataStarted:
		case LookupDataEnded:
			pstmt.setString(1, getAction().name());
			pstmt.setString(2, getEvent().name());
			pstmt.setString(3, getIpAddress());
			pstmt.setString(4, getReferer());
			pstmt.setString(5, getSessionId());
			pstmt.setString(6, getSessionReportingId());
			pstmt.setString(7, getSessionUserId());
			pstmt.setTimestamp(8, convertDatetoTimestamp(getTimestamp()));
			pstmt.setString(9, getTimestampStr());
			pstmt.setString(10, (getType()==null) ? null : getType().name());
			break;
		default:
			throw new SQLException("Unknown Event");
		}
			
		
	}


}
