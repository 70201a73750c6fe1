package com.renrevia.analytics.messages;

/**
 * The AbstractRepositoryObject is an Abstract class extending the <code>AbstractSessionObject</code>
 * class with the id of the repository an event belongs to.
 */
public abstract class AbstractRepositoryObject extends AbstractSessionObject {

    private static final long serialVersionUID = 1L;

    private String repositoryId;

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

}
