/*
 * Carries the concepts logged for one question and writes them as rows that share this event's
 * session and question fields. getLoggables exposes the concept list as the rows, and
 * populatePstmt binds one row at a time: the given concept sets its own parameters and this object
 * fills the rest of the same statement. toString and hashCode both come from the Gson
 * serialization of the whole object, so the concept list is part of both.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Represents a conceptEvents that contains the list of concepts that were logged for a question
 */
public class ConceptEvents extends AbstractSessionObject implements LoggableList {

    private static final long serialVersionUID = -9062892327905747211L;

    /**
     * Asks the inherited canLog check whether ConceptEvent logging is enabled, which is the same
     * event kind getEvent reports.
     */
    public static boolean canLogEvent() {
        return canLog(Actions.Events.ConceptEvent);
    }
    private int questionId = -1;
    /**
     * Stored by reference as given and null until set; getLoggables then returns null as well.
     */
    private List<Concept> conceptList;
    /**
     * Transient so Gson leaves it out of the JSON it builds; toString or hashCode creates it on
     * first use.
     */
    private transient Gson gson = null;

    public int getQuestionId() {
        return questionId;
    }

    /**
     * Id of the question for which the concepts were mapped to
     */
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public List<Concept> getConceptList() {
        return conceptList;
    }

    /**
     * List of concepts that are in scope
     */
    public void setConceptList(List<Concept> conceptList) {
        this.conceptList = conceptList;
    }

    @Override
    public Actions.Events getEvent() {
        return Actions.Events.ConceptEvent;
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
        if (gson == null) {
            gson = new Gson();
        }
        // The hash follows the JSON text, so it changes whenever any serialized field changes,
        // including the concept list.
        String json = gson.toJson(this);
        return json.hashCode();
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt, Loggable loggable) throws SQLException {
        // The loggable binds its own slots first. A Concept sets slot 2 (name) and slot 12
        // (transaction id), and the lines below fill 1 and 3 to 11, so together all twelve are
        // set.
        loggable.populatePstmt(pstmt);

        pstmt.setString(1, getEvent().name());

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
        return getConceptList();
    }
}
