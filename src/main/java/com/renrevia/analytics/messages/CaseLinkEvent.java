/*
 * Records the addition or removal of a case link against repository content and binds it to a
 * prepared insert. The action is fixed at construction, and the event is read from it on every
 * getEvent call. Every string setter except setCaseNo ignores null or empty input, so the "N/A"
 * defaults survive. populatePstmt binds twenty-two values for an add and seven for a delete, each
 * in a fixed order, and rejects any other event. toString and hashCode go through a lazily built
 * Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Repository event for adding or deleting a case link; populatePstmt binds
 * its values to the insert statement for the event type.
 */
public class CaseLinkEvent extends AbstractRepositoryObject implements IMAction, Loggable {

    private static final long serialVersionUID = 7626449993529632837L;
    
    //attributes
    private String id = "N/A";
    
    private String caselinkId = "N/A";
    
    private String caseNo = "N/A";
    
    private String channelId = "N/A";
    
    private String contentId = "N/A";
    
    private String contentTextId = "N/A";
    
    private String documentId = "N/A";
    
    private String localeId = "N/A"; 
    
    private String versionAuthorId = "N/A";
    
    private String versionOwnerId = "N/A";
    
    /**
     * Defaults to 1 and accepts any int, including zero or negative values; bound with setInt as
     * parameter 11 of an add.
     */
    private int priority = 1;
    
    private String userId = "N/A";
            
    private Actions.CaseLinkAction action;
    
    /**
     * Transient, so both Java serialization and Gson skip it; after deserialization it is null
     * until toString or hashCode creates it.
     */
    private transient Gson gson = null;

    public CaseLinkEvent(Actions.CaseLinkAction action){
        // Rejected here because getEvent and populatePstmt call methods on the action with no
        // further check.
        if (action == null)
            throw new IllegalArgumentException("Action cannot be null");

        this.action = action;
    }
    
    public static boolean canLogEvent(Actions.CaseLinkAction action) {
        return canLog(action.getEvent());
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        // This guard, repeated in every string setter except setCaseNo, turns a null or empty
        // argument into a no-op, so the earlier value or "N/A" remains.
        if ( id == null || id.isEmpty() )
            return;
        this.id = id;
    }

    /**
     * @return the caselinkId
     */
    public String getCaselinkId() {
        return caselinkId;
    }

    /**
     * @param caselinkId the caselinkId to set
     */
    public void setCaselinkId(String caselinkId) {
        if ( caselinkId == null || caselinkId.isEmpty() )
            return;
        this.caselinkId = caselinkId;
    }
    
    /**
     * @return the channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * @param channelId the channelId to set
     */
    public void setChannelId(String channelId) {
        if ( channelId == null || channelId.isEmpty() )
            return;
        this.channelId = channelId;
    }

    /**
     * @return the contentId
     */
    public String getContentId() {
        return contentId;
    }
    
    /**
     * @param contentId the contentId to set
     */
    public void setContentId(String contentId) {
        if ( contentId == null || contentId.isEmpty() )
            return;
        this.contentId = contentId;
    }
    
    /**
     * @return the contentTextId
     */
    public String getContentTextId() {
        return contentTextId;
    }

    /**
     * @param contentTextId the contentTextId to set
     */
    public void setContentTextId(String contentTextId) {
        if ( contentTextId == null || contentTextId.isEmpty() )
            return;
        this.contentTextId = contentTextId;
    }
    
    /**
     * @return the documentId
     */
    public String getDocumentId() {
        return documentId;
    }
    
    /**
     * @param documentId the documentId to set
     */
    public void setDocumentId(String documentId) {
        if ( documentId == null || documentId.isEmpty() )
            return;
        this.documentId = documentId;
    }

    /**
     * @return the caseNo
     */
    public String getCaseNo() {
        return caseNo;
    }
    
    /**
     * @param caseNo the caseNo to set
     */
    public void setCaseNo(String caseNo) {
        // Unlike the other string setters, this stores any value, so null or empty replaces the
        // "N/A" default.
        this.caseNo = caseNo;
    }
    
