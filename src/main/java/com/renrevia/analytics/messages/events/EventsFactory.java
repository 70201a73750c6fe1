/*
 * Builds analytics message objects for sign-in, content administration, forum, question-answering
 * and answer-flow activity, with one public method per kind of action. Each public method creates
 * a new event, either with an action constant fixed by that method or with a no-argument
 * constructor for event types that carry no action. It then copies its arguments into the event
 * through setters and returns the event; nothing is sent, stored or checked here. Entities with
 * add, update and delete variants share a private populate helper, so the three variants differ
 * only in the action and in delete passing null or zero for everything except the id, session id
 * and timestamp. The factory has no fields, so calls are independent and may come in any order.
 */
package com.renrevia.analytics.messages.events;

import com.renrevia.analytics.messages.Actions;
import com.renrevia.analytics.messages.Actions.Action;
import com.renrevia.analytics.messages.Actions.AnswerFlowAction;
import com.renrevia.analytics.messages.Actions.AuthenticationAction;
import com.renrevia.analytics.messages.Actions.CaseLinkAction;
import com.renrevia.analytics.messages.Actions.ContentRelatedAction;
import com.renrevia.analytics.messages.Actions.LocaleAction;
import com.renrevia.analytics.messages.Actions.LookupDataAction;
import com.renrevia.analytics.messages.Actions.Products;
import com.renrevia.analytics.messages.Actions.RecommendationAction;
import com.renrevia.analytics.messages.Actions.UserAction;
import com.renrevia.analytics.messages.Actions.WorkflowAction;
import com.renrevia.analytics.messages.Answer;
import com.renrevia.analytics.messages.AnswerEvents;
import com.renrevia.analytics.messages.AnswerFlowEvent;
import com.renrevia.analytics.messages.AuthenticationEvent;
import com.renrevia.analytics.messages.CaseLinkData;
import com.renrevia.analytics.messages.CaseLinkEvent;
import com.renrevia.analytics.messages.CaseLinkEvents;
import com.renrevia.analytics.messages.CategoryEvent;
import com.renrevia.analytics.messages.ChannelEvent;
import com.renrevia.analytics.messages.ClickthruEvent;
import com.renrevia.analytics.messages.Concept;
import com.renrevia.analytics.messages.ConceptEvents;
import com.renrevia.analytics.messages.ContentAccessEvent;
import com.renrevia.analytics.messages.ContentEvent;
import com.renrevia.analytics.messages.ContentEvent.ContentAction;
import com.renrevia.analytics.messages.ContentEvent.ContentType;
import com.renrevia.analytics.messages.ContentRelatedEvent;
import com.renrevia.analytics.messages.ContentWorkflowEvent;
import com.renrevia.analytics.messages.DiscussionBoardEvent;
import com.renrevia.analytics.messages.EscalationEvent;
import com.renrevia.analytics.messages.EscalationEvent.EscalationAction;
import com.renrevia.analytics.messages.Facet;
import com.renrevia.analytics.messages.FacetEvents;
import com.renrevia.analytics.messages.ForumEvent;
import com.renrevia.analytics.messages.ForumMessageEvent;
import com.renrevia.analytics.messages.ForumTopicEvent;
import com.renrevia.analytics.messages.IMRatingEvent;
import com.renrevia.analytics.messages.Intent;
import com.renrevia.analytics.messages.IntentEvents;
import com.renrevia.analytics.messages.LocaleEvent;
import com.renrevia.analytics.messages.LookupDataEvent;
import com.renrevia.analytics.messages.PagingEvent;
import com.renrevia.analytics.messages.Portlet;
import com.renrevia.analytics.messages.PortletEvents;
import com.renrevia.analytics.messages.QuestionEvent;
import com.renrevia.analytics.messages.Rating;
import com.renrevia.analytics.messages.RatingEvents;
import com.renrevia.analytics.messages.RatingFeedback;
import com.renrevia.analytics.messages.RatingFeedbackEvents;
import com.renrevia.analytics.messages.RecommendationEvent;
import com.renrevia.analytics.messages.RepositoryEvent;
import com.renrevia.analytics.messages.UserEvent;
import com.renrevia.analytics.messages.UserGroupEvent;
import com.renrevia.analytics.messages.UserReputationEvent;
import com.renrevia.analytics.messages.UserSegmentEvent;
import com.renrevia.analytics.messages.ViewEvent;
import com.renrevia.analytics.messages.WorkTeamEvent;
import com.renrevia.analytics.messages.WorkflowEvent;
import com.renrevia.analytics.messages.WorkflowStepEvent;

import java.util.Date;
import java.util.List;

/**
 * Holds no state, so a single instance can serve every caller. Each method touches only the event
 * it creates, and the caller receives the only reference to that object. Argument values pass
 * through unchanged: this class neither trims nor validates them, and null Strings or Dates reach
 * the event setters as null.
 */
public class EventsFactory
{

