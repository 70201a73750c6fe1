package com.renrevia.analytics.messages;

import java.io.Serializable;

/**
 * The AbstractHierarchy is an Abstract class extending the <code>AbstractIdNameObject</code> class
 * implementing a hierarchy of objects. It contains the child Id - objectId, parentId of
 * this child Id and the object count.
 *
 */
public abstract class AbstractHierarchy extends AbstractIdNameObject implements Serializable {

    private String parentId = "N/A";
    private String objectId = null;
    private int objectCount = 0;

    public String getParentId() {
        return parentId;
    }
    public void setParentId(String parentId) {
    		// Null or empty input is ignored and the current id is kept, so once set the parent id
    		// cannot be cleared back to its "N/A" default.
    		if (null == parentId || parentId.isEmpty()) {
    			return;
    		}
        this.parentId = parentId;
    }
    public String getObjectId() {
        return objectId;
    }
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
    public int getObjectCount() {
        return objectCount;
    }
    public void setObjectCount(int objectCount) {
        this.objectCount = objectCount;
    }

}
