/*
 * Carries one answer-flow step event within a session and writes it as a database row. The
 * constructor fixes the action and caches the event it maps to. Setters fill the fields: setFlowId
 * and setStepId ignore null or empty input, and several others pass values through truncateString.
 * populatePstmt then binds these fields and inherited session getters such as getSessionId to a
 * prepared insert, in a fixed order chosen by the event. toString and hashCode both serialize the
 * object to JSON with a lazily built Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Session event raised while running an answer flow; populatePstmt binds its
 * values to the insert statement for the event type.
 */
public class AnswerFlowEvent extends AbstractSessionObject implements IMAction, Loggable {

    private static final long serialVersionUID = 7283322666735943746L;

    /**
     * Set once in the constructor and never null afterwards; getAction returns it and
     * populatePstmt binds its name as parameter 1.
     */
    private Actions.AnswerFlowAction action;

    /**
     * Cached result of action.getEvent(), taken at construction so getEvent and the switch in
     * populatePstmt read the same value.
     */
    private Actions.Events event;

    private boolean isGoal = false;

    /**
     * -1 stands for a duration never set and is bound unchanged to parameter 14.
     */
    private int duration = -1;

    /**
     * Starts as "N/A", but setAnswerflowSessionId has no null check, so a null argument replaces
     * this default.
     */
    private String answerflowSessionId = "N/A";

    /*
     * String form of the document id list
     */
    private String documentIdList = null;

    private String eventId = "N/A";

    private String flowId = "N/A";

    private String goalType = null;

    private String previousEventId = "N/A";

    private String processName = null;

    private String stepId = "N/A";

    private String stepName = null;

    private String version = null;

    /**
     * Transient, so Java serialization skips it, and Gson also skips it by default; it is null
     * again after deserialization, which is why toString and hashCode create it on demand.
     */
    private transient Gson gson = null;

    public AnswerFlowEvent(Actions.AnswerFlowAction action) {
        // Rejected up front because getEventForAction calls a method on the action.
        if (action == null)
            throw new IllegalArgumentException("Action cannot be null");

        this.action = action;
        event = getEventForAction(action);
    }

    /**
     * Lets a caller check whether the event type can be logged before building an event; a null
     * action throws NullPointerException at action.getEvent().
     */
    public static boolean canLogEvent(Actions.AnswerFlowAction action) {
        return canLog(getEventForAction(action));
    }

    @Override
    public Actions.AnswerFlowAction getAction() {
        return action;
    }

    /**
     * @return Returns a String representation of the Document Id list
     */
    public String getDocumentIdList() {
        return documentIdList;
    }

    /**
     * @return the duration
     */
    public int getDuration() {
        return duration;
    }

    /**
     * @return the event associated with the action
     */
    @Override
    public Actions.Events getEvent() {
        return event;
    }

    /**
     * @return Returns the eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * @return Returns the flowId
     */
    public String getFlowId() {
        return flowId;
    }

    /**
     * @return Returns the goalType
     */
    public String getGoalType() {
        return goalType;
    }

    /**
     * @return Returns the previousEventId
     */
    public String getPreviousEventId() {
        return previousEventId;
    }

    /**
     * @return Returns the processName
     */
    public String getProcessName() {
        return processName;
    }

    /**
     * @return Returns the stepId
     */
    public String getStepId() {
        return stepId;
    }

    /**
     * @return Returns the stepName
     */
    public String getStepName() {
        return stepName;
    }

    /**
     * @return the answerflowSessionId
     */
    public String getAnswerflowSessionId() {
        return answerflowSessionId;
    }

    /**
     * @return Returns the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return whether this event is a goal
     */
    public boolean isGoal() {
        return isGoal;
    }

    private static Actions.Events getEventForAction(Actions.AnswerFlowAction action) {
        Actions.Events event = action.getEvent();

        return event;
    }

    /**
     * @param documentIdList
     */
    public void setDocumentIdList(List<String> documentIdList) {
        // Only the string built by convertListToString is stored, not the list itself;
        // populatePstmt binds it as parameter 19, and only for display events.
        this.documentIdList = convertListToString(documentIdList);
    }
    

    /**
     * @param duration
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @param eventId
     */
    public void setEventId(String eventId) {

        // Stored as returned by truncateString with MAX_LENGTH_50. previousEventId uses the same
        // limit, processName and stepName use MAX_LENGTH_1000, and version uses MAX_LENGTH_255.
        this.eventId = truncateString(eventId, MAX_LENGTH_50);

    }

    /**
     * @param flowId
     */
    public void setFlowId(String flowId) {

        // Null or empty input is ignored, so the field keeps its prior value, which is "N/A" if it
        // was never set; setStepId follows the same rule.
        if (flowId == null || flowId.isEmpty()) {
            return;
        }

        this.flowId = flowId;
    }

