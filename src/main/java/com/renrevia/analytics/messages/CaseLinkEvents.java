package com.renrevia.analytics.messages;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Session event carrying a list of case links for one content item.
 */
public class CaseLinkEvents extends AbstractSessionObject implements Serializable, IMAction{

    private static final long serialVersionUID = 3191788593100887816L;

    //attributes
    private String contentId = "N/A";
    
    private String documentId = "N/A";
    
    private String userId = "N/A" ;
    
    private Actions.CaseLinkAction action;
    
    /**
     * This is null until setCaselinkDataList is called.
     */
    private List<CaseLinkData> caselinkList;
    
    private transient Gson gson = null;   
    
    public CaseLinkEvents (Actions.CaseLinkAction action) {
        if (action == null)
            throw new IllegalArgumentException("Action cannot be null");

        this.action = action;
    }
    
    /**
     * A null action throws NullPointerException here.
     */
    public static boolean canLogEvent(Actions.CaseLinkAction action) {
        return canLog(action.getEvent());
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
        // A null or empty contentId is ignored, keeping "N/A" or the earlier value.
        if ( contentId == null || contentId.isEmpty() )
            return;
        this.contentId = contentId;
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
     * @return the caselinkList
     */
    public List<CaseLinkData> getCaselinkDataList() {
        // This returns the stored list itself. Changes through it alter this object's JSON and
        // hash.
        return caselinkList;
    }
    
    /**
     * @param caselinkList the caselinkList to set
     */
    public void setCaselinkDataList(List<CaseLinkData> caselinkList) {
        // The caller's list itself is stored, not a copy, so later changes to it show up here, in
        // toString and in hashCode.
        this.caselinkList = caselinkList;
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
        // The JSON includes every CaseLinkData in the list, so editing any of them changes this
        // hash.
        if (gson == null)
            gson = new Gson();

        String json = gson.toJson(this);

        return json.hashCode();
    }
    
   
}
