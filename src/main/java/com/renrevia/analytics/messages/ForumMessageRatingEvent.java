package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.Actions.Events;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Rating of a forum message by a user. The event is always MessageRating, so populatePstmt always
 * takes the single case below.
 */
public class ForumMessageRatingEvent extends AbstractRepositoryObject implements Loggable {
	private static final long serialVersionUID = -4310188508875575158L;
	
	/**
	 * Defaults to 0 when setValue is never called.
	 */
	private int value;

	private String messageId = "N/A";
	private String userId = "N/A";
	
	private transient Gson gson = null;
	
	public static boolean canLogEvent() {
		return canLog(Events.MessageRating);
	}	
	
	public String getMessageId() {
		return messageId;
	}
	
	/**
	 * Null or empty input is ignored, so "N/A" or the last non-empty value stays.
	 */
	public void setMessageId( final String messageId ) {
		if( messageId == null || messageId.isEmpty() ) {
			return;
		}
		this.messageId = messageId;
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
	
	/**
	 * Returns the User's rating of the message
	 * @return
	 */
	public int getValue() {
		return value;
	}
	
	/**
	 * Sets the user's rating of the message
	 * @param value integer value of the User's rating
	 */
	public void setValue( final int value ) {
		this.value = value;
	}	
	
	@Override
	public Events getEvent() {
		return Events.MessageRating;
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

	/**
	 * It prepares the Prepared Statement for this event
	 * 
	 * @param pstmt Prepared Statement already defined
	 * @throws SQLException
	 */
	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// 12 parameters, in the order of the caller's prepared statement.
		switch( getEvent() ) {
		case MessageRating:
			pstmt.setString(1, getEvent().name());			// Event
			// The ID column gets the message id.
			pstmt.setString(2, getMessageId());				// ID
			pstmt.setString(3, getRepositoryId());			// Repository ID
			pstmt.setString(4, getIpAddress());				// IP address
			pstmt.setString(5, getReferer());				// Referer
			pstmt.setString(6, getSessionId());				// Session ID
			pstmt.setString(7, getSessionReportingId());	// Session Reporting ID
			pstmt.setString(8, getSessionUserId());			// Session User ID
			pstmt.setTimestamp(9, convertDatetoTimestamp(getTimestamp())); 	// Timestamp
			pstmt.setString(10, getTimestampStr());			// Timestamp String
			pstmt.setString(11, getUserId());				// User ID
			pstmt.setInt(12, getValue());					// Rating	
			break;
		default:
			throw new SQLException("Unknown Event");
		}
	}		
}
