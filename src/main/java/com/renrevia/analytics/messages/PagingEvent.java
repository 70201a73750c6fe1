/*
 * Describes one paging action in a session as a single row of fourteen parameters, and can carry
 * answer events that are exposed as a nested list. The question locale and text set on this event
 * act as defaults for each answer whose own values are blank, but only at the moment
 * setAnswerEvents runs, so callers must set them first. Numeric ids default to -1 and the locale
 * to "N/A" when never set. toString and hashCode both derive from the lazily built Gson JSON.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PagingEvent extends AbstractSessionObject 
							implements Loggable, CompositeLoggable {
	
	private static final long serialVersionUID = 4124370044064058502L;
	private transient Gson gson = null;
	private int pageNo;
	/**
	 * The defaults of -1 and "N/A" are bound unchanged in populatePstmt when no setter runs, so
	 * such a row still carries a question id and a locale value.
	 */
	private int questionId = -1;
	private String questionLocaleId = "N/A";
	private String questionText = null;
	private int transactionId = -1;
	private AnswerEvents answerEvents;


	
	public static boolean canLogEvent() {
		return canLog(Actions.Events.PagingEvent);
	}

	
	/**
	 * @return the pageNo
	 */
	public int getPageNo() {
		return pageNo;
	}

	/**
	 * @param pageNo the pageNo to set
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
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

	/**
	 * @return the questionLocaleId
	 */
	public String getQuestionLocaleId() {
		return questionLocaleId;
	}

	/**
	 * @param questionLocaleId the questionLocaleId to set
	 */
	public void setQuestionLocaleId(String questionLocaleId) {
		// A null or empty argument is ignored rather than stored, so the previous value survives.
		// For example, setQuestionLocaleId("") after construction leaves "N/A".
		if ((questionLocaleId != null) && (! questionLocaleId.isEmpty())) {
			this.questionLocaleId = standardizeLocale(questionLocaleId);
		}
	}

	/**
	 * @return the questionText
	 */
	public String getQuestionText() {
		return questionText;
	}

	/**
	 * @param questionText the questionText to set
	 */
	public void setQuestionText(String questionText) {
		this.questionText = removeLineTerminationAndTruncate(questionText);
	}

	/**
	 * @return the transactionId
	 */
	public int getTransactionId() {
		return transactionId;
	}

	/**
	 * @param transactionId the transactionId to set
	 */
	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * @return the answerEvents
	 */
	public AnswerEvents getAnswerEvents() {
		return answerEvents;
	}

	/**
	 * @param answerEvents the answerEvents to set
	 */
	public void setAnswerEvents(AnswerEvents answerEvents) {
		// Each answer is edited in place: a blank locale or text is filled from this event, so
		// with no locale set an answer's empty locale becomes "N/A". Non-blank answer values are
		// kept, and a null event or null list is stored without changes.
		if ((answerEvents != null) && (answerEvents.getAnswerList() != null)) {
			List<Answer> answerList = answerEvents.getAnswerList();
			for (Answer answer:answerList) {
				if ((answer.getQuestionLocaleId() == null) ||
						(answer.getQuestionLocaleId().isEmpty())) {
					answer.setQuestionLocaleId(getQuestionLocaleId());
				}
				if ((answer.getQuestionText() == null) ||
						(answer.getQuestionText().isEmpty())) {
					answer.setQuestionText(getQuestionText());
				}
			}
			answerEvents.setAnswerList(answerList);
		}
		this.answerEvents = answerEvents;
	}
	
	@Override
	public Actions.Events getEvent() {
		return Actions.Events.PagingEvent;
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
	public List<LoggableList> getOrderedLoggableLists() {
		List<LoggableList> orderedLoggableLists = new ArrayList<LoggableList>();
		if (getAnswerEvents() != null) {
			orderedLoggableLists.add(getAnswerEvents());
		}
		
		return orderedLoggableLists;
	}


	/**
	 * Always returns a new empty list, so nested output for this event comes only from
	 * getOrderedLoggableLists.
	 */
	@Override
	public List<Loggable> getOrderedLoggables() {
		List<Loggable> orderedLoggables = new ArrayList<Loggable>();
		return orderedLoggables;
	}

	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// Positions 1 to 14 must line up with the statement's placeholders; ids and locale fall
		// back to their defaults, while question text may be bound as null.
		pstmt.setString(1, getEvent().name());
		pstmt.setString(2,  getIpAddress());
		pstmt.setInt(3, getPageNo());
		pstmt.setString(4, getQuerySource());
		pstmt.setInt(5, getQuestionId());
		pstmt.setString(6, getQuestionLocaleId());
		pstmt.setString(7, getQuestionText());
		pstmt.setString(8, getReferer());
		pstmt.setString(9, getSessionId());
		pstmt.setString(10, getSessionReportingId());
		pstmt.setString(11, getSessionUserId());
		pstmt.setTimestamp(12, convertDatetoTimestamp(getTimestamp()));
		pstmt.setString(13, getTimestampStr());
		pstmt.setInt(14, getTransactionId());
	
	}


	

	
}
