/*
 * Records whether a deflection attempt in a session succeeded or failed, and binds it as one row
 * of a prepared statement. The event is always EscalationEvent; the nested action enum carries the
 * outcome and is bound as the first parameter. The question and transaction ids default to -1 and
 * the product type to SEARCH, so a row can be bound before any setter runs. toString and hashCode
 * use a Gson instance built on first use.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EscalationEvent extends AbstractSessionObject implements Loggable
{
    public static enum EscalationAction
    {
        DEFLECTION_SUCCESS,
        DEFLECTION_FAILURE
    };
    
    private static final long serialVersionUID = 7298165002410936095L;
    
    private EscalationAction action;
    @SuppressWarnings("unused")
    private transient Gson gson = null;
    
    /**
     * If never set, -1 is bound as is; no setter here checks the value.
     */
    private int questionId = -1;
    
    private Actions.Products type;
    
    private int transactionId = -1;
    
    public EscalationEvent(EscalationAction action) 
    {
        if (action == null)
        {
            throw new IllegalArgumentException("Action cannot be null");
        }
        
        this.action = action;
        // Set here so getType is non-null unless setType(null) is called later.
        type = Actions.Products.SEARCH;
    }

    /**
     * Takes no argument because every instance reports the same event.
     */
    public static boolean canLogEvent()
    {
        return canLog(Actions.Events.EscalationEvent);
    }
    
    public int getTransactionId() 
    {
        return transactionId;
    }

    public void setTransactionId(int transactionId) 
    {
        this.transactionId = transactionId;
    }

    public int getQuestionId() 
    {
        return questionId;
    }

    public void setQuestionId(int questionId) 
    {
        this.questionId = questionId;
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

    public Actions.Products getType()
    {
        return type;
    }

    public void setType(Actions.Products type)
    {
        this.type = type;
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException 
    {
        // Thirteen parameters in a fixed order: the question and transaction ids are bound as
        // ints, the timestamp at 10 as a timestamp, and the rest as strings.
        pstmt.setString(1, getAction().name());
        pstmt.setString(2, getEvent().name());
        pstmt.setString(3, getIpAddress());
        pstmt.setString(4, getQuerySource());
        pstmt.setInt(5, getQuestionId());
        pstmt.setString(6, getReferer());
        pstmt.setString(7, getSessionId());
        pstmt.setString(8, getSessionReportingId());
        pstmt.setString(9, getSessionUserId());
        pstmt.setTimestamp(10, convertDatetoTimestamp(getTimestamp()));
        pstmt.setString(11, getTimestampStr());
        pstmt.setInt(12, getTransactionId());
        // setType may store null, so the name is read only when a type is present; otherwise SQL
        // NULL is bound.
        pstmt.setString(13, (getType() == null) ? null : getType().name());
    }

    public EscalationAction getAction()
    {
        return action;
    }

    @Override
    public Actions.Events getEvent()
    {
        return Actions.Events.EscalationEvent;
    }
}
