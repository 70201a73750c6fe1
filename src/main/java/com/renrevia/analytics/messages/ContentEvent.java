/*
 * Records one action on a content version, such as adding, publishing or translating it. It holds
 * identifiers, version numbers, expiration and published dates, a workflow id, and category, user
 * group and view lists flattened to single strings. The action is fixed at construction and cannot
 * be null. Every other field starts at a placeholder ("N/A", -1 or null) and is filled through
 * setters, most of which ignore null or empty input. The date setters convert to UTC and keep a
 * string form in step. populatePstmt binds the action, these fields and the inherited repository
 * and session fields into twenty-nine statement parameters.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class ContentEvent extends AbstractRepositoryObject implements Loggable {

    private static final long serialVersionUID = 2834665497952432898L;

    /**
     * Checks the inherited canLog switch for ContentEvent, the same event bound by name at slot 9.
     */
    public static boolean canLogEvent() {
        return canLog(Actions.Events.ContentEvent);
    }

    /**
     * Null is rejected up front because there is no setter for the action, and populatePstmt calls
     * name() on it without a check.
     */
    public ContentEvent(ContentAction action) {
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null");
        }
        this.action = action;
    }

    /**
     * Represents the action associated with a contentEvent
     */
    public enum ContentAction {

        /**
         * Each constant's name() is the text populatePstmt writes to slot 1.
         */
        ADDED,
        DELETED,
        MODIFIED,
        PUBLISHED,
        UNPUBLISHED,
        TRANSLATED,
        CONTRIBUTED,
        IMPORTED,
        REVERTED,
        PENDING_PUBLISHED
    }

    /**
     * Represents the type of content that the action was on
     */
    public enum ContentType {

        /**
         * Written by name to slot 24, or as SQL null when no type was set.
         */
        MASTER,
        TRANSLATED
    }
    /**
     * Transient so Gson leaves it out of the JSON used by toString and hashCode; it is created on
     * first use.
     */
    private transient Gson gson = null;
    private ContentAction action;
    private ContentType contentType;
    private Date expirationDate;
    private Date publishedDate;
    /**
     * A value of -1 marks a version number that was never set. It is bound as the integer -1, not
     * as SQL null.
     */
    private int basedMajorVersion = -1;
    private int basedMinorVersion = -1;
    private int majorVersion = -1;
    private int minorVersion = -1;
    private String channelId = "N/A";
    private String contentTextId = "N/A";
    private String documentId = "N/A";
    /**
     * The two date string fields are written only by the date setters, which recompute them from
     * the stored Date.
     */
    private String expirationDateStr = null;
    private String id = "N/A";
    private String indexMasterId = "N/A";
    private String localeId = "N/A";
    private String publishedDateStr = null;
    private String versionAuthorId = "N/A";
    private String versionOwnerId = "N/A";
    private String workflowId = "N/A";
    /**
     * Each of these three fields holds one flattened string built by its list setter, and stays
     * null until that setter runs.
     */
    private String categories = null;
    private String userGroups = null;
    private String views = null;

    public String getChannelId() {
        return channelId;
    }

    /**
     * Id of the channel represented in the content
     */
    public void setChannelId(String channelId) {
        if (channelId != null && !channelId.isEmpty()) {
            this.channelId = channelId;
        }
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * Type of content represented in the content (Translated vs Master)
     */
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    /**
     * Id of the content
     */
    public void setId(String contentId) {
        // The parameter is named contentId but fills the id field, which is bound at slot 7.
        if (contentId != null && !contentId.isEmpty()) {
            this.id = contentId;
        }
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * Id of the document represented in the content
     */
    public void setDocumentId(String documentId) {
        if (documentId != null && !documentId.isEmpty()) {
            this.documentId = documentId;
        }
    }

    public String getContenttextId() {
        return contentTextId;
    }

    /**
     * Id of the content text
     */
    public void setContenttextId(String contentTextId) {
        if (contentTextId != null && !contentTextId.isEmpty()) {
            this.contentTextId = contentTextId;
        }
    }

    public String getLocaleId() {
        return localeId;
    }

    /**
     * Id of the locale represented in the ContentEvent
     */
    public void setLocaleId(String localeId) {
        if (localeId != null && !localeId.isEmpty()) {
            this.localeId = localeId;
        }
    }

    public String getVersionOwnerId() {
        return versionOwnerId;
    }

    /**
     * Id of the owner of the content version
     */
    public void setVersionOwnerId(String versionOwnerId) {
        if (versionOwnerId != null && !versionOwnerId.isEmpty()) {
            this.versionOwnerId = versionOwnerId;
        }
    }

    public String getVersionAuthorId() {
        return versionAuthorId;
    }

    /**
     * Id of the author of the content version
     */
    public void setVersionAuthorId(String versionAuthorId) {
        if (versionAuthorId != null && !versionAuthorId.isEmpty()) {
            this.versionAuthorId = versionAuthorId;
        }
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    /**
     * Major version of the content
     */
    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * Minor version of the content
     */
    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    public String getIndexMasterId() {
        return indexMasterId;
    }

    /**
     * Id of the master document
     */
    public void setIndexMasterId(String indexMasterId) {
        if (indexMasterId != null && !indexMasterId.isEmpty()) {
            // Non-empty input is cleaned of line terminators and truncated before it is stored.
            this.indexMasterId = removeLineTerminationAndTruncate(indexMasterId);
        }


        // If the stored value comes back null or empty after cleaning, it falls back to "N/A", so
        // slot 11 gets the placeholder rather than a blank id.
        if (this.indexMasterId == null || this.indexMasterId.isEmpty()) {
            this.indexMasterId = "N/A";
        }
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * Expiration date of the content version
     */
    public void setExpirationDate(Date expirationDate) {
        // A null argument leaves the previous date in place instead of clearing it.
        if (expirationDate != null) {
            this.expirationDate = convertToUTC(expirationDate);
        }

        // The string is recomputed from the stored field, not from the argument, so after a null
        // call it still matches the earlier date.
        this.expirationDateStr = getDateStr(this.expirationDate);

    }

    public String getExpirationDateStr() {
        return expirationDateStr;
    }


    public String getPublishedDateStr() {
        return publishedDateStr;
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    /**
     * Published date of the content version
     */
    public void setPublishedDate(Date publishedDate) {

        // As with the expiration date, null keeps the earlier value, and the string below is
        // rebuilt from whatever Date is stored.
        if (publishedDate != null) {
            this.publishedDate = convertToUTC(publishedDate);
        }

        this.publishedDateStr = getDateStr(this.publishedDate);
    }

    public int getBasedMajorVersion() {
        return basedMajorVersion;
    }

    /**
     * Major version of the content (used when a version needs to be based off another version)
     */
    public void setBasedMajorVersion(int basedMajorVersion) {
        this.basedMajorVersion = basedMajorVersion;
    }

    public int getBasedMinorVersion() {
        return basedMinorVersion;
    }

    /**
     * Minor version of the content (used when a version needs to be based off another version)
     */
    public void setBasedMinorVersion(int basedMinorVersion) {
        this.basedMinorVersion = basedMinorVersion;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    /**
     * Id of the workflow associated to the content
     */
    public void setWorkflowId(String workflowId) {
        if (workflowId != null && !workflowId.isEmpty()) {
            this.workflowId = workflowId;
        }
    }

    public String getCategoryList() {
        return categories;
    }

    /**
     * List of categories of the content
     */
    public void setCategoryList(List<String> categoryList) {
        // The list is flattened by convertListToString and then cleaned and truncated like other
        // free text, so only one string is kept. The user group and view setters below work the
        // same way.
        this.categories = removeLineTerminationAndTruncate(convertListToString(categoryList));
    }

    public String getUserGroupList() {
        return userGroups;
    }

    /**
     * List of user groups of the content
     */
    public void setUserGroupList(List<String> userGroupList) {
        this.userGroups = removeLineTerminationAndTruncate(convertListToString(userGroupList));
    }

    public String getViewList() {
        return views;
    }

    /**
     * List of views of the content
     */
    public void setViewList(List<String> viewList) {
        this.views = removeLineTerminationAndTruncate(convertListToString(viewList));
    }

    /**
     * Action of the content
     */
    public ContentAction getAction() {
        return action;
    }

    @Override
    public Actions.Events getEvent() {
        return Actions.Events.ContentEvent;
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
        // getAction() is non-null here because the constructor refuses null and no setter can
        // replace the action.
        pstmt.setString(1, getAction().name());
        pstmt.setInt(2, getBasedMajorVersion());
        pstmt.setInt(3, getBasedMinorVersion());
        pstmt.setString(4, getCategoryList());
        pstmt.setString(5, getChannelId());
        pstmt.setString(6, getContenttextId());
        pstmt.setString(7, getId());

        pstmt.setString(8, getDocumentId());
        pstmt.setString(9, getEvent().name());
        // The expiration date (here) and the published date (slot 15) are bound as SQL timestamps
        // from the stored UTC Date. Their string forms are not bound.
        pstmt.setTimestamp(10, convertDatetoTimestamp(getExpirationDate()));
        pstmt.setString(11, getIndexMasterId());
        pstmt.setString(12, getLocaleId());
        pstmt.setInt(13, getMajorVersion());
        pstmt.setInt(14, getMinorVersion());
        pstmt.setTimestamp(15, convertDatetoTimestamp(getPublishedDate()));
        pstmt.setString(16, getRepositoryId());

        // Slots 17 to 23 hold the inherited session fields, with the event time given both as a
        // timestamp and as a string.
        pstmt.setString(17, getIpAddress());
        pstmt.setString(18, getReferer());
        pstmt.setString(19, getSessionId());
        pstmt.setString(20, getSessionReportingId());
        pstmt.setString(21, getSessionUserId());
        pstmt.setTimestamp(22, convertDatetoTimestamp(getTimestamp()));
        pstmt.setString(23, getTimestampStr());

        // contentType has no default, so a missing type is bound as SQL null instead of failing on
        // name().
        pstmt.setString(24, getContentType() == null ? null : getContentType().name());
        pstmt.setString(25, getUserGroupList());
        pstmt.setString(26, getVersionAuthorId());
        pstmt.setString(27, getVersionOwnerId());
        pstmt.setString(28, getViewList());
        pstmt.setString(29, getWorkflowId());
    }
}
