/*
 * Collects a session's feedback items for one question, and each item produces one row that
 * combines its own columns with the session-wide ones set here. The question id defaults to -1 and
 * is repeated on every row.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class RatingFeedbackEvents extends AbstractSessionObject 
									implements LoggableList {
	private static final long serialVersionUID = 6992118829111819025L;
	private List<RatingFeedback> ratingFeedbackList;
	/**
	 * -1 means no question and is bound as parameter 5.
	 */
	private int questionId = -1;
	private transient Gson gson = null;

	public static boolean canLogEvent() {
		return canLog(Actions.Events.RatingFeedbackEvent);
	}

	/**
	 * @return the ratingFeedbackList
	 */
	public List<RatingFeedback> getRatingFeedbackList() {
		return ratingFeedbackList;
	}

	/**
	 * @param ratingFeedbackList the ratingFeedbackList to set
	 */
	public void setRatingFeedbackList(List<RatingFeedback> ratingFeedbackList) {
		this.ratingFeedbackList = ratingFeedbackList;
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
		return Actions.Events.RatingFeedbackEvent;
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
		// the feedback item fills in the comments, event name and transaction id
		loggable.populatePstmt(pstmt);
		
		// Positions 3 to 11 are filled here and 1, 2 and 12 by the item, so every index from 1 to
		// 12 is bound exactly once per row. For example, two feedback items give two rows that
		// share parameters 3 to 11 and differ in comments and transaction id.
		pstmt.setString(3, getIpAddress());
		pstmt.setString(4, getQuerySource());
		pstmt.setInt(5, getQuestionId());
		pstmt.setString(6, getReferer());
		pstmt.setString(7, getSessionId());
		pstmt.setString(8, getSessionReportingId());
		pstmt.setString(9, getSessionUserId());
		pstmt.setTimestamp(10, convertDatetoTimestamp(getTimestamp()));
		pstmt.setString(11, getTimestampStr());
		
	}

	@Override
	public List<? extends Loggable> getLoggables() {
		// Returns the stored list itself, so a null list is passed to the caller unchanged.
		return getRatingFeedbackList();
	}


}
