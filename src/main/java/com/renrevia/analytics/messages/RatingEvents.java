/*
 * Groups a session's ratings for one question so that each Rating becomes one row, with the shared
 * session columns merged into every row. getLoggables exposes the list, and populatePstmt fills
 * the columns a rating leaves empty.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class RatingEvents extends AbstractSessionObject 
							implements LoggableList {
	private static final long serialVersionUID = 3526067494453620206L;
	private List<Rating> ratingList;
	/**
	 * -1 marks no question and is written to parameter 14 on every rating row.
	 */
	private int questionId = -1;
	private transient Gson gson = null;
	
	public static boolean canLogEvent() {
		return canLog(Actions.Events.RatingEvent);
	}

	/**
	 * @return the ratingList
	 */
	public List<Rating> getRatingList() {
		return ratingList;
	}

	/**
	 * @param ratingList the ratingList to set
	 */
	public void setRatingList(List<Rating> ratingList) {
		this.ratingList = ratingList;
	}	
	
	/**
	 * @return the questionId
	 */
	public int getQuestionId() {
		return questionId;
	}

	/**
	 * @param questionId the questionId to set
	 */
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	@Override
	public Actions.Events getEvent() {
		return Actions.Events.RatingEvent;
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

	@Override
	public void populatePstmt(PreparedStatement pstmt, Loggable loggable) throws SQLException {
		
		// Rating binds 3, 5, 7 and 13, and this method fills 1, 2, 4, 6, 8 to 12 and 14, so
		// together they cover 1 to 14 with no overlap. Because the two index sets are disjoint,
		// calling the element first does not change any bound value.
		loggable.populatePstmt(pstmt);
		
		pstmt.setString(1, getEvent().name());
		pstmt.setString(2, getIpAddress());
		pstmt.setString(4, getQuerySource());
		pstmt.setString(6, getReferer());
		pstmt.setString(8, getSessionId());
		pstmt.setString(9, getSessionReportingId());
		pstmt.setString(10, getSessionUserId());
		pstmt.setTimestamp(11, convertDatetoTimestamp(getTimestamp()));	
		pstmt.setString(12, getTimestampStr());
		pstmt.setInt(14, getQuestionId());
		
	}

	@Override
	public List<? extends Loggable> getLoggables() {
		// Returns the stored list itself, which may be null.
		return getRatingList();
	}


}