    // ************************************************************************
    // Authentication Event
    // ************************************************************************
    public AuthenticationEvent loginAuthenticationObject(String userId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date dateLoggedIn)
    {
        // LOGIN is the only thing that sets this method apart from the other authentication
        // builders below. All nine hand the same six values to populateAuthenticationObject, which
        // is the single place to add a field common to every authentication event.
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.LOGIN);
        // dateLoggedIn becomes the event timestamp. The factory never reads the clock, so the
        // moment recorded is whatever Date the caller passes, null included.
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, dateLoggedIn, authEvent);

        return authEvent;
    }

    /**
     * Carries the same fields as a successful login and is told apart only by LOGIN_DENIED. A
     * denied attempt therefore still records whatever userId and session values the caller
     * supplies.
     */
    public AuthenticationEvent loginDeniedAuthenticationObject(String userId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date dateLogInDenied)
    {
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.LOGIN_DENIED);
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, dateLogInDenied, authEvent);

        return authEvent;
    }

    /**
     * Identical field set to login, with LOGOUT as the action. The timestamp is dateLoggedOut as
     * given by the caller.
     */
    public AuthenticationEvent logoutAuthenticationObject(String userId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date dateLoggedOut)
    {
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.LOGOUT);
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, dateLoggedOut, authEvent);

        return authEvent;
    }

    /**
     * Carries exactly the fields of the logout builder and differs only in TIMEDOUT versus LOGOUT,
     * so the action constant is the only way to tell an expired session from an ended one.
     */
    public AuthenticationEvent timedOutAuthenticationObject(String userId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date dateTimedOut)
    {
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.TIMEDOUT);
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, dateTimedOut, authEvent);

        return authEvent;
    }

    /**
     * Records PASSWORD_CHANGED with the usual session context. No password value passes through
     * this method; only identifiers and the date do.
     */
    public AuthenticationEvent passwordChangeAuthenticationObject(
            String userId, String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date datePasswordChanged)
    {
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.PASSWORD_CHANGED);
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, datePasswordChanged, authEvent);

        return authEvent;
    }

    /**
     * The method names and action names do not match word for word: passwordRequest maps to
     * PASSWORD_RESET_REQUESTED, and passwordSent below maps to PASSWORD_RESET_PROCESSED. Check
     * this pairing when searching by either name.
     */
    public AuthenticationEvent passwordRequestAuthenticationObject(
            String userId, String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date datePasswordRequested)
    {
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.PASSWORD_RESET_REQUESTED);
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, datePasswordRequested, authEvent);

        return authEvent;
    }

    /**
     * Builds the PASSWORD_RESET_PROCESSED event, stamped with datePasswordSent. Otherwise it
     * matches every other authentication builder.
     */
    public AuthenticationEvent passwordSentAuthenticationObject(String userId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date datePasswordSent)
    {
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.PASSWORD_RESET_PROCESSED);
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, datePasswordSent, authEvent);

        return authEvent;
    }

    /**
     * ACCOUNT_LOCKED event. The lock and unlock builders take the same six arguments as login, so
     * a lock is tied to the session that triggered it rather than to a separate administrator
     * field.
     */
    public AuthenticationEvent lockAccountAuthenticationObject(String userId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date dateLocked)
    {
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.ACCOUNT_LOCKED);
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, dateLocked, authEvent);

        return authEvent;
    }

    /**
     * ACCOUNT_UNLOCKED counterpart of the lock builder above, stamped with dateUnlocked.
     */
    public AuthenticationEvent unlockAccountAuthenticationObject(
            String userId, String ipAddress, String referer, String sessionId,
            String sessionReportingId, Date dateUnlocked)
    {
        AuthenticationEvent authEvent = new AuthenticationEvent(
                AuthenticationAction.ACCOUNT_UNLOCKED);
        populateAuthenticationObject(userId, ipAddress, referer, sessionId,
                sessionReportingId, dateUnlocked, authEvent);

        return authEvent;
    }

    /**
     * Fills an event that already carries its action. It mutates authEvent in place and returns
     * nothing, so each public builder must create the event first, call this, and then return its
     * own reference. Setter order has no effect here because each setter writes a separate field.
     */
    private void populateAuthenticationObject(String userId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            Date eventDate, AuthenticationEvent authEvent)
    {
        authEvent.setIpAddress(ipAddress);
        authEvent.setReferer(referer);
        authEvent.setSessionId(sessionId);
        authEvent.setSessionReportingId(sessionReportingId);
        authEvent.setTimestamp(eventDate);
        authEvent.setUserId(userId);
    }

    // *************************************
    // Locale Event
    // *************************************
    public LocaleEvent addLocaleObject(String localeId, String localeName,
            Character isActive, Character isDefault, Products productType,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateAdded)
    {

        // LocaleEvent takes a LocaleAction instead of the generic Action used by the repository,
        // channel and similar builders. Only ADD and UPDATE builders exist for locales; there is
        // no locale delete method.
        LocaleEvent locale = new LocaleEvent(LocaleAction.ADD);
        populateLocaleObject(localeId, localeName, isActive, isDefault,
                productType, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateAdded, locale);

        return locale;
    }

    /**
     * Same field set as addLocaleObject; UPDATE and dateModified are the only differences.
     */
    public LocaleEvent updateLocaleObject(String localeId, String localeName,
            Character isActive, Character isDefault, Products productType,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId,
            Date dateModified)
    {

        LocaleEvent locale = new LocaleEvent(LocaleAction.UPDATE);
        populateLocaleObject(localeId, localeName, isActive, isDefault,
                productType, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateModified, locale);

        return locale;
    }

    /**
     * isActive and isDefault are boxed Characters, so this signature admits null as well as any
     * character value; nothing here restricts them. productType is stored through setType and is
     * the locale event's only product field.
     */
    private void populateLocaleObject(String localeId, String localeName,
            Character isActive, Character isDefault, Products productType,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate,
            LocaleEvent locale)
    {
        locale.setId(localeId);
        locale.setIsActive(isActive);
        locale.setIsDefault(isDefault);
        locale.setName(localeName);
        locale.setIpAddress(ipAddress);
        locale.setReferer(referer);
        locale.setSessionId(sessionId);
        locale.setSessionReportingId(sessionReportingId);
        locale.setSessionUserId(sessionUserId);
        locale.setTimestamp(eventDate);
        locale.setType(productType);
    }

    // *************************************
    // Repository Event
    // *************************************
    public RepositoryEvent addRepositoryObject(String repositoryId,
            String repositoryName, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Date dateAdded)
    {
        // Repository, channel, workflow, workflow step, view, category, user group, work team,
        // discussion board and forum builders follow one pattern. Add and update pass every
        // argument to a private populate helper, and delete reuses that helper with nulls and
        // zeros.
        RepositoryEvent repository = new RepositoryEvent(Action.ADD);
        populateRepositoryObject(repositoryId, repositoryName, ipAddress,
                referer, sessionId, sessionReportingId, sessionUserId,
                dateAdded, repository);

        return repository;
    }

    /**
     * Differs from add only in Action.UPDATE and the date parameter name. The full field set is
     * repeated on every update, not just the changed values.
     */
    public RepositoryEvent updateRepositoryObject(String repositoryId,
            String repositoryName, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Date dateModified)
    {
        RepositoryEvent repository = new RepositoryEvent(Action.UPDATE);
        populateRepositoryObject(repositoryId, repositoryName, ipAddress,
                referer, sessionId, sessionReportingId, sessionUserId,
                dateModified, repository);

        return repository;
    }

    /**
     * A delete carries only the repository id, session id and date. The helper is called with null
     * for name, ip address, referer, reporting id and session user, so those setters run with null
     * rather than being skipped.
     */
    public RepositoryEvent deleteRepositoryObject(String repositoryId,
            String sessionId, Date dateDeleted)
    {
        RepositoryEvent repository = new RepositoryEvent(Action.DELETE);
        populateRepositoryObject(repositoryId, null, null, null, sessionId,
                null, null, dateDeleted, repository);

        return repository;
    }

    /**
     * Name, ipAddress, referer and the session values are all Strings. Swapping two positional
     * arguments at a call site still compiles but writes the values into the wrong fields, so keep
     * call sites aligned with this order.
     */
    private void populateRepositoryObject(String repositoryId,
            String repositoryName, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Date eventDate, RepositoryEvent repository)
    {
        repository.setId(repositoryId);
        repository.setName(repositoryName);
        repository.setIpAddress(ipAddress);
        repository.setReferer(referer);
        repository.setSessionId(sessionId);
        repository.setSessionReportingId(sessionReportingId);
        repository.setSessionUserId(sessionUserId);
        repository.setTimestamp(eventDate);
    }

    // *************************************
    // Channel Event
    // *************************************
    public ChannelEvent addChannelObject(String channelId, String channelName,
            String workflowId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateAdded)
    {
        // workflowId and repositoryId link a channel to its workflow and repository. Both arrive
        // as plain Strings, and nothing here checks that they name existing records.
        ChannelEvent channel = new ChannelEvent(Action.ADD);
        populateChannelObject(channelId, channelName, workflowId, repositoryId,
                ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateAdded, channel);

        return channel;
    }

    /**
     * Update mirrors add: every field is resent with Action.UPDATE and dateModified as the
     * timestamp.
     */
    public ChannelEvent updateChannelObject(String channelId,
            String channelName, String workflowId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId,
            Date dateModified)
    {
        ChannelEvent channel = new ChannelEvent(Action.UPDATE);
        populateChannelObject(channelId, channelName, workflowId, repositoryId,
                ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateModified, channel);

        return channel;
    }

    /**
     * Tracing the call below: channelId, then null for name, workflowId, repositoryId, ipAddress
     * and referer, then sessionId in the seventh slot, then null for reporting id and session
     * user, then the date.
     */
    public ChannelEvent deleteChannelObject(String channelId,
            String sessionId, Date dateDeleted)
    {
        ChannelEvent channel = new ChannelEvent(Action.DELETE);
        populateChannelObject(channelId, null, null, null, null, null,
                sessionId, null, null, dateDeleted, channel);

        return channel;
    }

    /**
     * Besides the fields the repository helper sets, this helper also records workflowId, the one
     * extra link a channel event carries.
     */
    private void populateChannelObject(String channelId, String channelName,
            String workflowId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate, ChannelEvent channel)
    {
        channel.setId(channelId);
        channel.setName(channelName);
        channel.setRepositoryId(repositoryId);
        channel.setIpAddress(ipAddress);
        channel.setReferer(referer);
        channel.setSessionId(sessionId);
        channel.setSessionReportingId(sessionReportingId);
        channel.setSessionUserId(sessionUserId);
        channel.setTimestamp(eventDate);
        channel.setWorkflowId(workflowId);
    }

    // *************************************
    // Workflow Event
    // *************************************
    public WorkflowEvent addWorkflowObject(String workflowId,
            String workflowName, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateAdded)
    {
        // A workflow records its repositoryId but no channel. Add and update share
        // populateWorkflowObject.
        WorkflowEvent workflow = new WorkflowEvent(Action.ADD);
        populateWorkflowObject(workflowId, workflowName, repositoryId,
                ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateAdded, workflow);

        return workflow;
    }

    public WorkflowEvent updateWorkflowObject(String workflowId,
            String workflowName, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateModified)
    {
        WorkflowEvent workflow = new WorkflowEvent(Action.UPDATE);
        populateWorkflowObject(workflowId, workflowName, repositoryId,
                ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateModified, workflow);

        return workflow;
    }

    /**
     * Four nulls (name, repositoryId, ipAddress, referer) sit between workflowId and sessionId in
     * the call below. Any change to the helper's parameter list means recounting every such
     * positional delete call.
     */
    public WorkflowEvent deleteWorkflowObject(String workflowId,
            String sessionId, Date dateDeleted)
    {
        WorkflowEvent workflow = new WorkflowEvent(Action.DELETE);
        populateWorkflowObject(workflowId, null, null, null, null, sessionId,
                null, null, dateDeleted, workflow);

        return workflow;
    }

    /**
     * Same setters as the repository helper plus setRepositoryId. The event's id is workflowId.
     */
    private void populateWorkflowObject(String workflowId,
            String workflowName, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate, WorkflowEvent workflow)
    {
        workflow.setId(workflowId);
        workflow.setName(workflowName);
        workflow.setRepositoryId(repositoryId);
        workflow.setIpAddress(ipAddress);
        workflow.setReferer(referer);
        workflow.setSessionId(sessionId);
        workflow.setSessionReportingId(sessionReportingId);
        workflow.setSessionUserId(sessionUserId);
        workflow.setTimestamp(eventDate);
    }

    // *************************************
    // Workflow Step Event
    // *************************************
    public WorkflowStepEvent addWorkflowStepObject(String stepId,
            String stepName, String workflowId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateAdded)
    {
        // A workflow step records both its workflowId and its repositoryId, so a step event
        // carries its parent workflow directly.
        WorkflowStepEvent workflowStep = new WorkflowStepEvent(Action.ADD);
        populateWorkflowStepObject(stepId, stepName, workflowId, repositoryId,
                ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateAdded, workflowStep);

        return workflowStep;
    }

    /**
     * UPDATE variant; like every update here, it resends the full set of fields.
     */
    public WorkflowStepEvent updateWorkflowStepObject(String stepId,
            String stepName, String workflowId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId,
            Date dateModified)
    {
        WorkflowStepEvent workflowStep = new WorkflowStepEvent(Action.UPDATE);
        populateWorkflowStepObject(stepId, stepName, workflowId, repositoryId,
                ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateModified, workflowStep);

        return workflowStep;
    }

    /**
     * Delete passes null for name, workflowId, repositoryId, ipAddress and referer, then
     * sessionId. The resulting event does not name the workflow the step belonged to.
     */
    public WorkflowStepEvent deleteWorkflowStepObject(String stepId,
            String sessionId, Date dateDeleted)
    {
        WorkflowStepEvent workflowStep = new WorkflowStepEvent(Action.DELETE);
        populateWorkflowStepObject(stepId, null, null, null, null, null,
                sessionId, null, null, dateDeleted, workflowStep);

        return workflowStep;
    }

    /**
     * stepId becomes the event id. workflowId is set last, but the order is immaterial because
     * each setter targets its own field.
     */
    private void populateWorkflowStepObject(String stepId, String stepName,
            String workflowId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate,
            WorkflowStepEvent workflowStep)
    {
        workflowStep.setId(stepId);
        workflowStep.setName(stepName);
        workflowStep.setRepositoryId(repositoryId);
        workflowStep.setIpAddress(ipAddress);
        workflowStep.setReferer(referer);
        workflowStep.setSessionId(sessionId);
        workflowStep.setSessionReportingId(sessionReportingId);
        workflowStep.setSessionUserId(sessionUserId);
        workflowStep.setTimestamp(eventDate);
        workflowStep.setWorkflowId(workflowId);
    }

    // *************************************
    // View Event
    // *************************************
    public ViewEvent addViewObject(String viewId, String viewName,
            int objectCount, String objectId, String parentId,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date dateAdded)
    {
        // objectCount is a primitive int, so callers must always supply a number. objectId and
        // parentId are optional Strings that may be null.
        ViewEvent view = new ViewEvent(Action.ADD);
        populateViewObject(viewId, viewName, objectCount, objectId, parentId,
                repositoryId, ipAddress, referer, sessionId,
                sessionReportingId, sessionUserId, dateAdded, view);

        return view;
    }

    public ViewEvent updateViewObject(String viewId, String viewName,
            int objectCount, String objectId, String parentId,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date dateModified)
    {
        // UPDATE variant, identical in parameters to addViewObject.
        ViewEvent view = new ViewEvent(Action.UPDATE);
        populateViewObject(viewId, viewName, objectCount, objectId, parentId,
                repositoryId, ipAddress, referer, sessionId,
                sessionReportingId, sessionUserId, dateModified, view);

        return view;
    }

    /**
     * Delete passes 0 for objectCount because the int parameter cannot be null. A zero on a DELETE
     * view event therefore stands for a value not supplied, not for a view that held no objects.
     */
    public ViewEvent deleteViewObject(String viewId, String sessionId,
            Date dateDeleted)
    {
        ViewEvent view = new ViewEvent(Action.DELETE);
        populateViewObject(viewId, null, 0, null, null, null, null, null,
                sessionId, null, null, dateDeleted, view);

        return view;
    }

    /**
     * Sets twelve fields: the view's own id, name, objectCount, objectId, parentId and
     * repositoryId, followed by the five request and session values and the timestamp.
     */
    private void populateViewObject(String viewId, String viewName,
            int objectCount, String objectId, String parentId,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate, ViewEvent view)
    {
        view.setId(viewId);
        view.setName(viewName);
        view.setObjectCount(objectCount);
        view.setObjectId(objectId);
        view.setParentId(parentId);
        view.setRepositoryId(repositoryId);
        view.setIpAddress(ipAddress);
        view.setReferer(referer);
        view.setSessionId(sessionId);
        view.setSessionReportingId(sessionReportingId);
        view.setSessionUserId(sessionUserId);
        view.setTimestamp(eventDate);
    }

    // *************************************
    // Category Event
    // *************************************
    public CategoryEvent addCategoryObject(String categoryId,
            String categoryName, int objectCount, String objectId,
            String parentId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateAdded)
    {
        // Category events mirror view events field for field (id, name, objectCount, objectId,
        // parentId, repositoryId plus session data). Only the event class differs.
        CategoryEvent category = new CategoryEvent(Action.ADD);
        populateCategoryObject(categoryId, categoryName, objectCount,
                objectId, parentId, repositoryId, ipAddress, referer,
                sessionId, sessionReportingId, sessionUserId, dateAdded,
                category);

        return category;
    }

    public CategoryEvent updateCategoryObject(String categoryId,
            String categoryName, int objectCount, String objectId,
            String parentId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateModified)
    {
        // UPDATE variant; same arguments as add, with dateModified as the timestamp.
        CategoryEvent category = new CategoryEvent(Action.UPDATE);
        populateCategoryObject(categoryId, categoryName, objectCount,
                objectId, parentId, repositoryId, ipAddress, referer,
                sessionId, sessionReportingId, sessionUserId, dateModified,
                category);

        return category;
    }

    /**
     * As with views, delete fills objectCount with 0 and every other String except the id and
     * session id with null.
     */
    public CategoryEvent deleteCategoryObject(String categoryId,
            String sessionId, Date dateDeleted)
    {
        CategoryEvent category = new CategoryEvent(Action.DELETE);
        populateCategoryObject(categoryId, null, 0, null, null, null, null,
                null, sessionId, null, null, dateDeleted, category);

        return category;
    }

    /**
     * Copy of populateViewObject's setter sequence applied to a CategoryEvent. A field added to
     * one of these helpers is not picked up by the other.
     */
    private void populateCategoryObject(String categoryId,
            String categoryName, int objectCount, String objectId,
            String parentId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate, CategoryEvent category)
    {
        category.setId(categoryId);
        category.setName(categoryName);
        category.setObjectCount(objectCount);
        category.setObjectId(objectId);
        category.setParentId(parentId);
        category.setRepositoryId(repositoryId);
        category.setIpAddress(ipAddress);
        category.setReferer(referer);
        category.setSessionId(sessionId);
        category.setSessionReportingId(sessionReportingId);
        category.setSessionUserId(sessionUserId);
        category.setTimestamp(eventDate);
    }

    // *************************************
    // User Group Event
    // *************************************
    public UserGroupEvent addUserGroupObject(String userGroupId,
            String userGroupName, int objectCount, String objectId,
            String parentId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateAdded)
    {
        // User group events carry the same hierarchy and count fields as views and categories:
        // objectCount, objectId and parentId.
        UserGroupEvent userGroup = new UserGroupEvent(Action.ADD);
        populateUserGroupObject(userGroupId, userGroupName, objectCount,
                objectId, parentId, repositoryId, ipAddress, referer,
                sessionId, sessionReportingId, sessionUserId, dateAdded,
                userGroup);

        return userGroup;
    }

    /**
     * UPDATE variant with the same parameter list as add.
     */
    public UserGroupEvent updateUserGroupObject(String userGroupId,
            String userGroupName, int objectCount, String objectId,
            String parentId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateModified)
    {
        UserGroupEvent userGroup = new UserGroupEvent(Action.UPDATE);
        populateUserGroupObject(userGroupId, userGroupName, objectCount,
                objectId, parentId, repositoryId, ipAddress, referer,
                sessionId, sessionReportingId, sessionUserId, dateModified,
                userGroup);

        return userGroup;
    }

    /**
     * Parameter order differs from every other delete in this class: sessionId comes first and
     * userGroupId second. Both are Strings, so a caller following the usual (id, sessionId, date)
     * order still compiles and stores each value in the other's field.
     */
    public UserGroupEvent deleteUserGroupObject(String sessionId,
            String userGroupId, Date dateDeleted)
    {
        UserGroupEvent userGroup = new UserGroupEvent(Action.DELETE);
        // Despite the signature order, the helper receives userGroupId first and sessionId in its
        // ninth position, matching populateUserGroupObject's parameter list.
        populateUserGroupObject(userGroupId, null, 0, null, null, null, null,
                null, sessionId, null, null, dateDeleted, userGroup);

        return userGroup;
    }

    /**
     * Same setter sequence as the view and category helpers, applied to a UserGroupEvent.
     */
    private void populateUserGroupObject(String userGroupId,
            String userGroupName, int objectCount, String objectId,
            String parentId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate,
            UserGroupEvent userGroup)
    {
        userGroup.setId(userGroupId);
        userGroup.setName(userGroupName);
        userGroup.setObjectCount(objectCount);
        userGroup.setObjectId(objectId);
        userGroup.setParentId(parentId);
        userGroup.setRepositoryId(repositoryId);
        userGroup.setIpAddress(ipAddress);
        userGroup.setReferer(referer);
        userGroup.setSessionId(sessionId);
        userGroup.setSessionReportingId(sessionReportingId);
        userGroup.setSessionUserId(sessionUserId);
        userGroup.setTimestamp(eventDate);
    }

    // **************************************
    // LookupData Event
    // **************************************

    public LookupDataEvent lookupDataEventStartedObject(String ipAddress,
            String querySource, String referer, String sessionId,
            String sessionReportingId, String sessionUserId,
            Products type, Date dateTime)
    {
        // STARTED and ENDED events carry identical fields. A caller records a lookup as two calls
        // with the same session values and different dates; this class neither pairs them nor
        // checks that ENDED follows STARTED.
        LookupDataEvent lookupData = new LookupDataEvent(
                LookupDataAction.STARTED);

        // A change to a field here must be repeated in lookupDataEventEndedObject.
        lookupData.setIpAddress(ipAddress);
        lookupData.setQuerySource(querySource);
        lookupData.setReferer(referer);
        lookupData.setSessionId(sessionId);
        lookupData.setSessionReportingId(sessionReportingId);
        lookupData.setSessionUserId(sessionUserId);
        lookupData.setTimestamp(dateTime);
        lookupData.setType(type);

        return lookupData;
    }

    /**
     * The setter list here is written out again rather than shared through a helper. Only
     * LookupDataAction.ENDED distinguishes this event from the started one.
     */
    public LookupDataEvent lookupDataEventEndedObject(String ipAddress,
            String querySource, String referer, String sessionId,
            String sessionReportingId, String sessionUserId,
            Products type, Date dateTime)
    {
        LookupDataEvent lookupData = new LookupDataEvent(
                LookupDataAction.ENDED);

        lookupData.setIpAddress(ipAddress);
        lookupData.setQuerySource(querySource);
        lookupData.setReferer(referer);
        lookupData.setSessionId(sessionId);
        lookupData.setSessionReportingId(sessionReportingId);
        lookupData.setSessionUserId(sessionUserId);
        lookupData.setTimestamp(dateTime);
        lookupData.setType(type);

        return lookupData;
    }

    // ESCALATION EVENTS
    public EscalationEvent EscalationEventSuccessObject(String ipAddress,
            String querySource, int questionId, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Products type, int transactionId, Date dateRecord)
    {
        // The two escalation builders share one field set and differ only in DEFLECTION_SUCCESS
        // versus DEFLECTION_FAILURE. questionId and transactionId are ints, so a caller with no
        // value must pass a number, and a 0 passed is recorded as 0.
        EscalationEvent escalationEvent = new EscalationEvent(
                EscalationAction.DEFLECTION_SUCCESS);

        escalationEvent.setIpAddress(ipAddress);
        // questionId and transactionId are stored as separate fields here. questionObject, by
        // contrast, places its questionId into the transaction id.
        escalationEvent.setQuestionId(questionId);
        escalationEvent.setQuerySource(querySource);
        escalationEvent.setReferer(referer);
        escalationEvent.setSessionId(sessionId);
        escalationEvent.setSessionReportingId(sessionReportingId);
        escalationEvent.setSessionUserId(sessionUserId);
        escalationEvent.setTimestamp(dateRecord);
        escalationEvent.setTransactionId(transactionId);
        escalationEvent.setType(type);

        return escalationEvent;
    }

    /**
     * Failure counterpart with the same ten parameters in the same order, so callers can switch
     * between the two builders without reordering arguments.
     */
    public EscalationEvent EscalationEventFailureObject(String ipAddress,
            String querySource, int questionId, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Products type, int transactionId, Date dateRecord)
    {
        EscalationEvent escalationEvent = new EscalationEvent(
                EscalationAction.DEFLECTION_FAILURE);

        escalationEvent.setIpAddress(ipAddress);
        escalationEvent.setQuestionId(questionId);
        escalationEvent.setQuerySource(querySource);
        escalationEvent.setReferer(referer);
        escalationEvent.setSessionId(sessionId);
        escalationEvent.setSessionReportingId(sessionReportingId);
        escalationEvent.setSessionUserId(sessionUserId);
        escalationEvent.setTimestamp(dateRecord);
        escalationEvent.setTransactionId(transactionId);
        escalationEvent.setType(type);

        return escalationEvent;
    }

    // WORKTEAM EVENTS
    public WorkTeamEvent addWorkTeamObject(String workTeamId,
            String workTeamName, String parentId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateCreated)
    {
        // Work teams carry a parentId, so add and update record where the team sits in a
        // hierarchy. Delete nulls parentId along with everything except the id, session id and
        // date.
        WorkTeamEvent workTeamEvent = new WorkTeamEvent(Action.ADD);
        populateWorkTeamObject(workTeamId, workTeamName, parentId,
                repositoryId, ipAddress, referer, sessionId,
                sessionReportingId, sessionUserId, dateCreated, workTeamEvent);

        return workTeamEvent;
    }

    public WorkTeamEvent updateWorkTeamObject(String workTeamId,
            String workTeamName, String parentId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateModified)
    {
        // UPDATE variant, parameters identical to addWorkTeamObject.
        WorkTeamEvent workTeamEvent = new WorkTeamEvent(Action.UPDATE);
        populateWorkTeamObject(workTeamId, workTeamName, parentId,
                repositoryId, ipAddress, referer, sessionId,
                sessionReportingId, sessionUserId, dateModified, workTeamEvent);

        return workTeamEvent;
    }

    /**
     * Delete call: workTeamId, then five nulls (name, parentId, repositoryId, ipAddress, referer),
     * then sessionId, two more nulls and the date.
     */
    public WorkTeamEvent deleteWorkTeamObject(String workTeamId,
            String sessionId, Date dateDeleted)
    {
        WorkTeamEvent workTeamEvent = new WorkTeamEvent(Action.DELETE);
        populateWorkTeamObject(workTeamId, null, null, null,
                null, null, sessionId, null, null, dateDeleted, workTeamEvent);

        return workTeamEvent;
    }

    /**
     * Ten setters. The id is workTeamId, and parentId is the only field not found on the
     * repository event.
     */
    private void populateWorkTeamObject(String workTeamId,
            String workTeamName, String parentId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate,
            WorkTeamEvent workTeamEvent)
    {
        workTeamEvent.setId(workTeamId);
        workTeamEvent.setName(workTeamName);
        workTeamEvent.setParentId(parentId);
        workTeamEvent.setRepositoryId(repositoryId);
        workTeamEvent.setIpAddress(ipAddress);
        workTeamEvent.setReferer(referer);
        workTeamEvent.setSessionId(sessionId);
        workTeamEvent.setSessionReportingId(sessionReportingId);
        workTeamEvent.setSessionUserId(sessionUserId);
        workTeamEvent.setTimestamp(eventDate);
    }

    // CASELINK EVENTS
    public CaseLinkEvent addCaseLinkObject(String caselinkContentId,
            String caselinkId, String caseNo, String channelId,
            String contentId, String contentTextId, String documentId,
            String localeId, int priority, String userId,
            String versionAuthorId, String versionOwnerId,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date dateCreated)
    {
        // No helper here: add sets all nineteen values directly, while removeCaseLinkObject sets
        // only four. A new field must be added to this method and considered for remove
        // separately.
        CaseLinkEvent caseLinkEvent = new CaseLinkEvent(
                CaseLinkAction.ADD);
        caseLinkEvent.setCaseNo(caseNo);
        caseLinkEvent.setCaselinkId(caselinkId);
        caseLinkEvent.setChannelId(channelId);
        caseLinkEvent.setContentId(contentId);
        caseLinkEvent.setContentTextId(contentTextId);
        caseLinkEvent.setDocumentId(documentId);
        // The event id is caselinkContentId, not caselinkId; caselinkId goes to its own field
        // through setCaselinkId.
        caseLinkEvent.setId(caselinkContentId);
        caseLinkEvent.setLocaleId(localeId);
        // priority is an int passed through as given, and no range is enforced here.
        caseLinkEvent.setPriority(priority);
        caseLinkEvent.setRepositoryId(repositoryId);
        caseLinkEvent.setIpAddress(ipAddress);
        caseLinkEvent.setReferer(referer);
        caseLinkEvent.setSessionId(sessionId);
        caseLinkEvent.setSessionReportingId(sessionReportingId);
        caseLinkEvent.setSessionUserId(sessionUserId);
        caseLinkEvent.setTimestamp(dateCreated);
        caseLinkEvent.setUserId(userId);
        caseLinkEvent.setVersionAuthorId(versionAuthorId);
        caseLinkEvent.setVersionOwnerId(versionOwnerId);

        return caseLinkEvent;
    }

    public CaseLinkEvent removeCaseLinkObject(String caselinkContentId,
            String repositoryId, String sessionId, Date dateDeleted)
    {
        // Remove sets id, repositoryId, sessionId and timestamp only. The other setters are never
        // called, unlike the populate-based deletes, which call them with null.
        CaseLinkEvent caseLinkEvent = new CaseLinkEvent(
                CaseLinkAction.DELETE);
        caseLinkEvent.setId(caselinkContentId);
        caseLinkEvent.setRepositoryId(repositoryId);
        caseLinkEvent.setSessionId(sessionId);
        caseLinkEvent.setTimestamp(dateDeleted);

        return caseLinkEvent;
    }

    // CASELINKS Events

    public CaseLinkEvents addCaseLinksObject(List<CaseLinkData> caselinkData,
            String contentId, String documentId, String userId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateAdded)
    {
        // Batch form: one event carries a whole CaseLinkData list for a single contentId and
        // documentId. The list reference is handed to the setter as is; this method makes no copy
        // and accepts any list, empty or null.
        CaseLinkEvents caseLinkEvent = new CaseLinkEvents(
                CaseLinkAction.ADD);
        caseLinkEvent.setCaselinkDataList(caselinkData);
        caseLinkEvent.setContentId(contentId);
        caseLinkEvent.setDocumentId(documentId);
        caseLinkEvent.setIpAddress(ipAddress);
        caseLinkEvent.setReferer(referer);
        caseLinkEvent.setSessionId(sessionId);
        caseLinkEvent.setSessionReportingId(sessionReportingId);
        caseLinkEvent.setSessionUserId(sessionUserId);
        caseLinkEvent.setTimestamp(dateAdded);
        caseLinkEvent.setUserId(userId);

        return caseLinkEvent;
    }

    public CaseLinkEvents removeCaseLinksObject(List<CaseLinkData> caselinkData,
            String contentId, String sessionId, Date dateDeleted)
    {
        // The batch remove keeps the list and contentId but drops documentId, repository and user
        // fields, setting only four values in total.
        CaseLinkEvents caseLinkEvent = new CaseLinkEvents(
                CaseLinkAction.DELETE);
        caseLinkEvent.setCaselinkDataList(caselinkData);
        caseLinkEvent.setContentId(contentId);
        caseLinkEvent.setSessionId(sessionId);
        caseLinkEvent.setTimestamp(dateDeleted);

        return caseLinkEvent;
    }

    // USER EVENTS

    public UserEvent addUserObject(String userId, String login,
            String firstName, String lastName, String localeId,
            String reportingId, String viewId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateAdded)
    {
        // The public order puts viewId before repositoryId, while populateUserObject expects
        // viewId after sessionUserId. The call below reorders it, so check both orders when adding
        // parameters.
        UserEvent userEvent = new UserEvent(UserAction.ADD);
        populateUserObject(userId, login, firstName, lastName, localeId,
                reportingId, repositoryId, ipAddress, referer, sessionId,
                sessionReportingId, sessionUserId, viewId, dateAdded, userEvent);

        return userEvent;
    }

    public UserEvent updateUserObject(String userId, String login,
            String firstName, String lastName, String localeId,
            String reportingId, String viewId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateModified)
    {
        // UPDATE variant; it performs the same reordering of viewId as addUserObject.
        UserEvent userEvent = new UserEvent(UserAction.UPDATE);
        populateUserObject(userId, login, firstName, lastName, localeId,
                reportingId, repositoryId, ipAddress, referer, sessionId,
                sessionReportingId, sessionUserId, viewId, dateModified,
                userEvent);

        return userEvent;
    }

    /**
     * userId becomes the event id. login, names, localeId, reportingId and viewId describe the
     * user, while sessionUserId is the session's user and may differ from userId.
     */
    private void populateUserObject(String userId, String login,
            String firstName, String lastName, String localeId,
            String reportingId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, String viewId, Date eventDate,
            UserEvent userEvent)
    {

        userEvent.setFirstName(firstName);
        userEvent.setId(userId);
        userEvent.setLastName(lastName);
        userEvent.setLocaleId(localeId);
        userEvent.setLogin(login);
        userEvent.setReportingId(reportingId);
        userEvent.setRepositoryId(repositoryId);
        userEvent.setIpAddress(ipAddress);
        userEvent.setReferer(referer);
        userEvent.setSessionId(sessionId);
        userEvent.setSessionReportingId(sessionReportingId);
        userEvent.setSessionUserId(sessionUserId);
        userEvent.setTimestamp(eventDate);
        userEvent.setViewId(viewId);
    }

    public UserReputationEvent userReputationObject(String userId,
            String userName, int points, int rewardType, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateTime)
    {
        // UserReputationEvent is built with its no-argument constructor, so it has no action.
        // userName is stored through setLogin, and points and rewardType are ints recorded
        // unchanged, negative values included.
        UserReputationEvent userReputationEvent = new UserReputationEvent();
        userReputationEvent.setLogin(userName);
        userReputationEvent.setPoints(points);
        userReputationEvent.setRepositoryId(repositoryId);
        userReputationEvent.setRewardType(rewardType);
        userReputationEvent.setIpAddress(ipAddress);
        userReputationEvent.setReferer(referer);
        userReputationEvent.setSessionId(sessionId);
        userReputationEvent.setSessionReportingId(sessionReportingId);
        userReputationEvent.setSessionUserId(sessionUserId);
        userReputationEvent.setTimestamp(dateTime);
        userReputationEvent.setUserId(userId);

        return userReputationEvent;
    }

    // CONTENT VIEW

    public ContentAccessEvent viewContentObject(String userId,
            String contentId, String contentTextId, String documentId,
            String localeId, String channelId, String accessType,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            String versionAuthorId, String versionOwnerId, Date eventDateTime)
    {
        // No action constant; accessType is a free String that distinguishes kinds of access. The
        // content text id goes through setContenttextId with a lower-case t, matching this event
        // class's setter name.
        ContentAccessEvent accessEvent = new ContentAccessEvent();
        accessEvent.setAccessType(accessType);
        accessEvent.setChannelId(channelId);
        accessEvent.setContentId(contentId);
        accessEvent.setContenttextId(contentTextId);
        accessEvent.setDocumentId(documentId);
        accessEvent.setLocaleId(localeId);
        accessEvent.setRepositoryId(repositoryId);
        accessEvent.setIpAddress(ipAddress);
        accessEvent.setReferer(referer);
        accessEvent.setSessionId(sessionId);
        accessEvent.setSessionReportingId(sessionReportingId);
        accessEvent.setSessionUserId(sessionUserId);
        accessEvent.setTimestamp(eventDateTime);
        accessEvent.setUserId(userId);
        // versionAuthorId and versionOwnerId are separate fields and can hold different users for
        // the same content version.
        accessEvent.setVersionAuthorId(versionAuthorId);
        accessEvent.setVersionOwnerId(versionOwnerId);

        return accessEvent;
    }

    // CONTENT
    public ContentEvent contentObject(ContentAction contentAction,
            ContentType contentType, String contentId, String documentId,
            String contentTextId, String versionOwnerId,
            String versionAuthorId, int majorVersion, int minorVersion,
            String indexMasterId, Date expirationDate, Date publishedDate,
            int basedMajorVersion, int basedMinorVersion, String channelId,
            String localeId, String workflowId, List categoryList,
            List userGroupList, List viewList, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateTime)
    {
        // The caller chooses both ContentAction and ContentType, so this single method covers
        // every content lifecycle action those enums define, unlike the fixed-action builders
        // elsewhere in the class.
        ContentEvent contentEvent = new ContentEvent(contentAction);
        // The based version pair and the current version pair are set independently, and nothing
        // here compares them or requires one to precede the other.
        contentEvent.setBasedMajorVersion(basedMajorVersion);
        contentEvent.setBasedMinorVersion(basedMinorVersion);
        // categoryList, userGroupList and viewList are raw List types. This method neither checks
        // their element types nor copies them.
        contentEvent.setCategoryList(categoryList);
        contentEvent.setChannelId(channelId);
        contentEvent.setContenttextId(contentTextId);
        contentEvent.setContentType(contentType);
        contentEvent.setDocumentId(documentId);
        // expirationDate and publishedDate are content attributes and may be null. Only dateTime
        // becomes the event timestamp.
        contentEvent.setExpirationDate(expirationDate);
        // contentId becomes the event id. documentId and contentTextId are kept as separate
        // fields.
        contentEvent.setId(contentId);
        contentEvent.setIndexMasterId(indexMasterId);
        contentEvent.setLocaleId(localeId);
        contentEvent.setMajorVersion(majorVersion);
        contentEvent.setMinorVersion(minorVersion);
        contentEvent.setPublishedDate(publishedDate);
        contentEvent.setRepositoryId(repositoryId);
        contentEvent.setIpAddress(ipAddress);
        contentEvent.setReferer(referer);
        contentEvent.setSessionId(sessionId);
        contentEvent.setSessionReportingId(sessionReportingId);
        contentEvent.setSessionUserId(sessionUserId);
        contentEvent.setTimestamp(dateTime);
        contentEvent.setUserGroupList(userGroupList);
        contentEvent.setVersionAuthorId(versionAuthorId);
        contentEvent.setVersionOwnerId(versionOwnerId);
        contentEvent.setViewList(viewList);
        contentEvent.setWorkflowId(workflowId);

        return contentEvent;
    }

    // CONTENT WORKFLOW

    public ContentWorkflowEvent completeWorkflowObject(String stepId,
            String contentId, String contentTextId, String documentId,
            String userId, String workflowId, String localeId,
            String channelId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateCompleted)
    {
        // The four content-workflow builders differ only in WorkflowAction: COMPLETED, STARTED,
        // STEP_STARTED and STEP_COMPLETED. stepId is recorded for all four, including
        // whole-workflow start and completion.
        ContentWorkflowEvent workflowEvent = new ContentWorkflowEvent(
                WorkflowAction.COMPLETED);
        populateContentWorkflowEvent(stepId, contentId, contentTextId,
                documentId, userId, workflowId, localeId, channelId,
                repositoryId, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateCompleted, workflowEvent);

        return workflowEvent;
    }

    public ContentWorkflowEvent startWorkflowObject(String stepId,
            String contentId, String contentTextId, String documentId,
            String userId, String workflowId, String localeId,
            String channelId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateStarted)
    {
        // STARTED variant; the argument list matches completeWorkflowObject exactly.
        ContentWorkflowEvent workflowEvent = new ContentWorkflowEvent(
                WorkflowAction.STARTED);
        populateContentWorkflowEvent(stepId, contentId, contentTextId,
                documentId, userId, workflowId, localeId, channelId,
                repositoryId, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateStarted, workflowEvent);

        return workflowEvent;
    }

    public ContentWorkflowEvent startWorkflowStepObject(String stepId,
            String contentId, String contentTextId, String documentId,
            String userId, String workflowId, String localeId,
            String channelId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateStepStarted)
    {
        // STEP_STARTED variant, stamped with dateStepStarted.
        ContentWorkflowEvent workflowEvent = new ContentWorkflowEvent(
                WorkflowAction.STEP_STARTED);
        populateContentWorkflowEvent(stepId, contentId, contentTextId,
                documentId, userId, workflowId, localeId, channelId,
                repositoryId, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateStepStarted, workflowEvent);

        return workflowEvent;
    }

    public ContentWorkflowEvent completeWorkflowStepObject(String stepId,
            String contentId, String contentTextId, String documentId,
            String userId, String workflowId, String localeId,
            String channelId, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateStepCompleted)
    {
        // STEP_COMPLETED variant, stamped with dateStepCompleted.
        ContentWorkflowEvent workflowEvent = new ContentWorkflowEvent(
                WorkflowAction.STEP_COMPLETED);
        populateContentWorkflowEvent(stepId, contentId, contentTextId,
                documentId, userId, workflowId, localeId, channelId,
                repositoryId, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateStepCompleted, workflowEvent);

        return workflowEvent;
    }

    /**
     * Fifteen setters and no id: a content workflow event identifies itself through contentId,
     * stepId and workflowId rather than through setId.
     */
    private void populateContentWorkflowEvent(String stepId, String contentId,
            String contentTextId, String documentId, String userId,
            String workflowId, String localeId, String channelId,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Date eventDate, ContentWorkflowEvent workflowEvent)
    {
        workflowEvent.setChannelId(channelId);
        workflowEvent.setContentId(contentId);
        // Uses ContentWorkflowEvent's setContenttextId spelling.
        workflowEvent.setContenttextId(contentTextId);
        workflowEvent.setStepId(stepId);
        workflowEvent.setDocumentId(documentId);
        workflowEvent.setLocaleId(localeId);
        workflowEvent.setRepositoryId(repositoryId);
        workflowEvent.setIpAddress(ipAddress);
        workflowEvent.setReferer(referer);
        workflowEvent.setSessionId(sessionId);
        workflowEvent.setSessionReportingId(sessionReportingId);
        workflowEvent.setSessionUserId(sessionUserId);
        workflowEvent.setTimestamp(eventDate);
        workflowEvent.setUserId(userId);
        workflowEvent.setWorkflowId(workflowId);
    }

    public ContentRelatedEvent contentRelatedEventAddObject(String channelId,
            String contentId, String documentId, String relatedFromContentId,
            String localeId, String userId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId,
            Date dateOfRelations)
    {
        // Records a link from relatedFromContentId to contentId together with channel, document,
        // locale and user context.
        ContentRelatedEvent contentRelatedEvent = new ContentRelatedEvent(
                ContentRelatedAction.ADD);
        contentRelatedEvent.setChannelId(channelId);
        contentRelatedEvent.setContentId(contentId);
        contentRelatedEvent.setDocumentId(documentId);
        contentRelatedEvent.setIpAddress(ipAddress);
        contentRelatedEvent.setLocaleId(localeId);
        contentRelatedEvent.setReferer(referer);
        contentRelatedEvent.setRelatedFromContentId(relatedFromContentId);
        contentRelatedEvent.setRepositoryId(repositoryId);
        contentRelatedEvent.setSessionId(sessionId);
        contentRelatedEvent.setSessionReportingId(sessionReportingId);
        contentRelatedEvent.setSessionUserId(sessionUserId);
        contentRelatedEvent.setTimestamp(dateOfRelations);
        contentRelatedEvent.setUserId(userId);

        return contentRelatedEvent;
    }

    public ContentRelatedEvent contentRelatedEventRemoveObject(
            String contentId, String relatedFromContentId, String repositoryId,
            String sessionId, Date deleteDate)
    {
        // The remove builder keeps only the two content ids, repositoryId, sessionId and the date.
        // Channel, document, locale and user are never set on a DELETE related-content event.
        ContentRelatedEvent contentRelatedEvent = new ContentRelatedEvent(
                ContentRelatedAction.DELETE);

        contentRelatedEvent.setContentId(contentId);
        contentRelatedEvent.setRelatedFromContentId(relatedFromContentId);
        contentRelatedEvent.setRepositoryId(repositoryId);
        contentRelatedEvent.setSessionId(sessionId);
        contentRelatedEvent.setTimestamp(deleteDate);

        return contentRelatedEvent;
    }

    public RecommendationEvent submitRecommendationObject(
            String recommendationId, String userId, String channelId,
            String contentId, String contentTextId, String documentId,
            String caseNo, String localeId, int priority, String comments,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Date dateSubmitted)
    {
        // Submission records userId as the submitting user and passes null for completedUserId and
        // actionReason, leaving those two fields empty on SUBMITTED events.
        RecommendationEvent recommendationEvent = new RecommendationEvent(
                RecommendationAction.SUBMITTED);
        populateRecommendationObject(recommendationId, userId, null, null,
                channelId, contentId, contentTextId, documentId, caseNo,
                localeId, priority, comments, repositoryId, ipAddress, referer,
                sessionId, sessionReportingId, sessionUserId, dateSubmitted,
                recommendationEvent);

        return recommendationEvent;
    }

    public RecommendationEvent rejectRecommendationObject(
            String recommendationId, String userId, String action,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date dateRejected)
    {
        // Rejection records userId as the completing user and action as actionReason. All content
        // fields are null and priority is 0, so a REJECTED event links to content only through
        // recommendationId.
        RecommendationEvent recommendationEvent = new RecommendationEvent(
                RecommendationAction.REJECTED);
        populateRecommendationObject(recommendationId, null, userId, action,
                null, null, null, null, null, null, 0, null, repositoryId,
                ipAddress, referer, sessionId, sessionReportingId, sessionUserId,
                dateRejected, recommendationEvent);

        return recommendationEvent;
    }

    /**
     * Approval, unlike rejection, repeats the content fields. dateSubmitted is what becomes this
     * APPROVED event's timestamp.
     */
    public RecommendationEvent approveRecommendationObject(
            String recommendationId, String userId, String action,
            String channelId, String contentId, String contentTextId,
            String documentId, String caseNo, String localeId, int priority,
            String comments, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateSubmitted)
    {
        RecommendationEvent recommendationEvent = new RecommendationEvent(
                RecommendationAction.APPROVED);
        populateRecommendationObject(recommendationId, null, userId, action,
                channelId, contentId, contentTextId, documentId, caseNo,
                localeId, priority, comments, repositoryId, ipAddress, referer,
                sessionId, sessionReportingId, sessionUserId, dateSubmitted,
                recommendationEvent);

        return recommendationEvent;
    }

    /**
     * submittedUserId and completedUserId are adjacent String parameters: submit fills the first,
     * reject and approve the second. Example: approveRecommendationObject with userId "u" gives
     * submittedUserId null and completedUserId "u".
     */
    private void populateRecommendationObject(String recommendationId,
            String submittedUserId, String completedUserId, String actionReason,
            String channelId, String contentId, String contentTextId,
            String documentId, String caseNo, String localeId, int priority,
            String comments, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate,
            RecommendationEvent recommendationEvent)
    {
        recommendationEvent.setActionReason(actionReason);
        recommendationEvent.setCaseNo(caseNo);
        recommendationEvent.setChannelId(channelId);
        recommendationEvent.setComments(comments);
        recommendationEvent.setContentId(contentId);
        recommendationEvent.setDocumentId(documentId);
        recommendationEvent.setId(recommendationId);
        recommendationEvent.setLocaleId(localeId);
        recommendationEvent.setPriority(priority);
        recommendationEvent.setRepositoryId(repositoryId);
        recommendationEvent.setIpAddress(ipAddress);
        recommendationEvent.setReferer(referer);
        recommendationEvent.setSessionId(sessionId);
        recommendationEvent.setSessionReportingId(sessionReportingId);
        recommendationEvent.setSessionUserId(sessionUserId);
        recommendationEvent.setSubmittedUserId(submittedUserId);
        // contentTextId and completedUserId are set late in the list; the position has no effect,
        // since each setter writes its own field.
        recommendationEvent.setContentTextId(contentTextId);
        recommendationEvent.setCompletedUserId(completedUserId);
        recommendationEvent.setTimestamp(eventDate);
    }

    // DISCUSSIONBOARD EVENTS

    public DiscussionBoardEvent addDiscussionBoardObject(
            String discussionBoardId, String discussionBoardName,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Date dateCreated)
    {
        // Discussion boards carry only id, name and repositoryId beyond session data, and are the
        // parent referenced by forum events.
        DiscussionBoardEvent discussionEvent = new DiscussionBoardEvent(
                Action.ADD);
        populateDiscussionBoardEvent(discussionBoardId, discussionBoardName,
                repositoryId, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateCreated, discussionEvent);

        return discussionEvent;
    }

    public DiscussionBoardEvent updateDiscussionBoardObject(
            String discussionBoardId, String discussionBoardName,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId,
            Date dateModified)
    {
        // UPDATE variant with the same parameters as add.
        DiscussionBoardEvent discussionEvent = new DiscussionBoardEvent(
                Action.UPDATE);
        populateDiscussionBoardEvent(discussionBoardId, discussionBoardName,
                repositoryId, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateModified, discussionEvent);

        return discussionEvent;
    }

    public DiscussionBoardEvent deleteDiscussionBoardObject(
            String discussionBoardId, String sessionId, Date dateDeleted)
    {
        // Delete call: id, then null for name, repositoryId, ipAddress and referer, then
        // sessionId.
        DiscussionBoardEvent discussionEvent = new DiscussionBoardEvent(
                Action.DELETE);
        populateDiscussionBoardEvent(discussionBoardId, null,
                null, null, null, sessionId, null, null, dateDeleted,
                discussionEvent);

        return discussionEvent;
    }

    /**
     * Nine setters. The id is discussionBoardId.
     */
    private void populateDiscussionBoardEvent(String discussionBoardId,
            String discussionBoardName, String repositoryId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate,
            DiscussionBoardEvent discussionEvent)
    {
        discussionEvent.setId(discussionBoardId);
        discussionEvent.setName(discussionBoardName);
        discussionEvent.setRepositoryId(repositoryId);
        discussionEvent.setIpAddress(ipAddress);
        discussionEvent.setReferer(referer);
        discussionEvent.setSessionId(sessionId);
        discussionEvent.setSessionReportingId(sessionReportingId);
        discussionEvent.setSessionUserId(sessionUserId);
        discussionEvent.setTimestamp(eventDate);
    }

    // FORUM EVENTS
    public ForumEvent addForumObject(String forumId, String forumName,
            String categoryId, String discussionBoardId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateCreated)
    {
        // A forum belongs to a categoryId and a discussionBoardId, and both are recorded on add
        // and update.
        ForumEvent forumEvent = new ForumEvent(Action.ADD);
        populateForumEvent(forumId, forumName, categoryId, discussionBoardId,
                repositoryId, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateCreated, forumEvent);

        return forumEvent;
    }

    public ForumEvent updateForumObject(String forumId, String forumName,
            String categoryId, String discussionBoardId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateModified)
    {
        ForumEvent forumEvent = new ForumEvent(Action.UPDATE);
        populateForumEvent(forumId, forumName, categoryId, discussionBoardId,
                repositoryId, ipAddress, referer, sessionId, sessionReportingId,
                sessionUserId, dateModified, forumEvent);

        return forumEvent;
    }

    /**
     * Delete passes six nulls (name, categoryId, discussionBoardId, repositoryId, ipAddress,
     * referer) before sessionId.
     */
    public ForumEvent deleteForumObject(String forumId, String sessionId, Date dateDeleted)
    {
        ForumEvent forumEvent = new ForumEvent(Action.DELETE);
        populateForumEvent(forumId, null, null, null, null, null,
                null, sessionId, null, null, dateDeleted, forumEvent);

        return forumEvent;
    }

    /**
     * Fills the event in place and also returns that same instance.
     */
    private ForumEvent populateForumEvent(String forumId, String forumName,
            String categoryId, String discussionBoardId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate,
            ForumEvent forumEvent)
    {
        forumEvent.setCategoryId(categoryId);
        forumEvent.setDiscussionBoardId(discussionBoardId);
        forumEvent.setId(forumId);
        forumEvent.setName(forumName);
        forumEvent.setRepositoryId(repositoryId);
        forumEvent.setIpAddress(ipAddress);
        forumEvent.setReferer(referer);
        forumEvent.setSessionId(sessionId);
        forumEvent.setSessionReportingId(sessionReportingId);
        forumEvent.setSessionUserId(sessionUserId);
        forumEvent.setTimestamp(eventDate);

        return forumEvent;
    }

    // FORUM TOPIC EVENTS

    public ForumTopicEvent addForumTopicObject(String topicId,
            String topicName, int topicStatus, int topicType, String usersId,
            String forumId, String localeId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateCreated)
    {
        // topicStatus and topicType are ints whose meaning is set by callers. usersId is the
        // topic's user and is separate from sessionUserId.
        ForumTopicEvent forumTopicEvent = new ForumTopicEvent(Action.ADD);
        populateForumTopicEvent(topicId, topicName, topicStatus, topicType,
                usersId, forumId, localeId, repositoryId, ipAddress, referer,
                sessionId, sessionReportingId, sessionUserId, dateCreated,
                forumTopicEvent);

        return forumTopicEvent;
    }

    /**
     * Parameter order differs from addForumTopicObject: repositoryId, forumId and localeId come
     * before topicId and topicName. The call below passes them in helper order, so add and update
     * cannot share one argument list.
     */
    public ForumTopicEvent updateForumTopicObject(String repositoryId,
            String forumId, String localeId, String topicId, String topicName,
            int topicStatus, int topicType, String usersId, String ipAddress,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date dateModified)
    {
        ForumTopicEvent forumTopicEvent = new ForumTopicEvent(Action.UPDATE);
        populateForumTopicEvent(topicId, topicName, topicStatus, topicType,
                usersId, forumId, localeId, repositoryId, ipAddress, referer,
                sessionId, sessionReportingId, sessionUserId, dateModified,
                forumTopicEvent);

        return forumTopicEvent;
    }

    public ForumTopicEvent deleteForumTopicObject(String topicId,
            String sessionId, Date dateDeleted)
    {
        // Delete passes 0 for status and type and null for user, forum, locale, repository,
        // ipAddress and referer.
        ForumTopicEvent forumTopicEvent = new ForumTopicEvent(Action.DELETE);
        populateForumTopicEvent(topicId, null, 0, 0, null, null, null, null,
                null, null, sessionId, null, null, dateDeleted, forumTopicEvent);

        return forumTopicEvent;
    }

    /**
     * The parameter named userId receives the public usersId argument. The method returns the same
     * instance it filled.
     */
    private ForumTopicEvent populateForumTopicEvent(String topicId,
            String topicName, int topicStatus, int topicType, String userId,
            String forumId, String localeId, String repositoryId,
            String ipAddress, String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate,
            ForumTopicEvent forumTopicEvent)
    {
        forumTopicEvent.setForumId(forumId);
        forumTopicEvent.setId(topicId);
        forumTopicEvent.setLocaleId(localeId);
        forumTopicEvent.setName(topicName);
        forumTopicEvent.setRepositoryId(repositoryId);
        forumTopicEvent.setStatus(topicStatus);
        forumTopicEvent.setIpAddress(ipAddress);
        forumTopicEvent.setReferer(referer);
        forumTopicEvent.setSessionId(sessionId);
        forumTopicEvent.setSessionReportingId(sessionReportingId);
        forumTopicEvent.setSessionUserId(sessionUserId);
        forumTopicEvent.setTimestamp(eventDate);
        forumTopicEvent.setType(topicType);
        forumTopicEvent.setUserId(userId);

        return forumTopicEvent;
    }

    // FORUM MESSAGE EVENTS
    public ForumMessageEvent addForumMessageObject(String messageId,
            int messageStatus, int messageType, String usersId, String topicId,
            String forumId, String repositoryId, String ipAddress,
            String referer, String sessionId , String sessionReportingId,
            String sessionUserId, Date dateCreated)
    {
        // Forum messages carry status, type, user, topic and forum, but no name or locale, unlike
        // topics.
        ForumMessageEvent forumMessageEvent = new ForumMessageEvent(Action.ADD);
        populateForumMessageEvent(messageId, messageStatus, messageType,
                usersId, topicId, forumId, repositoryId, ipAddress, referer,
                sessionId , sessionReportingId , sessionUserId , dateCreated,
                forumMessageEvent);

        return forumMessageEvent;
    }

    public ForumMessageEvent updateForumMessageObject(String messageId,
            int messageStatus, int messageType, String usersId, String topicId,
            String forumId, String repositoryId, String ipAddress,
            String referer, String sessionId,
            String sessionReportingId, String sessionUserId, Date dateModified)
    {
        // UPDATE variant; parameter order matches addForumMessageObject, unlike the topic update.
        ForumMessageEvent forumMessageEvent = new ForumMessageEvent(
                Action.UPDATE);
        populateForumMessageEvent(messageId, messageStatus, messageType,
                usersId, topicId, forumId, repositoryId, ipAddress, referer,
                sessionId , sessionReportingId , sessionUserId , dateModified,
                forumMessageEvent);

        return forumMessageEvent;
    }

    public ForumMessageEvent deleteForumMessageObject(String messageId,
            String sessionId , Date dateDeleted)
    {
        ForumMessageEvent forumMessageEvent = new ForumMessageEvent(
                Action.DELETE);
        // Delete passes 0 for status and type, then null for user, topic, forum, repository,
        // ipAddress and referer.
        populateForumMessageEvent(messageId, 0, 0, null, null, null,
                null, null, null, sessionId , null , null , dateDeleted,
                forumMessageEvent);

        return forumMessageEvent;
    }

    /**
     * Thirteen setters. The id is messageId.
     */
    private ForumMessageEvent populateForumMessageEvent(String messageId,
            int messageStatus , int messageType , String userId ,
            String topicId , String forumId , String repositoryId ,
            String ipAddress , String referer , String sessionId ,
            String sessionReportingId , String sessionUserId , Date eventDate ,
            ForumMessageEvent forumMessageEvent)
    {
        forumMessageEvent.setForumId(forumId);
        forumMessageEvent.setId(messageId);
        forumMessageEvent.setRepositoryId(repositoryId);
        forumMessageEvent.setStatus(messageStatus);
        forumMessageEvent.setIpAddress(ipAddress);
        forumMessageEvent.setReferer(referer);
        forumMessageEvent.setSessionId(sessionId);
        forumMessageEvent.setSessionReportingId(sessionReportingId);
        forumMessageEvent.setSessionUserId(sessionUserId);
        forumMessageEvent.setTimestamp(eventDate);
        forumMessageEvent.setTopicId(topicId);
        forumMessageEvent.setType(messageType);
        forumMessageEvent.setUserId(userId);

        return forumMessageEvent;
    }

    // IM RATING EVENTS

    public IMRatingEvent rateContentObject(String channelId, String contentId,
            String contentTextId, String localeId, String userId,
            String versionAuthorId, String versionOwnerId, int numericalValue,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId, String sessionUserId, Date dateRated)
    {
        // IMRatingEvent is built without an action. The populate helper's return value, the same
        // instance created here, is returned directly.
        IMRatingEvent imRatingEvent = new IMRatingEvent();

        // Argument trace: the helper's third and fourth parameters are localeId and ratingId, and
        // this call passes localeId then contentTextId. contentTextId therefore becomes the event
        // id through setId, and no separate content text field is set.
        return populateIMRatingEvent(channelId, contentId, localeId,
                contentTextId, userId, versionAuthorId, versionOwnerId,
                numericalValue, repositoryId, ipAddress, referer, sessionId ,
                sessionReportingId , sessionUserId, dateRated, imRatingEvent);
    }

    private IMRatingEvent populateIMRatingEvent(String channelId,
            String contentId, String localeId, String ratingId, String userId,
            String versionAuthorId, String versionOwnerId, int numericalValue,
            String repositoryId, String ipAddress, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date ratingDate, IMRatingEvent imRatingEvent)
    {
        imRatingEvent.setChannelId(channelId);
        imRatingEvent.setContentId(contentId);
        imRatingEvent.setLocaleId(localeId);
        imRatingEvent.setId(ratingId);
        imRatingEvent.setIpAddress(ipAddress);
        imRatingEvent.setReferer(referer);
        imRatingEvent.setRepositoryId(repositoryId);
        imRatingEvent.setSessionId(sessionId);
        imRatingEvent.setSessionReportingId(sessionReportingId);
        imRatingEvent.setSessionUserId(sessionUserId);
        imRatingEvent.setTimestamp(ratingDate);
        imRatingEvent.setUserId(userId);
        imRatingEvent.setVersionAuthorId(versionAuthorId);
        imRatingEvent.setVersionOwnerId(versionOwnerId);
        // numericalValue is stored as given; no range is enforced here.
        imRatingEvent.setValue(numericalValue);
        return imRatingEvent;
    }

    // AE Object

    public QuestionEvent questionObject(int questionId, String text,
            String normalizedText, String ipAddress, String locale,
            String querySource, String type, Date startDate, Date endDate,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {
        // questionId is stored as the transaction id, not as a question id: questionObject(42,
        // ...) yields transactionId 42. The answer, concept, facet, intent and rating builders
        // store their questionId through setQuestionId instead.
        QuestionEvent questionEvent = new QuestionEvent();
        questionEvent.setEndDate(endDate);
        questionEvent.setIpAddress(ipAddress);
        questionEvent.setLocale(locale);
        questionEvent.setNormalizedText(normalizedText);
        questionEvent.setQuerySource(querySource);
        questionEvent.setReferer(referer);
        questionEvent.setSessionId(sessionId);
        questionEvent.setSessionReportingId(sessionReportingId);
        questionEvent.setSessionUserId(sessionUserId);
        // startDate and endDate are set independently of requestDate, which alone becomes the
        // timestamp; nothing checks that start precedes end.
        questionEvent.setStartDate(startDate);
        questionEvent.setText(text);
        questionEvent.setTimestamp(requestDate);
        questionEvent.setTransactionId(questionId);
        questionEvent.setType(type);

        return questionEvent;
    }

    public AnswerEvents answersObject(int questionId, List<Answer> ansMessage,
            int facetclickthruId, String ipAddress, String querySource,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {

        // Carries the caller's Answer list by reference, uncopied. facetclickthruId is an int, so
        // 0 is recorded when the caller has none to give.
        AnswerEvents answerEvent = new AnswerEvents();
        answerEvent.setAnswerList(ansMessage);
        answerEvent.setFacetClickthruId(facetclickthruId);
        answerEvent.setIpAddress(ipAddress);
        answerEvent.setQuerySource(querySource);
        answerEvent.setReferer(referer);
        answerEvent.setSessionId(sessionId);
        answerEvent.setSessionReportingId(sessionReportingId);
        answerEvent.setSessionUserId(sessionUserId);
        answerEvent.setTimestamp(requestDate);

        // questionId is set after the shared request fields; order is immaterial here.
        answerEvent.setQuestionId(questionId);

        return answerEvent;
    }

    public ClickthruEvent clickthrusObject(int questionId, int answerId,
            String answerText, String answerUrl, int clickthruPosition,
            int facetclickthruId, String locale, String questionLocale,
            String questionText, String ipAddress, String querySource,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {
        // locale and questionLocale go to different fields, the second through
        // setQuestionLocaleId. clickthruPosition is an int recorded as passed.
        ClickthruEvent clickthruEveent = new ClickthruEvent();
        clickthruEveent.setAnswerId(answerId);
        clickthruEveent.setAnswerText(answerText);
        clickthruEveent.setAnswerUrl(answerUrl);
        clickthruEveent.setClickthruPosition(clickthruPosition);
        clickthruEveent.setFacetClickthruId(facetclickthruId);
        clickthruEveent.setLocale(locale);
        clickthruEveent.setQuestionId(questionId);
        clickthruEveent.setQuestionLocaleId(questionLocale);
        clickthruEveent.setQuestionText(questionText);
        clickthruEveent.setIpAddress(ipAddress);
        clickthruEveent.setQuerySource(querySource);
        clickthruEveent.setReferer(referer);
        clickthruEveent.setSessionId(sessionId);
        clickthruEveent.setSessionReportingId(sessionReportingId);
        clickthruEveent.setSessionUserId(sessionUserId);
        clickthruEveent.setTimestamp(requestDate);

        return clickthruEveent;
    }

    public ConceptEvents conceptsObject(int questionId, List<Concept> conceptList,
            String ipAddress, String querySource, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {
        // Concept, facet and intent builders share one shape: a list passed by reference,
        // questionId, and the request fields. Only the list type differs.
        ConceptEvents conceptEvents = new ConceptEvents();
        conceptEvents.setConceptList(conceptList);
        conceptEvents.setIpAddress(ipAddress);
        conceptEvents.setQuerySource(querySource);
        conceptEvents.setReferer(referer);
        conceptEvents.setSessionId(sessionId);
        conceptEvents.setSessionReportingId(sessionReportingId);
        conceptEvents.setSessionUserId(sessionUserId);
        conceptEvents.setTimestamp(requestDate);
        conceptEvents.setQuestionId(questionId);

        return conceptEvents;
    }

    public FacetEvents facetsObject(int questionId, List<Facet> facetList,
            String ipAddress, String querySource, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {
        // Same shape as conceptsObject, with a Facet list.
        FacetEvents facetEvents = new FacetEvents();
        facetEvents.setFacetList(facetList);
        facetEvents.setQuestionId(questionId);
        facetEvents.setIpAddress(ipAddress);
        facetEvents.setQuerySource(querySource);
        facetEvents.setReferer(referer);
        facetEvents.setSessionId(sessionId);
        facetEvents.setSessionReportingId(sessionReportingId);
        facetEvents.setSessionUserId(sessionUserId);
        facetEvents.setTimestamp(requestDate);

        return facetEvents;
    }

    public IntentEvents intentsObject(int questionId, List<Intent> intentList,
            String ipAddress, String querySource, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {
        // Same shape as conceptsObject, with an Intent list.
        IntentEvents intentEvents = new IntentEvents();
        intentEvents.setIntentList(intentList);
        intentEvents.setQuestionId(questionId);

        intentEvents.setIpAddress(ipAddress);
        intentEvents.setQuerySource(querySource);
        intentEvents.setReferer(referer);
        intentEvents.setSessionId(sessionId);
        intentEvents.setSessionReportingId(sessionReportingId);
        intentEvents.setSessionUserId(sessionUserId);
        intentEvents.setTimestamp(requestDate);

        return intentEvents;
    }

    public PagingEvent pagingsObject(int questionId, String questionLocale,
            String questionText, int transactionId, int pageNo,
            AnswerEvents ansMessage, String ipAddress, String querySource,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {
        // Embeds an existing AnswerEvents object, such as one built by answersObject, rather than
        // a list. questionId and transactionId are both set here, unlike questionObject.
        PagingEvent pagingEvents = new PagingEvent();
        pagingEvents.setAnswerEvents(ansMessage);
        pagingEvents.setPageNo(pageNo);
        pagingEvents.setQuestionId(questionId);
        pagingEvents.setQuestionLocaleId(questionLocale);
        pagingEvents.setQuestionText(questionText);

        pagingEvents.setIpAddress(ipAddress);
        pagingEvents.setQuerySource(querySource);
        pagingEvents.setReferer(referer);
        pagingEvents.setSessionId(sessionId);
        pagingEvents.setSessionReportingId(sessionReportingId);
        pagingEvents.setSessionUserId(sessionUserId);
        pagingEvents.setTimestamp(requestDate);
        pagingEvents.setTransactionId(transactionId);

        return pagingEvents;
    }

    public RatingEvents ratingsObject(int questionId,
            List<Rating> ratingList, String ipAddress, String querySource,
            String referer, String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {
        // Rating list plus questionId and request fields. The list is passed without copying.
        RatingEvents ratingEvents = new RatingEvents();

        ratingEvents.setQuestionId(questionId);
        ratingEvents.setRatingList(ratingList);

        ratingEvents.setIpAddress(ipAddress);
        ratingEvents.setQuerySource(querySource);
        ratingEvents.setReferer(referer);
        ratingEvents.setSessionId(sessionId);
        ratingEvents.setSessionReportingId(sessionReportingId);
        ratingEvents.setSessionUserId(sessionUserId);
        ratingEvents.setTimestamp(requestDate);

        return ratingEvents;
    }

    public RatingFeedbackEvents ratingsFeebackObject(int questionId,
            List<RatingFeedback> feedbackList, String ipAddress,
            String querySource, String referer, String sessionId,
            String sessionReportingId, String sessionUserId,
            Date requestDate)
    {
        // Same body as ratingFeedbackObject below, so either method yields equal
        // RatingFeedbackEvents for the same arguments.
        RatingFeedbackEvents ratingFeedbackEvent = new RatingFeedbackEvents();
        ratingFeedbackEvent.setQuestionId(questionId);
        ratingFeedbackEvent.setRatingFeedbackList(feedbackList);

        ratingFeedbackEvent.setIpAddress(ipAddress);
        ratingFeedbackEvent.setQuerySource(querySource);
        ratingFeedbackEvent.setReferer(referer);
        ratingFeedbackEvent.setSessionId(sessionId);
        ratingFeedbackEvent.setSessionReportingId(sessionReportingId);
        ratingFeedbackEvent.setSessionUserId(sessionUserId);
        ratingFeedbackEvent.setTimestamp(requestDate);

        return ratingFeedbackEvent;
    }

    public RatingFeedbackEvents ratingFeedbackObject(int questionId,
            List<RatingFeedback> ratingFeedbackList, String ipAddress,
            String querySource, String referer, String sessionId,
            String sessionReportingId, String sessionUserId,
            Date requestDate)
    {
        // Twin of ratingsFeebackObject; a change to one's setter list has to be repeated in the
        // other to keep them equal.
        RatingFeedbackEvents ratingFeedbackEvents = new RatingFeedbackEvents();
        ratingFeedbackEvents.setQuestionId(questionId);
        ratingFeedbackEvents.setRatingFeedbackList(ratingFeedbackList);

        ratingFeedbackEvents.setIpAddress(ipAddress);
        ratingFeedbackEvents.setQuerySource(querySource);
        ratingFeedbackEvents.setReferer(referer);
        ratingFeedbackEvents.setSessionId(sessionId);
        ratingFeedbackEvents.setSessionReportingId(sessionReportingId);
        ratingFeedbackEvents.setSessionUserId(sessionUserId);
        ratingFeedbackEvents.setTimestamp(requestDate);

        return ratingFeedbackEvents;
    }

    public UserSegmentEvent userSegmentObject(int questionId,
            int transactionId, String userSegmentName, int collision,
            String ipAddress, String querySource, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date requestDate)
    {
        // collision is an int passed through as given. The segment name goes to setName, and
        // questionId and transactionId are set separately.
        UserSegmentEvent userSegmentEvent = new UserSegmentEvent();
        userSegmentEvent.setCollision(collision);
        userSegmentEvent.setName(userSegmentName);
        userSegmentEvent.setQuestionId(questionId);

        userSegmentEvent.setIpAddress(ipAddress);
        userSegmentEvent.setQuerySource(querySource);
        userSegmentEvent.setReferer(referer);
        userSegmentEvent.setSessionId(sessionId);
        userSegmentEvent.setSessionReportingId(sessionReportingId);
        userSegmentEvent.setSessionUserId(sessionUserId);
        userSegmentEvent.setTimestamp(requestDate);
        userSegmentEvent.setTransactionId(transactionId);

        return userSegmentEvent;
    }

    public PortletEvents portletObject(List<Portlet> portletList,
            String ipAddress, String querySource, String referer,
            String sessionId, String sessionReportingId,
            String sessionUserId, Date eventDate)
    {
        // The one question-flow builder in this class with no questionId: it carries a Portlet
        // list and the usual request fields.
        PortletEvents portletEvents = new PortletEvents();
        portletEvents.setPortletList(portletList);

        portletEvents.setIpAddress(ipAddress);
        portletEvents.setQuerySource(querySource);
        portletEvents.setReferer(referer);
        portletEvents.setSessionId(sessionId);
        portletEvents.setSessionReportingId(sessionReportingId);
        portletEvents.setSessionUserId(sessionUserId);
        portletEvents.setTimestamp(eventDate);

        return portletEvents;
    }

    public AnswerFlowEvent startAnswerFlowObject(int duration, String eventId,
            String flowId, String ipAddress, boolean isGoal,
            String previousEventId, String processName, String goalType,
            String stepId, String stepName, String version,
            String answerflowSessionId, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate)
    {
        // START, BRANCH, CALL_PROCESS, SERVICE_CALL and SET_VARIABLE all pass a null document
        // list; only displayAnswerFlowObject supplies one.
        AnswerFlowEvent answerFlowEvent = new AnswerFlowEvent(
                AnswerFlowAction.START);
        populateAnswerFlowEvent(null, duration, eventId, flowId, ipAddress,
                isGoal, previousEventId, processName, goalType, stepId,
                stepName, version, answerflowSessionId, sessionId,
                sessionReportingId, sessionUserId, eventDate, answerFlowEvent);

        return answerFlowEvent;
    }

    public AnswerFlowEvent branchAnswerFlowObject(int duration, String eventId,
            String flowId, String ipAddress, boolean isGoal,
            String previousEventId, String processName, String goalType,
            String stepId, String stepName, String version,
            String answerflowSessionId, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate)
    {
        // BRANCH variant; same parameters as start.
        AnswerFlowEvent answerFlowEvent = new AnswerFlowEvent(
                AnswerFlowAction.BRANCH);
        populateAnswerFlowEvent(null, duration, eventId, flowId, ipAddress,
                isGoal, previousEventId, processName, goalType, stepId,
                stepName, version, answerflowSessionId, sessionId,
                sessionReportingId, sessionUserId, eventDate, answerFlowEvent);

        return answerFlowEvent;
    }

    public AnswerFlowEvent callProcessAnswerFlowObject(int duration,
            String eventId, String flowId, String ipAddress, boolean isGoal,
            String previousEventId, String processName, String goalType,
            String stepId, String stepName, String version,
            String answerflowSessionId, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate)
    {
        // CALL_PROCESS variant; processName is set on every answer-flow event, not only on this
        // one.
        AnswerFlowEvent answerFlowEvent = new AnswerFlowEvent(
                AnswerFlowAction.CALL_PROCESS);
        populateAnswerFlowEvent(null, duration, eventId, flowId, ipAddress,
                isGoal, previousEventId, processName, goalType, stepId,
                stepName, version, answerflowSessionId, sessionId,
                sessionReportingId, sessionUserId, eventDate, answerFlowEvent);

        return answerFlowEvent;
    }

    public AnswerFlowEvent serviceCallAnswerFlowObject(int duration,
            String eventId, String flowId, String ipAddress, boolean isGoal,
            String previousEventId, String processName, String goalType,
            String stepId, String stepName, String version,
            String answerflowSessionId, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate)
    {
        // SERVICE_CALL variant with an identical field set.
        AnswerFlowEvent answerFlowEvent = new AnswerFlowEvent(
                AnswerFlowAction.SERVICE_CALL);
        populateAnswerFlowEvent(null, duration, eventId, flowId, ipAddress,
                isGoal, previousEventId, processName, goalType, stepId,
                stepName, version, answerflowSessionId, sessionId,
                sessionReportingId, sessionUserId, eventDate, answerFlowEvent);

        return answerFlowEvent;
    }

    public AnswerFlowEvent setVariableAnswerFlowObject(int duration,
            String eventId, String flowId, String ipAddress, boolean isGoal,
            String previousEventId, String processName, String goalType,
            String stepId, String stepName, String version,
            String answerflowSessionId, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate)
    {
        // SET_VARIABLE variant with an identical field set.
        AnswerFlowEvent answerFlowEvent = new AnswerFlowEvent(
                AnswerFlowAction.SET_VARIABLE);
        populateAnswerFlowEvent(null, duration, eventId, flowId, ipAddress,
                isGoal, previousEventId, processName, goalType, stepId,
                stepName, version, answerflowSessionId, sessionId,
                sessionReportingId, sessionUserId, eventDate, answerFlowEvent);

        return answerFlowEvent;
    }

    public AnswerFlowEvent displayAnswerFlowObject(List<String> documentId,
            int duration, String eventId, String flowId, String ipAddress,
            boolean isGoal, String previousEventId, String processName,
            String goalType, String stepId, String stepName, String version,
            String answerflowSessionId, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate)
    {
        // DISPLAY is the only answer-flow action whose documentId list is passed through, as the
        // first argument to the helper.
        AnswerFlowEvent answerFlowEvent = new AnswerFlowEvent(
                AnswerFlowAction.DISPLAY);
        populateAnswerFlowEvent(documentId, duration, eventId, flowId,
                ipAddress, isGoal, previousEventId, processName, goalType,
                stepId, stepName, version, answerflowSessionId, sessionId,
                sessionReportingId, sessionUserId, eventDate, answerFlowEvent);

        return answerFlowEvent;
    }

    /**
     * Answer-flow events carry no referer or querySource. answerflowSessionId and sessionId are
     * stored as two separate fields.
     */
    private AnswerFlowEvent populateAnswerFlowEvent(List<String> documentId,
            int duration, String eventId, String flowId, String ipAddress,
            boolean isGoal, String previousEventId, String processName,
            String goalType, String stepId, String stepName, String version,
            String answerflowSessionId, String sessionId,
            String sessionReportingId, String sessionUserId, Date eventDate,
            AnswerFlowEvent answerFlowEvent)
    {
        answerFlowEvent.setAnswerflowSessionId(answerflowSessionId);
        answerFlowEvent.setDocumentIdList(documentId);
        answerFlowEvent.setDuration(duration);
        answerFlowEvent.setEventId(eventId);
        answerFlowEvent.setFlowId(flowId);
        answerFlowEvent.setIpAddress(ipAddress);
        // isGoal is a primitive boolean, so every event records true or false; goalType is a
        // separate String that may be null.
        answerFlowEvent.setIsGoal(isGoal);
        answerFlowEvent.setPreviousEventId(previousEventId);
        answerFlowEvent.setProcessName(processName);
        answerFlowEvent.setSessionId(sessionId);
        answerFlowEvent.setSessionReportingId(sessionReportingId);
        answerFlowEvent.setSessionUserId(sessionUserId);
        answerFlowEvent.setStepId(stepId);
        answerFlowEvent.setStepName(stepName);
        answerFlowEvent.setTimestamp(eventDate);
        answerFlowEvent.setGoalType(goalType);
        answerFlowEvent.setVersion(version);

        return answerFlowEvent;
    }
}
