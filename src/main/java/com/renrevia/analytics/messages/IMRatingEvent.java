/*
 * Records a user's rating of a content item as a ContentRating analytics row. Identifying fields
 * start as "N/A" and their setters skip null or empty input, while the rating is a plain int that
 * defaults to 0. canLogEvent checks the fixed event type before an instance is built.
 * populatePstmt binds all 17 parameters in one fixed order, and toString and hashCode serialize
 * the object to JSON through a lazily created Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.Actions.Events;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class IMRatingEvent extends AbstractRepositoryObject implements Loggable {
	private static final long serialVersionUID = -4310188508875575158L;
	
	/**
	 * No range check, so any int, negative included, is stored and bound at position 17.
	 */
	private int value;

	private String channelId = "N/A";
	private String contentId = "N/A";
	/**
	 * Returned by this class's getId; it stays "N/A" until a non-empty value is set.
	 */
	private String id = "N/A";
	private String localeId = "N/A";
	private String userId = "N/A";
	private String versionAuthorId = "N/A";
	private String versionOwnerId = "N/A";
	
	/**
	 * Transient, so Gson leaves it out of the JSON used by toString and hashCode.
	 */
	private transient Gson gson = null;
	
	public static boolean canLogEvent() {		
		return canLog(Events.ContentRating);
	}
	
	public String getId() {
		return id;
	}
	
	public void setId( final String id ) {
		if( id == null || id.isEmpty() ) {
			return;
		}
		this.id = id;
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
	 * Returns the User's rating of the content item
	 * @return
	 */
	public int getValue() {
		return value;
	}
	
	/**
	 * Sets the user's rating of the content item
	 * @param value integer value of the User's rating
	 */
	public void setValue( final int value ) {
		this.value = value;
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

	public String getVersionAuthorId() {
		return versionAuthorId;
	}
	
	public void setVersionAuthorId( final String versionAuthorId ) {
		if( versionAuthorId == null || versionAuthorId.isEmpty() ) {
			return;
		}
		this.versionAuthorId = versionAuthorId;
	}
	
	public String getVersionOwnerId() {
		return versionOwnerId;
	}
	
	public void setVersionOwnerId( final String versionOwnerId ) {
		if( versionOwnerId == null || versionOwnerId.isEmpty() ) {
			return;
		}
		this.versionOwnerId = versionOwnerId;
	}

	public String getChannelId() {
		return channelId;
	}
	
	public void setChannelId( final String channelId ) {
		if( channelId == null || channelId.isEmpty() ) {
			return;
		}
		this.channelId = channelId;
	}
	
	public String getContentId() {
		return contentId;
	}
	
	public void setContentId( final String contentId ) {
		if( contentId == null || contentId.isEmpty() ) {
			return;
		}
		this.contentId = contentId;
	}
	
	@Override
	public Events getEvent() {
		return Events.ContentRating;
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
        // Derived from the full JSON text, so two instances with identical field values hash
        // alike, and any later setter call changes the hash.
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
		// getEvent always returns ContentRating, so the first branch runs. Its 17 positions must
		// match the caller's statement. The string fields of this class are never null, because
		// their defaults are "N/A" and the setters reject null.
		switch( getEvent() ) {
		case ContentRating:
			pstmt.setString(1, getEvent().name());			// Event
			pstmt.setString(2, getChannelId());				// Channel ID
			pstmt.setString(3, getContentId());				// Content ID
			pstmt.setString(4, getId());					// ID
			pstmt.setString(5, getLocaleId());				// Locale ID
			pstmt.setString(6, getRepositoryId());			// Repository ID
			pstmt.setString(7, getIpAddress());				// IP address
			pstmt.setString(8, getReferer());				// Referer
			pstmt.setString(9, getSessionId());				// Session ID
			pstmt.setString(10, getSessionReportingId());	// Session Reporting ID
			pstmt.setString(11, getSessionUserId());		// Session User ID
			pstmt.setTimestamp(12, convertDatetoTimestamp(getTimestamp())); 	// Timestamp
			pstmt.setString(13, getTimestampStr());			// Timestamp String
			pstmt.setString(14, getUserId());				// User ID
			pstmt.setString(15, getVersionAuthorId());		// Version Author ID
			pstmt.setString(16, getVersionOwnerId());		// Version Owner ID
			pstmt.setInt(17, getValue());					// Rating	
			break;
		default:
			throw new SQLException("Unknown Event");
		}
	}	
}
