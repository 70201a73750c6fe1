/*
 * Groups the answers shown for one question with the session that produced them, and writes each
 * answer as one row of a shared statement. A caller walks getLoggables and calls populatePstmt
 * once for each answer. The answer fills its own indexes first, then this object adds the event
 * name, session fields, timestamps and question id.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 *The <class>AnswerEvents</class> is a class containing a list of <class>Answer</class> because there
 * can be more than one answers for a given question.
 */
public class AnswerEvents extends AbstractSessionObject implements
		LoggableList {
	private static final long serialVersionUID = 951215819556680111L;

	//Elements:
	private int questionId;
	private List<Answer> AnswerList;
	
	private transient Gson gson = null;
	private int facetClickthruId;

	public int getFacetClickthruId() {
		return facetClickthruId;
	}
	public void setFacetClickthruId(int facetClickthruId) {
		this.facetClickthruId = facetClickthruId;
	}

	
	/**
	 * canLog returns true for every event, so this method always returns true.
	 */
	public static boolean canLogEvent() {
		return canLog(Events.AnswerEvent);
	}
	public int getQuestionId() {
		return this.questionId;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public List<Answer> getAnswerList() {
		return AnswerList;
	}
	public void setAnswerList(List<Answer> answerList) {
		AnswerList = answerList;
	}
	
	@Override
	public Events getEvent() {
		return Events.AnswerEvent;
	}
	
	///////////////////////////////////////////////////////////////////
	// Overridden Methods:
	///////////////////////////////////////////////////////////////////
	@Override
	public String toString() {
		if ( gson == null ) {
			 gson = new Gson();
		}
		String string = gson.toJson(this);
		return string;
	}
	
	/**
	 * The JSON includes the whole answer list, so a change to any contained answer also changes
	 * this hash.
	 */
	@Override
	public int hashCode() {
		if ( gson == null ) {
			 gson = new Gson();
		}
		String string = gson.toJson(this);
		return string.hashCode();
	}
	
	
	///////////////////////////////////////////////////////////////////
	// Loggable Implementation Methods:
	///////////////////////////////////////////////////////////////////
	@Override
	public void populatePstmt(PreparedStatement pstmt,
								Loggable loggable) throws SQLException {
		// The answer's indexes and the ones set below are disjoint, so each call rewrites all 32
		// parameters for that answer's row.
		loggable.populatePstmt(pstmt);
		
		pstmt.setString(1, getEvent().name());
		pstmt.setInt(7, getFacetClickthruId());
		pstmt.setString(8, getIpAddress());
		pstmt.setString(21, getReferer());
		pstmt.setString(23, getSessionId());
		pstmt.setString(24, getSessionReportingId());
		pstmt.setString(25, getSessionUserId());

		// A null date becomes a null Timestamp parameter, while index 28 carries the string form
		// of the timestamp alongside it.
		pstmt.setTimestamp(27, convertDatetoTimestamp(getTimestamp()));
		pstmt.setString(28, getTimestampStr());

		pstmt.setInt(29, getQuestionId());
	
	}
	
	/**
	 * Returns the stored list itself rather than a copy, or null if none was set; each element
	 * becomes one row.
	 */
	@Override
	public List<? extends Loggable> getLoggables() {
		return getAnswerList();
	}

	
}