    /**
     * @return the localeId
     */
    public String getLocaleId() {
        return localeId;
    }
    
    /**
     * @param localeId the localeId to set
     */
    public void setLocaleId(String localeId) {
        if ( localeId == null || localeId.isEmpty() )
            return;
        this.localeId = localeId;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        if ( userId == null || userId.isEmpty() )
            return;
        this.userId = userId;
    }
    
    /**
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * @param priority the priority to set
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    /**
     * @return the versionAuthorId
     */
    public String getVersionAuthorId() {
        return versionAuthorId;
    }
    
    /**
     * @param versionAuthorId the versionAuthorId to set
     */
    public void setVersionAuthorId(String versionAuthorId) {
        if ( versionAuthorId == null || versionAuthorId.isEmpty() )
            return;
        this.versionAuthorId = versionAuthorId;
    }
    
    /**
     * @return the versionOwnerId
     */
    public String getVersionOwnerId() {
        return versionOwnerId;
    }

    /**
     * @param versionOwnerId the versionOwnerId to set
     */
    public void setVersionOwnerId(String versionOwnerId) {
        if ( versionOwnerId == null || versionOwnerId.isEmpty() )
            return;
        this.versionOwnerId = versionOwnerId;
    }

    /**
     * @return the action
     */
    @Override
    public Actions.CaseLinkAction getAction() {
        return action;
    }
    
    /**
     * @return the event associated with the action
     */
    @Override
    public Actions.Events getEvent() {
        // Not cached: the event is looked up from the action on every call, and populatePstmt
        // calls this more than once.
        return action.getEvent();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        if (gson == null)
            gson = new Gson();

        String json = gson.toJson(this);

        return json;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        if (gson == null)
            gson = new Gson();

        String json = gson.toJson(this);

        // Hashes the JSON of all non-transient fields, so events with matching field values get
        // equal hash codes.
        return json.hashCode();
    }
    
    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException {
        
        // The statement must be the insert for this specific event, since add and delete bind
        // different counts and orders of parameters.
        switch (getEvent()) {
            case CaseLinkAdd:
                pstmt.setString(1, getAction().name());
                // For an add, parameter 2 is the case link id and the event name moves to
                // parameter 7. The delete case puts the event name at parameter 2, so the two
                // layouts are not interchangeable.
                pstmt.setString(2, getCaselinkId());
                pstmt.setString(3, getChannelId());
                pstmt.setString(4, getContentId());
                pstmt.setString(5, getContentTextId());
                pstmt.setString(6, getDocumentId());
                pstmt.setString(7, getEvent().name());
                pstmt.setString(8, getId());
                pstmt.setString(9, getLocaleId());
                pstmt.setString(10, getCaseNo());
                // Priority is the only numeric column in this layout and is bound with setInt.
                pstmt.setInt(11, getPriority());
                pstmt.setString(12, getRepositoryId());
                pstmt.setString(13, getIpAddress());
                pstmt.setString(14, getReferer());
                pstmt.setString(15, getSessionId());
                pstmt.setString(16, getSessionReportingId());
                pstmt.setString(17, getSessionUserId());
                // The time is bound twice: as a SQL Timestamp converted from getTimestamp, and as
                // the text from getTimestampStr.
                pstmt.setTimestamp(18, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(19,getTimestampStr());
                pstmt.setString(20, getUserId());
                pstmt.setString(21, getVersionAuthorId());
                pstmt.setString(22, getVersionOwnerId());
                break;
                
            case CaseLinkDelete :
                // A delete binds only the action, event, id, repository, session and time; every
                // other field set on the event is ignored.
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getEvent().name());
                pstmt.setString(3, getId());
                pstmt.setString(4, getRepositoryId());
                pstmt.setString(5, getSessionId());
                pstmt.setTimestamp(6, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(7,getTimestampStr());
                break;
                
            default: 
                // Any event other than add or delete is reported as an SQLException.
                throw new SQLException("Unknown Event");
        }
    }
}
