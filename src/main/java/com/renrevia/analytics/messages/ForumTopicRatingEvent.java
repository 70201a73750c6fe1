package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.Actions.Events;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Rating of a forum topic by a user. The event is always TopicRating.
 */
public class ForumTopicRatingEvent extends AbstractRepositoryObject implements Loggable {
	private static final long serialVersionUID = -4310188508875575158L;
	
	/**
	 * 0 unless setValue is called.
	 */
	private int value;

	private String topicId = "N/A";
	private String userId = "N/A";
	
	private transient Gson gson = null;
	
	public static boolean canLogEvent() {
		return canLog(Events.TopicRating);
	}	
	
	public String getTopicId() {
		return topicId;
	}
	
	/**
	 * Null or empty input leaves "N/A" or the previous value in place.
	 */
	public void setTopicId( final String topicId ) {
		if( topicId == null || topicId.isEmpty() ) {
			return;
		}
		this.topicId = topicId;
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
	 * Returns the User's rating of the Topic
	 * @return
	 */
	public int getValue() {
		return value;
	}
	
	/**
	 * Sets the user's rating of the Topic
	 * @param value integer value of the User's rating
	 */
	public void setValue( final int value ) {
		this.value = value;
	}	
	
	@Override
	public Events getEvent() {
		return Events.TopicRating;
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
		// 10 parameters. Unlike the message rating, IP address and referer are not bound, so this
		// layout matches its own statement.
		switch( getEvent() ) {
		case TopicRating:
			pstmt.setString(1, getEvent().name());			// Event
			// The ID column gets the topic id.
			pstmt.setString(2, getTopicId());				// ID
			pstmt.setString(3, getRepositoryId());			// Repository ID
			pstmt.setString(4, getSessionId());				// Session ID
			pstmt.setString(5, getSessionReportingId());	// Session Reporting ID
			pstmt.setString(6, getSessionUserId());			// Session User ID
			pstmt.setTimestamp(7, convertDatetoTimestamp(getTimestamp())); 	// Timestamp
			pstmt.setString(8, getTimestampStr());			// Timestamp String
			pstmt.setString(9, getUserId());				// User ID
			pstmt.setInt(10, getValue());					// Rating	
			break;
		default:
			throw new SQLException("Unknown Event");
		}
	}		
}
