/*
 * Records an add or update of a locale, together with session details, as an analytics row. The
 * required LocaleAction supplies both the action name and, through its own getEvent, the event, so
 * no event is stored. The ID is standardized on set, and populatePstmt binds 15 parameters for
 * LocaleAdd or LocaleUpdate and throws SQLException for anything else. toString and hashCode
 * serialize to JSON with a lazily created Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.Actions.Events;
import com.renrevia.analytics.messages.Actions.LocaleAction;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class LocaleEvent extends AbstractSessionObject implements IMAction, Loggable {
	private static final long serialVersionUID = 4870266114685824382L;

	/**
	 * Never null once constructed, which getEvent and populatePstmt depend on.
	 */
	private Actions.LocaleAction action;
	private String id = "N/A";
	private Character isActive;
	private Character isDefault;
	private String name = "N/A";
	private Actions.Products type;
	
	private transient Gson gson = null;
	
	/**
	 * Convenience constructor - Automatically sets the Event for Analytics based on Action
	 * @param action
	 * @throws IllegalArgumentException if action is <b>null</b>
	 */
	public LocaleEvent( final LocaleAction action ) {
		// Check arguments
		if ( action == null ) {
			throw new IllegalArgumentException("Action cannot be null");
		}
		this.action = action;
	}
	
	/**
	 * Asks the action for its event, so a null action throws NullPointerException.
	 */
	public static boolean canLogEvent( LocaleAction action ) {
		return canLog(action.getEvent());
		
	}


	@SuppressWarnings("unchecked")
	@Override
	public Actions.LocaleAction getAction() {
		return action;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		if( id == null || id.isEmpty() ) {
			return;
		}
		// Only non-empty input is standardized; null or empty keeps "N/A".
		this.id = standardizeLocale(id);
	}

	public Character getIsActive() {
		return isActive;
	}

	public void setIsActive(Character isActive) {
		this.isActive = isActive;
	}
	
	public Character getIsDefault() {
		return isDefault;
	}
	
	public void setIsDefault( Character isDefault ) {
		this.isDefault = isDefault;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Unlike setId, this stores any value, null included, replacing "N/A".
		this.name = name;
	}

	public Actions.Products getType() {
		return type;
	}

	public void setType(Actions.Products type) {
		this.type = type;
	}

	@Override
	public Events getEvent() {
		// Recomputed from the action on every call rather than stored.
		return action.getEvent();
	}
	
	@Override
	public String toString() {
		if( gson == null ) {
			gson = new Gson();
		}
		String retVal = gson.toJson(this);
		return retVal;
		
	}
	
	@Override
	public int hashCode() {
        if( gson == null ) {
            gson = new Gson();
        }
        String thisJsonStr = gson.toJson(this);
        return thisJsonStr.hashCode();	
	}
	
	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// Any event the action maps to other than LocaleAdd or LocaleUpdate ends in SQLException.
		// The 15 positions must match the caller's statement.
		switch( getEvent() ) {
		case LocaleAdd:
		case LocaleUpdate:
			pstmt.setString(1, getAction().name());			// Action
			pstmt.setString(2, getEvent().name());			// Event
			pstmt.setString(3, getId());				// ID
			// Each flag is bound as its one-character string, or null when unset.
			pstmt.setString(4, getIsActive() == null ? null : getIsActive().toString());// Is Active
			pstmt.setString(5, getIsDefault() == null ? null : getIsDefault().toString());// Is Default
			pstmt.setString(6, getName());					// Name
			pstmt.setString(7, getIpAddress());				// IP address
			pstmt.setString(8, getQuerySource());			// Query Source
			pstmt.setString(9, getReferer());				// Referer
			pstmt.setString(10, getSessionId());			// Session ID
			pstmt.setString(11, getSessionReportingId());	// Session Reporting ID
			pstmt.setString(12, getSessionUserId());		// Session User ID
			pstmt.setTimestamp(13, convertDatetoTimestamp(getTimestamp())); 	// Timestamp
			pstmt.setString(14, getTimestampStr());			// Timestamp String
			// The enum name is bound, or null when no type was set.
			pstmt.setString(15, getType() == null ? null : getType().name());// Type	
			break;
		default:
			throw new SQLException("Unknown Event");
		}
	}

}
