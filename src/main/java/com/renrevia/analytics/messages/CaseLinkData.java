package com.renrevia.analytics.messages;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Id, case number and priority of a single case link.
 */
public class CaseLinkData implements Serializable {

    
    private static final long serialVersionUID = -4330730045089467330L;

    private transient Gson gson = null;

    //attributes
    private String id = "N/A";
    
    private String caseNo = "N/A";
    
    private int priority = 1;
    
    public CaseLinkData(){
        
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
        // A null or empty id is ignored, keeping "N/A" or the earlier value.
        if ( id == null || id.isEmpty() )
            return;
        this.id = id;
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
        // A null or empty caseNo is ignored, keeping "N/A" or the earlier value.
        if ( caseNo == null || caseNo.isEmpty() )
            return;
        this.caseNo = caseNo;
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
        // Any int is accepted with no range check. The default is 1.
        this.priority = priority;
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
        // The hash follows the JSON of id, caseNo and priority, so it changes after any setter
        // call.
        if (gson == null)
            gson = new Gson();

        String json = gson.toJson(this);

        return json.hashCode();
    }

}
