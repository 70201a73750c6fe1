/*
 * Records an add, update or delete of a forum message as one analytics row. The constructor fixes
 * the action and derives the event from it through getEventForAction, and canLogEvent applies the
 * same mapping before any instance exists. Setters fill the metadata and keep "N/A" when given
 * null or empty text. populatePstmt then binds either the full add/update column set or the short
 * delete set, depending on the event. toString and hashCode both serialize the whole object to
 * JSON with one lazily created Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.Actions.Action;
import com.renrevia.analytics.messages.Actions.Events;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ForumMessageEvent extends AbstractIdNameObject implements Loggable {
	private static final long serialVersionUID = 7170464467977171846L;
	/**
	 * Set once in the constructor from action and never reassigned, so it stays null for any
	 * action other than ADD, UPDATE or DELETE.
	 */
	private Events event;
	private Actions.Action action;
	
	// All other metadata points
	private String forumId = "N/A";
	private int status;
	private String topicId = "N/A";
	private int type;
	private String userId = "N/A";
	
	/**
	 * Transient, so neither Java serialization nor Gson's JSON output includes it; toString or
	 * hashCode creates it on first use.
	 */
	private transient Gson gson = null;
	
	/**
	 * Convenience constructor - Automatically sets the Event for Analytics based on Action
	 * @param action
	 * @throws IllegalArgumentException if action is <b>null</b>
	 */
	public ForumMessageEvent( final Action action ) {
		// Check arguments
		if ( action == null ) {
			throw new IllegalArgumentException("Action cannot be null");
		}
		this.action = action;
		
		event = getEventForAction(action);		
	}
	
	/**
	 * Maps ADD, UPDATE and DELETE to the matching forum-message event and returns null for any
	 * other action. A null action makes the switch throw NullPointerException.
	 */
	private static Events getEventForAction( final Action action ) {
		Events retVal = null;
		switch( action ) {
		case ADD:
			retVal = Events.ForumMessageAdd;
			break;
		case UPDATE:
			retVal = Events.ForumMessageUpdate;
			break;
		case DELETE:
			retVal = Events.ForumMessageDelete;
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
	
	public void setForumId( final String forumId ) {
		// Null or empty input is ignored, so the column keeps its "N/A" default instead of
		// receiving an empty value.
		if( forumId == null || forumId.isEmpty() ) {
			return;
		}
		this.forumId = forumId;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus( final int status ) {
		this.status = status;
	}
	
	public String getTopicId() {
		return topicId;
	}
	
	public void setTopicId( final String topicId ) {
		if( topicId == null || topicId.isEmpty() ) {
			return;
		}
		this.topicId = topicId;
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
        // The hash comes from the JSON text of every non-transient field, inherited ones included.
        // Changing any value after the object is placed in a hash-based collection therefore
        // changes its hash code.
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
		// Positions must match the statement the caller prepared: add and update bind 16
		// parameters, delete binds 6 with the ID moved to position 3. A null event makes this
		// switch throw NullPointerException instead of reaching the default.
		switch( getEvent() ) {
		case ForumMessageAdd:
		case ForumMessageUpdate:
			pstmt.setString(1, getAction().name());			// Action
			pstmt.setString(2, getEvent().name());			// Event
			pstmt.setString(3, getForumId());				// Forum ID
			pstmt.setString(4, getId());					// ID
			pstmt.setString(5, getRepositoryId());			// Repository ID
			pstmt.setString(6, getIpAddress());				// IP address
			pstmt.setString(7, getReferer());				// Referer
			pstmt.setString(8, getSessionId());				// Session ID
			pstmt.setString(9, getSessionReportingId());	// Session Reporting ID
			pstmt.setString(10, getSessionUserId());		// Session User ID
			pstmt.setInt(11, getStatus());					// Status	
			pstmt.setTimestamp(12, convertDatetoTimestamp(getTimestamp())); 	// Timestamp
			pstmt.setString(13, getTimestampStr());			// Timestamp String

			// Additional Fields
			pstmt.setString(14, getTopicId());				// Topic ID
			// Status and type are ints, so they are bound as 0 when never set.
			pstmt.setInt(15, getType());					// Type
			pstmt.setString(16, getUserId());				// User ID
			break;
		case ForumMessageDelete:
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
