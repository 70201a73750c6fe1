/*
 * Groups the intents raised for one question in a session so that each intent is logged as its own
 * row. getLoggables hands out the intent list. populatePstmt fills one row by combining one
 * intent's columns with this object's session and question fields. toString and hashCode serialize
 * everything to JSON.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.Actions.Events;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class IntentEvents extends AbstractSessionObject implements LoggableList {
	private static final long serialVersionUID = 6960136146044081823L;

	private int questionId;
	private List<Intent> intentList;

	private transient Gson gson = null;
	
	public static boolean canLogEvent() {
		return canLog(Events.IntentEvent);
	}
	
	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public List<Intent> getIntentList() {
		return intentList;
	}

	/**
	 * Stores the given reference without copying, and getLoggables returns that same list. It is
	 * null until set.
	 */
	public void setIntentList( final List<Intent> intentList ) {
		this.intentList = intentList;
	}

	@Override
	public Events getEvent() {
		return Events.IntentEvent;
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
	public void populatePstmt(PreparedStatement pstmt, Loggable loggable)
			throws SQLException {
		// The loggable binds first and the session fields follow. For an Intent, positions 2, 4
		// and 13 come from it and 1, 3 and 5 to 12 from here, giving 13 parameters per row.
		// Question ID is 0 if never set.
		loggable.populatePstmt(pstmt);			// Intent
		pstmt.setString(1, getEvent().name());	// Event
		pstmt.setString(3, getIpAddress());		// IP address
		pstmt.setString(5, getQuerySource());	// Query Source
		pstmt.setInt(6, getQuestionId());		// Question ID
		pstmt.setString(7, getReferer());		// Referer
		pstmt.setString(8, getSessionId());		// Session ID
		pstmt.setString(9, getSessionReportingId());	// Session Reporting ID
		pstmt.setString(10, getSessionUserId());		// Session User ID
		pstmt.setTimestamp(11, convertDatetoTimestamp(getTimestamp())); 	// Timestamp
		pstmt.setString(12, getTimestampStr());	// Timestamp String
		
	}

	@Override
	public List<? extends Loggable> getLoggables() {
		return getIntentList();
	}

}
