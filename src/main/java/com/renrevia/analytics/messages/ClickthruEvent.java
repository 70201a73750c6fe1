package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Represents a clickthru event within the system
 */
public class ClickthruEvent extends AbstractSessionObject implements Loggable  {

    private static final long serialVersionUID = 8294271104590110531L;

    /**
     * Reports through canLog whether ClickthruEvent entries may be logged.
     */
    public static boolean canLogEvent() {
        return canLog(Actions.Events.ClickthruEvent);
    }
    private int questionId = -1;
    private int transactionId = -1;
    private int answerId = -1;
    private int position = -1;
    private int facetClickthruId = -1;
    private String locale = "N/A";
    private String questionLocaleId = "N/A";
    private String questionText = "N/A";
    private String answerText = null;
    private String answerUrl = null;
    private Actions.Products type;

    /**
     * Type of question that this event is from
     */
    public Actions.Products getType() {
        return type;
    }

    /**
     * Type of question that this event is from
     */
    public void setType(Actions.Products type) {
        this.type = type;
    }

    /**
     * Transient, so it is left out of Java serialization and out of the JSON that toString and
     * hashCode build. It is created on first use.
     */
    private transient Gson gson = null;

    /**
     * Id of the facetClickthru that is logged with the question and the answers
     */
    public int getFacetClickthruId() {
        return facetClickthruId;
    }

    /**
     * Id of the facetClickthru that is logged with the question and the answers
     */
    public void setFacetClickthruId(int facetClickthruId) {
        this.facetClickthruId = facetClickthruId;
    }

    /**
     * The position or order that the clickthru was selected in
     */
    public int getClickthruPosition() {
        return position;
    }

    /**
     * The position or order that the clickthru was selected in
     */
    public void setClickthruPosition(int position) {
        this.position = position;
    }

    public int getQuestionId() {
        return questionId;
    }

    /**
     * Id of the question for which the clickthru was selected
     */
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionLocaleId() {
        return questionLocaleId;
    }

    /**
     * Locale used within the question
     */
    public void setQuestionLocaleId(String questionLocaleId) {
        // Null or empty input is ignored, so the stored value stays at "N/A" or at the last real
        // locale.
        if (questionLocaleId != null && !questionLocaleId.isEmpty()) {
            this.questionLocaleId = standardizeLocale(questionLocaleId);
        }
    }

    public String getQuestionText() {
        return questionText;
    }

    /**
     * Text of the question that was asked
     */
    public void setQuestionText(String questionText) {
        // Same guard as the locale setters: null or empty text never replaces the stored question.
        if (questionText != null && !questionText.isEmpty()) {
            this.questionText = removeLineTerminationAndTruncate(questionText);
        }
    }

    /**
     * Id of the transaction on which the question was asked
     */
    public int getTransactionId() {
        return transactionId;
    }

    /**
     * Id of the transaction on which the question was asked
     */
    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getAnswerId() {
        return answerId;
    }

    /**
     * Id of the answer that was selected
     */
    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Locale used in the question
     */
    public void setLocale(String locale) {
        if (locale != null && !locale.isEmpty()) {
            this.locale = standardizeLocale(locale);
        }
    }

    public String getAnswerText() {
        return answerText;
    }

    /**
     * Text of the answer that was selected
     */
    public void setAnswerText(String answerText) {
        // Unlike questionText there is no guard here, so whatever the helper returns for null or
        // empty input is stored.
        this.answerText = removeLineTerminationAndTruncate(answerText);
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    /**
     * URL of the answer that was selected
     */
    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = removeLineTerminationAndTruncate(answerUrl);
    }

    @Override
    public Actions.Events getEvent() {
        return Actions.Events.ClickthruEvent;
    }

    @Override
    public String toString() {
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public int hashCode() {
        // The hash is taken over the Gson JSON of all non-transient fields, so it changes whenever
        // any field changes. Do not mutate an event while it is held in a hash-based collection.
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(this);
        return json.hashCode();
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException {
        // Indices 1 to 20 must match the column order of the statement passed in. Inserting a
        // field renumbers every index after it.
        pstmt.setInt(1, getAnswerId());
        pstmt.setString(2, getAnswerText());
        pstmt.setString(3, getAnswerUrl());
        // Enum names are stored as text, so renaming an Actions constant changes the stored
        // values.
        pstmt.setString(4, getEvent().name());
        pstmt.setInt(5, getFacetClickthruId());
        pstmt.setString(6, getIpAddress());
        pstmt.setString(7, getLocale());
        pstmt.setInt(8, getClickthruPosition());
        pstmt.setString(9, getQuerySource());
        pstmt.setInt(10, getQuestionId());
        pstmt.setString(11, getQuestionLocaleId());
        pstmt.setString(12, getQuestionText());
        pstmt.setString(13, getReferer());
        pstmt.setString(14, getSessionId());
        pstmt.setString(15, getSessionReportingId());
        pstmt.setString(16, getSessionUserId());
        pstmt.setTimestamp(17, convertDatetoTimestamp(getTimestamp()));
        pstmt.setString(18, getTimestampStr());
        pstmt.setInt(19, getTransactionId());
        // A missing type binds null rather than throwing.
        pstmt.setString(20, getType() == null ? null : getType().name());
    }
}
