/*
 * Represents one question asked in a session as a row of sixteen parameters, with child
 * collections of answers, concepts, facets and intents plus a user segment. Text fields are
 * cleaned on entry, the locale falls back to "N/A", and start and end dates pass through
 * convertToUTC when set. setAnswerEvents copies this question's locale, query source, text and
 * normalized text into answers that lack them, so those values must be set before the answers are
 * attached. getOrderedLoggableLists and getOrderedLoggables expose the non-null children in a
 * fixed order.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionEvent extends AbstractSessionObject 
							implements Loggable, CompositeLoggable {
	
	private static final long serialVersionUID = -2877524734622540535L;
	/**
	 * -1 marks an unset transaction and is bound as-is into parameter 15.
	 */
	private int transactionId = -1;
	private String text = null;
	private String normalizedText = null;
	private String locale = "N/A";
	private Date endDate;
	private Date startDate;
	private transient Gson gson = null;
	private AnswerEvents answerEvents;
	private ConceptEvents conceptEvents;
	private FacetEvents facetEvents;
	private IntentEvents intentEvents;
	private UserSegmentEvent userSegmentEvent;
	/**
	 * Bound to parameter 16 as-is, so it may be null there when never set.
	 */
	private String type = null;
	
	public static boolean canLogEvent() {
		return canLog(Actions.Events.QuestionEvent);
	}
	
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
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
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		// Text and normalized text are stripped of line terminators and truncated, so the stored
		// values may be shorter than the input.
		this.text = removeLineTerminationAndTruncate(text);
	}

	/**
	 * @return the normalizedText
	 */
	public String getNormalizedText() {
		return normalizedText;
	}

	/**
	 * @param normalizedText the normalizedText to set
	 */
	public void setNormalizedText(String normalizedText) {
		this.normalizedText = removeLineTerminationAndTruncate(normalizedText);
	}

	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @param locale the locale to set
	 */
	public void setLocale(String locale) {
		// Null or empty input is ignored, so the current locale (default "N/A") stays; any other
		// input is normalized by standardizeLocale.
		if ((locale != null) && (! locale.isEmpty())) {
			this.locale = standardizeLocale(locale);	
		}
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Date endDate) {
		// Dates pass through convertToUTC on the way in, so the getters return the converted
		// value, and populatePstmt binds that value into parameters 2 and 10.
		this.endDate = this.convertToUTC(endDate);
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = convertToUTC(startDate);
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
		// Answers are mutated in place, and each of the four fields is filled only when it is null
		// or empty. For example, with no locale set, an answer with an empty locale receives
		// "N/A", while an answer with locale "fr_FR" keeps it. The query source comes from the
		// inherited getQuerySource, since this class has no setter for it.
		if ((answerEvents != null) && (answerEvents.getAnswerList() != null)) {
			List<Answer> answerList = answerEvents.getAnswerList();
			for (Answer answer:answerList) {
				if ((answer.getQuestionLocaleId() == null) ||
						(answer.getQuestionLocaleId().isEmpty())) {
					answer.setQuestionLocaleId(getLocale());
				}
				if ((answer.getQuestionQuerySource() == null) ||
						(answer.getQuestionQuerySource().isEmpty())) {
					answer.setQuestionQuerySource(getQuerySource());
				}
				if ((answer.getQuestionText() == null) ||
						(answer.getQuestionText().isEmpty())) {
					answer.setQuestionText(getText());
				}
				if ((answer.getQuestionNormalizedText() == null) ||
						(answer.getQuestionNormalizedText().isEmpty())) {
					answer.setQuestionNormalizedText(getNormalizedText());
				}
			}
			answerEvents.setAnswerList(answerList);
		}
		this.answerEvents = answerEvents;
	}

	/**
	 * @return the conceptEvents
	 */
	public ConceptEvents getConceptEvents() {
		return conceptEvents;
	}

	/**
	 * @param conceptEvents the conceptEvents to set
	 */
	public void setConceptEvents(ConceptEvents conceptEvents) {
		this.conceptEvents = conceptEvents;
	}

	/**
	 * @return the facetEvents
	 */
	public FacetEvents getFacetEvents() {
		return facetEvents;
	}

	/**
	 * @param facetEvents the facetEvents to set
	 */
	public void setFacetEvents(FacetEvents facetEvents) {
		this.facetEvents = facetEvents;
	}

	/**
	 * @return the intentEvents
	 */
	public IntentEvents getIntentEvents() {
		return intentEvents;
	}

	/**
	 * @param intentEvents the intentEvents to set
	 */
	public void setIntentEvents(IntentEvents intentEvents) {
		this.intentEvents = intentEvents;
	}

	/**
	 * @return the userSegmentEvent
	 */
	public UserSegmentEvent getUserSegmentEvent() {
		return userSegmentEvent;
	}

	/**
	 * @param userSegmentEvent the userSegmentEvent to set
	 */
	public void setUserSegmentEvent(UserSegmentEvent userSegmentEvent) {
		this.userSegmentEvent = userSegmentEvent;
	}

	@Override
	public Actions.Events getEvent() {
		return Actions.Events.QuestionEvent;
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

	/**
	 * The order is answers, concepts, facets, intents, skipping null ones; a question with only
	 * facets yields a one-element list.
	 */
	@Override
	public List<LoggableList> getOrderedLoggableLists() {
		List<LoggableList> orderedLoggableLists = new ArrayList<LoggableList>();
		if (getAnswerEvents() != null) {
			orderedLoggableLists.add(getAnswerEvents());
		}
		if (getConceptEvents() != null) {
			orderedLoggableLists.add(getConceptEvents());
		}
		if (getFacetEvents() != null) {
			orderedLoggableLists.add(getFacetEvents());
		}
		if (getIntentEvents() != null) {
			orderedLoggableLists.add(getIntentEvents());
		}
		
		return orderedLoggableLists;
	}

	/**
	 * The user segment is the only single child, so the result is empty when it is unset.
	 */
	@Override
	public List<Loggable> getOrderedLoggables() {
		List<Loggable> orderedLoggables = new ArrayList<Loggable>();
		if (getUserSegmentEvent() != null) {
			orderedLoggables.add(getUserSegmentEvent());
		}
		
		return orderedLoggables;
	}

	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// Positions 1 to 16 are all bound here; reordering any call changes which column receives
		// which value.
		pstmt.setString(1, getEvent().name());
		pstmt.setTimestamp(2, convertDatetoTimestamp(getEndDate()));
		pstmt.setString(3, getIpAddress());
		pstmt.setString(4, getLocale());
		pstmt.setString(5, getQuerySource());
		pstmt.setString(6, getReferer());
		pstmt.setString(7, getSessionId());
		pstmt.setString(8, getSessionReportingId());
		pstmt.setString(9, getSessionUserId());
		pstmt.setTimestamp(10, convertDatetoTimestamp(getStartDate()));
		pstmt.setString(11, getText());
		pstmt.setString(12, getNormalizedText());
		pstmt.setTimestamp(13, convertDatetoTimestamp(getTimestamp()));
		pstmt.setString(14, getTimestampStr());
		pstmt.setInt(15, getTransactionId());
		pstmt.setString(16, getType());
	}

}
