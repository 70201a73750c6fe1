/*
 * Records a click on a facet within a session, together with the answers shown for it, and binds
 * the click as one fourteen-parameter row. As a CompositeLoggable, it exposes its answer list for
 * separate logging through getOrderedLoggableLists, while getOrderedLoggables stays empty.
 * Attaching answers stamps each answer with this event's query source, so the query source must be
 * set before setAnswerEvents is called. The path and name are cleaned when set, and toString and
 * hashCode use a Gson instance built on first use.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FacetClickthruEvent extends AbstractSessionObject implements Loggable, CompositeLoggable
{
    private static final long serialVersionUID = 7183160093489009420L;
    @SuppressWarnings("unused")
    private transient Gson gson = null;

    private String fullPath;

    private String name;

    private String type;
    
    /**
     * If no question id is set, -1 is what gets bound.
     */
    private int questionId = -1;
    
    private AnswerEvents answerEvents;
    
    private int transactionId = -1;
    
    public static boolean canLogEvent()
    {
        return canLog(Actions.Events.FacetClickthruEvent);
    }

    public int getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(int questionId)
    {
        this.questionId = questionId;
    }
    
    public int getTransactionId() 
    {
        return transactionId;
    }

    public void setTransactionId(int transactionId) 
    {
        this.transactionId = transactionId;
    }

    public String getFullPath()
    {
        return fullPath;
    }

    public void setFullPath(String fullPath)
    {
        this.fullPath = removeLineTerminationAndTruncate(fullPath);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = truncateString(name, MAX_LENGTH_1000);
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public AnswerEvents getAnswerEvents() 
    {
        return answerEvents;
    }

    /**
     * Copies the current query source into each answer at call time, so a query source set
     * afterwards does not reach answers already attached. A null holder, or one with a null answer
     * list, is stored without any stamping.
     */
    public void setAnswerEvents(AnswerEvents answerEvents) 
    {
        if (answerEvents != null && answerEvents.getAnswerList() != null)
        {
            List<Answer> answerList = answerEvents.getAnswerList();
            for (Answer answer : answerList)
            {
                answer.setQuestionQuerySource(getQuerySource());
            }
            answerEvents.setAnswerList(answerList);
        }
        this.answerEvents = answerEvents;
    }

    @Override
    public Actions.Events getEvent() 
    {
        return Actions.Events.FacetClickthruEvent;
    }

    @Override
    public String toString() 
    {
        if (gson == null)
        {
            gson = new Gson();
        }

        String result = gson.toJson(this);

        return result;
    }
    
    /**
     * The hash follows the JSON text, which includes the attached answer events, so attaching or
     * changing answers changes the hash.
     */
    @Override
    public int hashCode() 
    {
        if (gson == null)
        {
            gson = new Gson();
        }

        String result = gson.toJson(this);
        
        return result.hashCode();
    }

    @Override
    public List<LoggableList> getOrderedLoggableLists() {
        List<LoggableList> orderedLoggableLists = new ArrayList<>();
        if (getAnswerEvents() != null) {
            orderedLoggableLists.add(getAnswerEvents());
        }
        return orderedLoggableLists;
    }

    @Override
    public List<Loggable> getOrderedLoggables() {
        List<Loggable> orderedLoggables = new ArrayList<>();
        return orderedLoggables;
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException 
    {
        // The event name comes first and the timestamp sits at 11; these fourteen positions match
        // what FacetEvents and Facet bind together.
        pstmt.setString(1, getEvent().name());
        pstmt.setString(2, getFullPath());
        pstmt.setString(3, getIpAddress());
        pstmt.setString(4, getName());
        pstmt.setString(5, getQuerySource());
        pstmt.setInt(6, getQuestionId());
        pstmt.setString(7, getReferer());
        pstmt.setString(8, getSessionId());
        pstmt.setString(9, getSessionReportingId());
        pstmt.setString(10, getSessionUserId());
        pstmt.setTimestamp(11, convertDatetoTimestamp(getTimestamp()));
        pstmt.setString(12, getTimestampStr());
        pstmt.setInt(13, getTransactionId());
        pstmt.setString(14, getType());
    }
}
