/*
 * Records a change to a relation between two content items, held as a content id and a
 * related-from content id plus channel, document, locale and user ids. The ContentRelatedAction
 * given to the constructor decides the event kind. That event controls both whether logging is
 * enabled and which parameter layout populatePstmt writes. Id setters ignore null or empty input,
 * so unset ids stay "N/A".
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ContentRelatedEvent extends AbstractRepositoryObject implements Loggable {

    /**
     * Asks the inherited canLog check about the event the given action maps to. A null action
     * throws NullPointerException here.
     */
    public static boolean canLogEvent(Actions.ContentRelatedAction event) {
        return canLog(event.getEvent());
    }

    public ContentRelatedEvent(Actions.ContentRelatedAction action) {
        // Refused because getEvent and populatePstmt dereference the action with no check, and no
        // setter exists to supply it later.
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null");
        }
		this.action = action;
    }
    private Actions.ContentRelatedAction action;
    private String channelId = "N/A";
    private String contentId = "N/A";
    private String documentId = "N/A";
    private String localeId = "N/A";
    private String relatedFromContentId = "N/A";
    private String userId = "N/A";
    /**
     * Transient so Gson leaves it out of the JSON behind toString and hashCode; it is created on
     * first use.
     */
    private transient Gson gson = null;

    public String getUserId() {
        return userId;
    }

    /**
     * Id of the user associated with the event
     */
    public void setUserId(String userId) {
        // A null or empty id is dropped, keeping the earlier value or "N/A". The other id setters
        // here follow the same rule.
        if (userId != null && !userId.isEmpty()) {
            this.userId = userId;
        }
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Id of the channel of the content
     */
    public void setChannelId(String channelId) {
        if (channelId != null && !channelId.isEmpty()) {
            this.channelId = channelId;
        }
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Id of the content
     */
    public void setContentId(String contentId) {
        if (contentId != null && !contentId.isEmpty()) {
            this.contentId = contentId;
        }
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * Id of the document of the content
     */
    public void setDocumentId(String documentId) {
        if (documentId != null && !documentId.isEmpty()) {
            this.documentId = documentId;
        }
    }

    public String getRelatedFromContentId() {
        return relatedFromContentId;
    }

    /**
     * Id of the content being related from
     */
    public void setRelatedFromContentId(String relatedFromContentId) {
        if (relatedFromContentId != null && !relatedFromContentId.isEmpty()) {
            this.relatedFromContentId = relatedFromContentId;
        }
    }

    public String getLocaleId() {
        return localeId;
    }

    /**
     * Id of the locale of the content
     */
    public void setLocaleId(String localeId) {
        if (localeId != null && !localeId.isEmpty()) {
            this.localeId = localeId;
        }
    }

    public Actions.ContentRelatedAction getAction() {
        return action;
    }

    @Override
    public Actions.Events getEvent() {
        // The event is taken from the action rather than fixed, so this one class reports
        // whichever event its action maps to.
        return action.getEvent();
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
        String json = gson.toJson(this);
        return json.hashCode();
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException {

        // The layout depends on the event. An add binds sixteen parameters and a delete only
        // eight, so the statement passed in must be the one prepared for that event's layout.
        switch (getEvent()) {
            case ContentRelatedAdd:
                // Slot 1 takes the action's own name, while slot 6 takes the name of the event it
                // maps to.
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getChannelId());
                pstmt.setString(3, getContentId());
                pstmt.setString(4, getDocumentId());
                pstmt.setString(5, getRelatedFromContentId());
                pstmt.setString(6, getEvent().name());
                pstmt.setString(7, getLocaleId());
                pstmt.setString(8, getRepositoryId());

                pstmt.setString(9, getIpAddress());
                pstmt.setString(10, getReferer());
                pstmt.setString(11, getSessionId());
                pstmt.setString(12, getSessionReportingId());
                pstmt.setString(13, getSessionUserId());
                pstmt.setTimestamp(14, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(15, getTimestampStr());
                pstmt.setString(16, getUserId());
                break;
            case ContentRelatedDelete:
                // The delete layout leaves out the channel, document, locale, IP address, referer,
                // reporting and user ids. It keeps the two content ids, the event, the repository,
                // the session id and the time.
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getContentId());
                pstmt.setString(3, getRelatedFromContentId());
                pstmt.setString(4, getEvent().name());
                pstmt.setString(5, getRepositoryId());
                pstmt.setString(6, getSessionId());
                pstmt.setTimestamp(7, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(8, getTimestampStr());
                break;
            default:
                // Any other event the action maps to has no layout, and it is reported through the
                // method's declared SQLException rather than an unchecked exception.
                throw new SQLException("Unknown Event");

        }



    }
}
