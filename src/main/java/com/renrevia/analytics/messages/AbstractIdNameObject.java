package com.renrevia.analytics.messages;

/**
 * The AbstractIdNameObject is an Abstract class extending the <code>AbstractRepositoryObject</code>
 * class with the id and name of the object an event acts on. Subclasses supply the action.
 */
public abstract class AbstractIdNameObject extends AbstractRepositoryObject implements IMAction {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