    /**
     * @param goalType
     */
    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    /**
     * @param isGoal
     */
    public void setIsGoal(boolean isGoal) {
        this.isGoal = isGoal;
    }

    /**
     * @param previousEventId
     */
    public void setPreviousEventId(String previousEventId) {
        this.previousEventId = truncateString(previousEventId, MAX_LENGTH_50);
    }

    /**
     * @param processName
     */
    public void setProcessName(String processName) {
        this.processName = truncateString(processName, MAX_LENGTH_1000);
    }

    /**
     * @param stepId
     */
    public void setStepId(String stepId) {

        if (stepId == null || stepId.isEmpty()) {
            return;
        }

        this.stepId = stepId;
    }

    /**
     * @param stepName
     */
    public void setStepName(String stepName) {
        this.stepName = truncateString(stepName, MAX_LENGTH_1000);
    }

    /**
     * @param answerflowSessionId the answerflowSessionId to set
     */
    public void setAnswerflowSessionId(String answerflowSessionId) {
        // Unguarded, unlike setFlowId: null or empty is stored and later bound to parameter 18.
        this.answerflowSessionId = answerflowSessionId;
    }

    /**
     * @param version
     */
    public void setVersion(String version) {
        this.version = truncateString(version, MAX_LENGTH_255);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Produces JSON of every non-transient field, including fields inherited from
        // superclasses, because Gson serializes those too.
        if (gson == null)
            gson = new Gson();

        String json = gson.toJson(this);

        return json;
    }
    
    @Override
    public int hashCode() {
        if (gson == null)
            gson = new Gson();

        String json = gson.toJson(this);

        // Hashes the JSON text, so two events whose serialized fields match get the same hash
        // code.
        return json.hashCode();
    }

@Override
public void populatePstmt(PreparedStatement pstmt) throws SQLException {
    // The statement passed in must already be the insert for this event type, with its
    // placeholders in exactly the order bound below.
    switch (getEvent()) {
        case AnswerFlowStart:
        case AnswerFlowBranch:
        case AnswerFlowServiceCall:
        case AnswerFlowSetVariable:
        case AnswerFlowCallProcess:
        
            // Parameters 1 to 18 are the same for these five events and for AnswerFlowDisplay.
            // Moving any line changes which column receives the value.
            pstmt.setString(1, getAction().name());
            pstmt.setString(2, getEvent().name());
            pstmt.setString(3, getEventId());
            pstmt.setString(4, getPreviousEventId());
            pstmt.setString(5, getFlowId());
            pstmt.setString(6, getIpAddress());
            // The goal flag is bound as the text "Y" or "N", not as a boolean.
            pstmt.setString(7, isGoal() ? "Y" : "N");
            pstmt.setString(8, getProcessName());
            pstmt.setString(9, getSessionId());
            pstmt.setString(10, getSessionReportingId());
            pstmt.setString(11, getSessionUserId());
            pstmt.setTimestamp(12, convertDatetoTimestamp(getTimestamp()));
            pstmt.setString(13, getTimestampStr());
            // Bound with setInt, so an unset duration arrives as -1.
            pstmt.setInt(14, getDuration());
            pstmt.setString(15, getStepId());
            pstmt.setString(16, getStepName());
            pstmt.setString(17, getVersion());
            pstmt.setString(18, getAnswerflowSessionId());
            
            
            
            break;
         
        case AnswerFlowDisplay :
            pstmt.setString(1, getAction().name());
            pstmt.setString(2, getEvent().name());
            pstmt.setString(3, getEventId());
            pstmt.setString(4, getPreviousEventId());
            pstmt.setString(5, getFlowId());
            pstmt.setString(6, getIpAddress());
            pstmt.setString(7, isGoal() ? "Y" : "N");
            pstmt.setString(8, getProcessName());
            pstmt.setString(9, getSessionId());
            pstmt.setString(10, getSessionReportingId());
            pstmt.setString(11, getSessionUserId());
            pstmt.setTimestamp(12, convertDatetoTimestamp(getTimestamp()));
            pstmt.setString(13, getTimestampStr());
            pstmt.setInt(14, getDuration());
            pstmt.setString(15, getStepId());
            pstmt.setString(16, getStepName());
            pstmt.setString(17, getVersion());
            pstmt.setString(18, getAnswerflowSessionId());
            // Only display events bind a 19th parameter, the document id string, which is null
            // unless setDocumentIdList was called.
            pstmt.setString(19, getDocumentIdList());
            
            break;
            
        default:
            // Any other event is refused with an SQLException before the statement is used.
            throw new SQLException("Unknown Event");
    }
}
    
}
