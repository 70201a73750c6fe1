/*
 * Records one access to repository content. It holds the channel, content, content text, document,
 * locale and version author and owner ids, plus a free-text access type. populatePstmt binds these
 * with the inherited repository and session fields into eighteen statement parameters. Id setters
 * ignore null or empty input, so each id stays "N/A" until a real value arrives, while the access
 * type has no default and stays null unless set. toString and hashCode both serialize the object
 * with Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ContentAccessEvent extends AbstractRepositoryObject implements Loggable {

    private static final long serialVersionUID = -5946490148160886585L;

    /**
     * Checks the inherited canLog switch for ContentView, the same event that getEvent reports and
     * that is bound at slot 5.
     */
    public static boolean canLogEvent() {
        return canLog(Actions.Events.ContentView);
    }
    /**
     * Each "N/A" default below is what gets bound when the matching setter was never called or was
     * only given null or empty text.
     */
    private String userId = "N/A";
    private String channelId = "N/A";
    private String contentTextId = "N/A";
    private String contentId = "N/A";
    private String documentId = "N/A";
    private String localeId = "N/A";
    private String versionAuthorId = "N/A";
    private String versionOwnerId = "N/A";
    private String accessType;
    private transient Gson gson = null;

    public String getUserId() {
        return userId;
    }

    /**
     * Id of the user that accessed the page
     */
    public void setUserId(String userId) {
        // A null or empty id is dropped rather than stored, so a later blank value never erases an
        // earlier real one. The other id setters here follow the same rule.
        if (userId != null && !userId.isEmpty()) {
            this.userId = userId;
        }
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Id of the channel is represented in the page accessed
     */
    public void setChannelId(String channelId) {
        if (channelId != null && !channelId.isEmpty()) {
            this.channelId = channelId;
        }
    }

    public String getContenttextId() {
        return contentTextId;
    }

    /**
     * Id of the content version accessed
     */
    public void setContenttextId(String contentTextId) {
        if (contentTextId != null && !contentTextId.isEmpty()) {
            this.contentTextId = contentTextId;
        }
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Id of the content accessed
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
     * Id of the document represented in the page accessed
     */
    public void setDocumentId(String documentId) {
        if (documentId != null && !documentId.isEmpty()) {
            this.documentId = documentId;
        }
    }

    public String getLocaleId() {
        return localeId;
    }

    /**
     * Id of the locale is represented in the page accessed
     */
    public void setLocaleId(String localeId) {
        if (localeId != null && !localeId.isEmpty()) {
            this.localeId = localeId;
        }
    }

    public String getAccessType() {
        return accessType;
    }

    /**
     * Type of page being accessed
     */
    public void setAccessType(String accessType) {
        // Unlike the id setters, this one has no null or empty check and stores whatever
        // truncateString returns, with text capped at MAX_LENGTH_2000.
        this.accessType = truncateString(accessType, MAX_LENGTH_2000);
    }

    public String getVersionAuthorId() {
        return versionAuthorId;
    }

    /**
     * Id of the user that authored the content version being accessed
     */
    public void setVersionAuthorId(String versionAuthorId) {
        if (versionAuthorId != null && !versionAuthorId.isEmpty()) {
            this.versionAuthorId = versionAuthorId;
        }
    }

    public String getVersionOwnerId() {
        return versionOwnerId;
    }

    /**
     * Id of the user that owns the content version being accessed
     */
    public void setVersionOwnerId(String versionOwnerId) {
        if (versionOwnerId != null && !versionOwnerId.isEmpty()) {
            this.versionOwnerId = versionOwnerId;
        }
    }

    @Override
    public Actions.Events getEvent() {
        return Actions.Events.ContentView;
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
        // Gson is created lazily and the hash is taken from the JSON text, so two events with the
        // same serialized fields hash alike.
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(this);
        return json.hashCode();
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException {
        // Slots 1 to 7 hold the content ids, event name and repository id, slots 8 to 14 the
        // session fields, and slots 15 to 18 the access type, user and version ids. The prepared
        // statement's placeholders must follow this order.
        pstmt.setString(1, getChannelId());
        pstmt.setString(2, getContentId());
        pstmt.setString(3, getContenttextId());
        pstmt.setString(4, getDocumentId());
        pstmt.setString(5, getEvent().name());
        pstmt.setString(6, getLocaleId());
        pstmt.setString(7, getRepositoryId());

        pstmt.setString(8, getIpAddress());
        pstmt.setString(9, getReferer());
        pstmt.setString(10, getSessionId());
        pstmt.setString(11, getSessionReportingId());
        pstmt.setString(12, getSessionUserId());
        // The event time is bound twice: here as a SQL timestamp converted from the inherited
        // Date, and at slot 14 as its string form.
        pstmt.setTimestamp(13, convertDatetoTimestamp(getTimestamp()));
        pstmt.setString(14, getTimestampStr());

        pstmt.setString(15, getAccessType());
        pstmt.setString(16, getUserId());
        pstmt.setString(17, getVersionAuthorId());
        pstmt.setString(18, getVersionOwnerId());
    }
}
