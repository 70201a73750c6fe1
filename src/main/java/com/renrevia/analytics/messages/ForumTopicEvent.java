/*
 * Records an add, update or delete of a forum topic as one analytics row. The constructor fixes
 * the action and derives the event through getEventForAction, and the static canLogEvent reuses
 * that mapping so callers can check before building an instance. String setters keep their "N/A"
 * default on null or empty input. populatePstmt binds the add/update column set or the shorter
 * delete set according to the event. toString and hashCode serialize the object to JSON through a
 * lazily created Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.Actions.Action;
import com.renrevia.analytics.messages.Actions.Events;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ForumTopicEvent extends AbstractIdNameObject implements Loggable {
	private static final long serialVersionUID = -867117640416782361L;
	
	/**
	 * Derived only in the constructor; it is null when the action is none of ADD, UPDATE or
	 * DELETE.
	 */
	private Events event;
	private Actions.Action action;
	
	// All other metadata points
	private String forumId = "N/A";
	private String localeId = "N/A";
	private int status;
	private int type;
	private String userId = "N/A";
	

	/**
	 * Transient, so it stays out of Java serialization and out of the JSON that toString and
	 * hashCode produce.
	 */
	private transient Gson gson = null;
	
	/**
	 * Convenience constructor - Automatically sets the Event for Analytics based on Action
	 * @param action
	 * @throws IllegalArgumentException if action is <b>null</b>
	 */
	public ForumTopicEvent( final Action action ) {
		// Check arguments
		if ( action == null ) {
			throw new IllegalArgumentException("Action cannot be null");
		}
		this.action = action;
		
		event = getEventForAction(action);		
	}
	
	/**
	 * Returns the forum-topic event for ADD, UPDATE or DELETE and null otherwise. Passing a null
	 * action throws NullPointerException at the switch.
	 */
	private static Events getEventForAction( final Action action ) {
		Events retVal = null;
		switch( action ) {
		case ADD:
			retVal = Events.ForumTopicAdd;
			break;
		case UPDATE:
			retVal = Events.ForumTopicUpdate;
			break;
		case DELETE:
			retVal = Events.ForumTopicDelete;
			break;
		default:
			break;
		}
		
		return retVal;
	}
	
	public static boolean canLogEvent( Action action ) {
		Events e = getEventForAction(action);
		return canLog(e);
	}
	
	@Override
	public Action getAction() {
		return action;
	}	
	
	@Override
	public Events getEvent() {
		return event;
	}
	
	public String getForumId() {
		return forumId;
	}
	
	/**
	 * Skipping null or empty text keeps "N/A" in the column rather than an empty string.
	 */
	public void setForumId( final String forumId ) {
		if( forumId == null || forumId.isEmpty() ) {
			return;
		}
		this.forumId = forumId;
	}
	
	public String getLocaleId() {
		return localeId;
	}
	
	public void setLocaleId( final String localeId ) {
		if( localeId == null || localeId.isEmpty() ) {
			return;
		}
		this.localeId = localeId;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus( final int status ) {
		this.status = status;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType( final int type ) {
		this.type = type;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId( final String userId ) {
		if( userId == null || userId.isEmpty() ) {
			return;
		}
		this.userId = userId;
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
        // Equal JSON gives equal hashes, so mutating a field after insertion into a hash-based
        // collection changes the hash.
        if( gson == null ) {
            gson = new Gson();
        }
        String thisJsonStr = gson.toJson(this);
        return thisJsonStr.hashCode();	
	}
	
	/**
	 * It prepares the Prepared Statement for this event
	 * 
	 * @param pstmt Prepared Statement already defined
	 * @throws SQLException
	 */
	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// Add and update bind 17 parameters, with locale ID and name at 5 and 6 and no topic ID,
		// while delete binds only 6. A null event throws NullPointerException before the default
		// branch.
		switch( getEvent() ) {
		case ForumTopicAdd:
		case ForumTopicUpdate:
			pstmt.setString(1, getAction().name());			// Action
			pstmt.setString(2, getEvent().name());			// Event
			pstmt.setString(3, getForumId());				// Forum ID
			pstmt.setString(4, getId());					// ID
			pstmt.setString(5, getLocaleId());				// Locale ID
			pstmt.setString(6, getName());					// Name
			pstmt.setString(7, getRepositoryId());			// Repository ID
			pstmt.setString(8, getIpAddress());				// IP address
			pstmt.setString(9, getReferer());				// Referer
			pstmt.setString(10, getSessionId());			// Session ID
			pstmt.setString(11, getSessionReportingId());	// Session Reporting ID
			pstmt.setString(12, getSessionUserId());		// Session User ID
			pstmt.setInt(13, getStatus());					// Status	
			pstmt.setTimestamp(14, convertDatetoTimestamp(getTimestamp())); 	// Timestamp
			pstmt.setString(15, getTimestampStr());			// Timestamp String

			// Additional Fields
			pstmt.setInt(16, getType());					// Type
			pstmt.setString(17, getUserId());				// User ID
			
			break;
		case ForumTopicDelete:
			pstmt.setString(1, getAction().name());			// Action
			pstmt.setString(2, getEvent().name());			// Event
			pstmt.setString(3, getId());					// ID
			pstmt.setString(4, getSessionId());				// Session ID
			pstmt.setTimestamp(5, convertDatetoTimestamp(getTimestamp())); 	// Timestamp
			pstmt.setString(6, getTimestampStr());			// Timestamp String
			break;
		default:
			throw new SQLException("Unknown Event");
		}
	}
}
