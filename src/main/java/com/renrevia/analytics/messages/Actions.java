/*
 * Defines the event vocabulary that the message classes share. Each implementor reports one Events
 * constant through getEvent. The per-domain action enums each map their own constants onto an
 * Events constant, so a caller can turn an action into the event to record. AnswerEvents writes
 * the event with name(), so the spelling of each constant is the value that gets stored.
 */
package com.renrevia.analytics.messages;

/**
 * The Actions is an Interface for storing actions
 *
 */
public interface Actions {
	/**
	 * Implementors return a fixed constant; both Answer and AnswerEvents return AnswerEvent, and
	 * AnswerEvents writes its name as statement parameter 1.
	 */
	public Events getEvent();
	
    /**
     * Because these are interface constants, every implementing class can use these message texts
     * without qualification.
     */
    public static final String actionError = "Action cannot be null";
    public static final String assocationTypeError = "Neither IdObjectType nor AssociationType can be null";
    
    public enum Products {
    		IM,
    		SEARCH
    }
    
    /**
     * The Event is an enum holding the name of all messages.
     */
   	public enum Events {
		/**
		 * The constant name itself is the stored event label, since AnswerEvents writes
		 * getEvent().name(). Renaming or respelling a constant therefore changes the data that is
		 * written, while reordering the constants changes only ordinal().
		 */
		AnswerEvent,
		AnswerFlowBranch,
		AnswerFlowCallProcess,
		AnswerFlowDisplay,
		AnswerFlowServiceCall,
		AnswerFlowSetVariable,
		AnswerFlowStart,
		AuthenticationAccountLockout,
		AuthenticationAccountUnlock,
		AuthenticationLogin,
		AuthenticationLoginDenied,
		AuthenticationLogout,
		AuthenticationPasswordChange,
		AuthenticationPasswordResetProcessed,
		AuthenticationPasswordResetRequested,
		AuthenticationTimedOut,
		CaseLinkAdd,
		CaseLinkDelete,
		CategoryAdd,
		CategoryDelete,
		CategoryUpdate,
		ChannelAdd,
		ChannelDelete,
		ChannelUpdate,
		ClickthruEvent,
		ConceptEvent,
		ContentEvent,
		ContentRating,
		ContentRelatedAdd,
		ContentRelatedDelete,
		ContentView,
		ContentWorkflowCompleted,
		ContentWorkflowStarted,
		ContentWorkflowStepStarted,
		ContentWorkflowStepCompleted,
		CustomEvent,
		DiscussionBoardAdd,
		DiscussionBoardDelete,
		DiscussionBoardUpdate,
		EscalationEvent,
		FacetClickthruEvent,
		FacetEvent,
		ForumAdd,
		ForumDelete,
		ForumMessageAdd,
		ForumMessageDelete,
		ForumMessageUpdate,
		ForumTopicAdd,
		ForumTopicDelete,
		ForumTopicUpdate,
		ForumUpdate,
		IntentEvent,
		LocaleAdd,
		LocaleUpdate,
		LookupDataStarted,
		LookupDataEnded,
		MessageRating,
		PagingEvent,
		PortletEvent,
		QuestionEvent,
		RatingEvent,
        RatingFeedbackEvent,
		RecommendationApproved,
		RecommendationRejected,
		RecommendationSubmitted,
		RepositoryAdd,
		RepositoryDelete,
		RepositoryUpdate,
		TopicRating,
		UserAdd,
		UserGroupAdd,
		UserGroupDelete,
		UserGroupUpdate,
		UserReputationEvent,
		UserSegmentEvent,
		UserUpdate,
		ViewAdd,
		ViewDelete,
		ViewUpdate,
		WorkflowAdd,
		WorkflowDelete,
		WorkflowStepAdd,
		WorkflowStepDelete,
		WorkflowStepUpdate,
		WorkflowUpdate,
		WorkTeamAdd,
		WorkTeamDelete,
		WorkTeamUpdate
    }
    
    /**
     * Each constant carries the Events value it raises, so getEvent turns a flow step into its
     * event; for example, BRANCH.getEvent() gives AnswerFlowBranch.
     */
    public enum AnswerFlowAction {
    		BRANCH(Events.AnswerFlowBranch),
		CALL_PROCESS(Events.AnswerFlowCallProcess),
		DISPLAY(Events.AnswerFlowDisplay),
		SERVICE_CALL(Events.AnswerFlowServiceCall),
		SET_VARIABLE(Events.AnswerFlowSetVariable),
		START(Events.AnswerFlowStart);
		
