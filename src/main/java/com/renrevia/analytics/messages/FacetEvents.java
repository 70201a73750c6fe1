/*
 * Groups the facets reported for one question in a session and binds one row per facet.
 * getLoggables hands out the facet list. For each facet, populatePstmt first lets the facet bind
 * its own positions, then fills the shared session, question and timestamp positions from this
 * list, so every row in a batch repeats the same session data.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class FacetEvents extends AbstractSessionObject implements LoggableList
{
    private static final long serialVersionUID = 6738782818280919592L;
    /**
     * Unlike the -1 used by the other messages, this defaults to 0 when never set.
     */
    private int questionId;
    private List<Facet> facetList;
    @SuppressWarnings("unused")
    private transient Gson gson = null;

    public static boolean canLogEvent()
    {
        return canLog(Actions.Events.FacetEvent);
    }

    public int getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(int questionId)
    {
        this.questionId = questionId;
    }

    public List<Facet> getFacetList()
    {
        return facetList;
    }

    public void setFacetList(List<Facet> facetList)
    {
        this.facetList = facetList;
    }

    @Override
    public Actions.Events getEvent() 
    {
        return Actions.Events.FacetEvent;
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

    @Override
    public void populatePstmt(PreparedStatement pstmt, Loggable loggable) throws SQLException
    {
        // The facet binds 2, 4, 13 and 14, and this method binds the rest of 1 to 12, so the two
        // sets never overlap and together cover all fourteen parameters.
        loggable.populatePstmt(pstmt);
        pstmt.setString(1, getEvent().name());
        pstmt.setString(3, getIpAddress());
        pstmt.setString(5, getQuerySource());
        pstmt.setInt(6, getQuestionId());
        pstmt.setString(7, getReferer());
        pstmt.setString(8, getSessionId());
        pstmt.setString(9, getSessionReportingId());
        pstmt.setString(10, getSessionUserId());
        pstmt.setTimestamp(11, convertDatetoTimestamp(getTimestamp()));
        pstmt.setString(12, getTimestampStr());
    }

    @Override
    public List<? extends Loggable> getLoggables() {
        return getFacetList();
    }
}
