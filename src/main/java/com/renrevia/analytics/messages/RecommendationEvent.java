/*
 * Holds one recommendation workflow event (submitted, approved or rejected) as a mutable bean that
 * callers fill through setters and then bind to JDBC through populatePstmt. The event type is not
 * stored; it is read from the RecommendationAction given to the constructor, and it picks which
 * parameter layout populatePstmt writes. Most string fields start as "N/A", and their setters
 * ignore null or empty input, so an unset field is written as "N/A". caseNo, actionReason and
 * comments follow their own rules. toString and hashCode both go through Gson JSON of the whole
 * object, including inherited fields.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class RecommendationEvent extends AbstractIdNameObject implements IMAction, Loggable {

    /**
     * Upper bound on byteCount(caseNo); setCaseNo stores null rather than a value above it.
     */
    private static final int CASELINK_NAME_MAX_LEN = 50;
    private static final long serialVersionUID = -5332529630448905920L;

    private Actions.RecommendationAction action;
    /**
     * Default kept whenever a guarded setter receives null or empty input; the other "N/A" fields
     * below follow the same pattern.
     */
    private String submittedUserId = "N/A";
    private String completedUserId = "N/A";
    private String channelId = "N/A";
    private String contentId = "N/A";
    private String documentId = "N/A";
    private String caseNo = "N/A";
    private String localeId = "N/A";
    /**
     * Defaults to 0 and is bound with setInt only in the approved and submitted layouts.
     */
    private int priority;
    private String contentTextId = "N/A";
    /**
     * No default: stays null until setActionReason is called, and is bound only for approved and
     * rejected events.
     */
    private String actionReason;
    private String comments = "N/A";

    /**
     * Transient, so Gson leaves it out of the JSON and Java serialization skips it; after
     * deserialization it is null again until the lazy creation in toString or hashCode runs.
     */
    private transient Gson gson = null;

    /**
     * The action is required because getEvent and populatePstmt dereference it, so a null one
     * fails here with IllegalArgumentException instead of later.
     */
    public RecommendationEvent(final Actions.RecommendationAction action) {
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null");
        }
        this.action = action;
    }

    /**
     * Lets callers ask the inherited canLog about this action's event before building an instance;
     * a null action throws NullPointerException at action.getEvent().
     */
    public static boolean canLogEvent(Actions.RecommendationAction action) {
        return canLog(action.getEvent());
    }

    public Actions.RecommendationAction getAction() {
        return action;
    }

    public String getSubmittedUserId() {
        return submittedUserId;
    }

    public void setSubmittedUserId(String submittedUserId) {
        if ((submittedUserId != null) && (!submittedUserId.isEmpty())) {
            this.submittedUserId = submittedUserId;
        }
    }

    public String getCompletedUserId() {
        return completedUserId;
    }

    public void setCompletedUserId(String completedUserId) {
        if ((completedUserId != null) && (!completedUserId.isEmpty())) {
            this.completedUserId = completedUserId;
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        if ((channelId != null) && (!channelId.isEmpty())) {
            this.channelId = channelId;
        }
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        if ((contentId != null) && (!contentId.isEmpty())) {
            this.contentId = contentId;
        }
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        if ((documentId != null) && (!documentId.isEmpty())) {
            this.documentId = documentId;
        }
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        // Unlike the other setters, a rejected value clears the field to null instead of keeping
        // "N/A". A byteCount above 50 or a result of -1 both leave caseNo null. Example: a value
        // with byteCount 51 is dropped, and one with exactly 50 is kept.
        if ((byteCount(caseNo) > CASELINK_NAME_MAX_LEN) || (byteCount(caseNo) == -1)) {
            this.caseNo = null;
        } else {
            this.caseNo = caseNo;
        }
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        if ((localeId != null) && (!localeId.isEmpty())) {
            this.localeId = localeId;
        }
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getActionReason() {
        return actionReason;
    }

    public void setActionReason(String actionReason) {
        // No null or empty guard, so whatever removeLineTerminationAndTruncate returns replaces
        // any earlier reason.
        this.actionReason = removeLineTerminationAndTruncate(actionReason);
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        // Works the same way as actionReason: the "N/A" default is replaced by whatever the helper
        // returns, whatever the input.
        this.comments = removeLineTerminationAndTruncate(comments);
    }

    @Override
    public Actions.Events getEvent() {
        // Derived from the action on every call, so it cannot drift from getAction().
        return action.getEvent();
    }

    public String getContentTextId() {
        return contentTextId;
    }

    public void setContentTextId(String contentTextId) {
        if ((contentTextId != null) && (!contentTextId.isEmpty())) {
            this.contentTextId = contentTextId;
        }
    }

    @Override
    public String toString() {
        // Creates the Gson on first use, which also covers the null left by deserialization.
        if (gson == null) {
            gson = new Gson();
        }
        String string = gson.toJson(this);
        return string;
    }

    @Override
    public int hashCode() {
        if (gson == null) {
            gson = new Gson();
        }
        String string = gson.toJson(this);
        return string.hashCode();
    }

    public void populatePstmt(final PreparedStatement pstmt) throws SQLException {
        // Parameter indices must match the placeholder order of the statement prepared for this
        // event. The three layouts differ in count (22, 14 and 21) and in which fields they carry.
        switch (getEvent()) {
            case RecommendationApproved: {
                // Approved layout: full recommendation detail plus session data, ending with
                // completedUserId at index 22.
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getActionReason());
                pstmt.setString(3, getCaseNo());
                pstmt.setString(4, getChannelId());
                pstmt.setString(5, getComments());
                pstmt.setString(6, getContentId());
                pstmt.setString(7, getContentTextId());
                pstmt.setString(8, getDocumentId());
                pstmt.setString(9, getEvent().name());
                pstmt.setString(10, getId());
                pstmt.setString(11, getLocaleId());
                pstmt.setString(12, getName());
                pstmt.setInt(13, getPriority());
                pstmt.setString(14, getRepositoryId());
                pstmt.setString(15, getIpAddress());
                pstmt.setString(16, getReferer());
                pstmt.setString(17, getSessionId());
                pstmt.setString(18, getSessionReportingId());
                pstmt.setString(19, getSessionUserId());
                // The same timestamp is bound twice, once as a SQL Timestamp via
                // convertDatetoTimestamp and once as getTimestampStr text.
                pstmt.setTimestamp(20, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(21, getTimestampStr());
                pstmt.setString(22, getCompletedUserId());
                break;
            }
            case RecommendationRejected: {
                // Rejected layout drops caseNo, channel, comments, content, content text,
                // document, locale and priority, and also ends with completedUserId.
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getActionReason());
                pstmt.setString(3, getEvent().name());
                pstmt.setString(4, getId());
                pstmt.setString(5, getName());
                pstmt.setString(6, getRepositoryId());
                pstmt.setString(7, getIpAddress());
                pstmt.setString(8, getReferer());
                pstmt.setString(9, getSessionId());
                pstmt.setString(10, getSessionReportingId());
                pstmt.setString(11, getSessionUserId());
                pstmt.setTimestamp(12, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(13, getTimestampStr());
                pstmt.setString(14, getCompletedUserId());
                break;
            }
            case RecommendationSubmitted: {

                // Submitted layout has no actionReason. It carries submittedUserId at 19 in place
                // of completedUserId, followed by the two timestamp forms.
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getCaseNo());
                pstmt.setString(3, getChannelId());
                pstmt.setString(4, getComments());
                pstmt.setString(5, getContentId());
                pstmt.setString(6, getContentTextId());
                pstmt.setString(7, getDocumentId());
                pstmt.setString(8, getEvent().name());
                pstmt.setString(9, getId());
                pstmt.setString(10, getLocaleId());
                pstmt.setString(11, getName());
                pstmt.setInt(12, getPriority());
                pstmt.setString(13, getRepositoryId());
                pstmt.setString(14, getIpAddress());
                pstmt.setString(15, getReferer());
                pstmt.setString(16, getSessionId());
                pstmt.setString(17, getSessionReportingId());
                pstmt.setString(18, getSessionUserId());
                pstmt.setString(19, getSubmittedUserId());
                pstmt.setTimestamp(20, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(21, getTimestampStr());
                break;
            }
            default:
                // Any other event the action maps to ends here, before any parameter has been
                // bound.
                throw new SQLException("Unknown Event");
        }
    }
}