		/**
		 * Assigned once per constant by the enum constructor and never reassigned.
		 */
		private Events event;
		AnswerFlowAction(Events event) {
			this.event = event;
		}
		public Events getEvent() {
			return this.event;
		}
    }

    /**
     * Follows the same pattern as AnswerFlowAction; the comma before the closing semicolon is
     * valid Java, so a new constant can be appended without touching the line above.
     */
    public enum AuthenticationAction{
    		ACCOUNT_LOCKED(Events.AuthenticationAccountLockout),
    		ACCOUNT_UNLOCKED(Events.AuthenticationAccountUnlock),
    		LOGIN_DENIED(Events.AuthenticationLoginDenied),
    		LOGIN(Events.AuthenticationLogin),
    		LOGOUT(Events.AuthenticationLogout),
    		PASSWORD_CHANGED(Events.AuthenticationPasswordChange),
    		PASSWORD_RESET_REQUESTED(Events.AuthenticationPasswordResetRequested),
    		PASSWORD_RESET_PROCESSED(Events.AuthenticationPasswordResetProcessed),
    		TIMEDOUT(Events.AuthenticationTimedOut),
    		;
		
		private Events event;
		AuthenticationAction(Events event) {
			this.event = event;
		}
		public Events getEvent() {
			return this.event;
		}
    }

    /**
     * The Action is an enum holding the name of all action types.
     */
    public enum Action {
        /**
         * Unlike the sibling action enums, these constants carry no Events value and have no
         * getEvent method.
         */
        ADD,
        UPDATE,
        DELETE
    }
    
    /**
     * Only add and delete exist here, mapped to CaseLinkAdd and CaseLinkDelete; there is no update
     * constant.
     */
    public enum CaseLinkAction {
    	ADD(Events.CaseLinkAdd),
    	DELETE(Events.CaseLinkDelete);
    	
    	private Events event;
    	CaseLinkAction(Events event) {
    		this.event = event;
    	}
    	public Events getEvent() {
    		return this.event;
    	}
    }
    
    public enum ContentRelatedAction {
		ADD(Events.ContentRelatedAdd),
		DELETE(Events.ContentRelatedDelete);
		
		private Events event;
		ContentRelatedAction(Events event) {
			this.event = event;
		}
		public Events getEvent() {
			return this.event;
		}
	}
    
    public enum LocaleAction {
		ADD(Events.LocaleAdd),
		UPDATE(Events.LocaleUpdate);
		
		private Events event;
		LocaleAction(Events event) {
			this.event = event;
		}
		public Events getEvent() {
			return this.event;
		}
	}
    
    public enum LookupDataAction {
		STARTED(Events.LookupDataStarted),
		ENDED(Events.LookupDataEnded);
		
		private Events event;
		LookupDataAction(Events event) {
			this.event = event;
		}
		public Events getEvent() {
			return this.event;
		}
	}
    
    public enum RecommendationAction {
		SUBMITTED(Events.RecommendationSubmitted),
		APPROVED(Events.RecommendationApproved),
		REJECTED(Events.RecommendationRejected);
		
		private Events event;
		RecommendationAction(Events event) {
			this.event = event;
		}
		public Events getEvent() {
			return this.event;
		}
	}
    
    public enum UserAction {
		ADD(Events.UserAdd),
		UPDATE(Events.UserUpdate);
		
		private Events event;
		UserAction(Events event) {
			this.event = event;
		}
		public Events getEvent() {
			return this.event;
		}
	}
    
    /**
     * Maps onto the ContentWorkflow events, not onto WorkflowAdd, WorkflowUpdate or
     * WorkflowDelete.
     */
    public enum WorkflowAction {
    	STARTED(Events.ContentWorkflowStarted),
		STEP_STARTED(Events.ContentWorkflowStepStarted),
		STEP_COMPLETED(Events.ContentWorkflowStepCompleted),
		COMPLETED(Events.ContentWorkflowCompleted);
		
		private Events event;
		WorkflowAction(Events event) {
			this.event = event;
		}
		public Events getEvent() {
			return this.event;
		}
	}
}
