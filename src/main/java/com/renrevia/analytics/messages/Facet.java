/*
 * Describes one facet, with its path, name, type and transaction id, inside a FacetEvents batch,
 * and reports FacetEvent as its event. Values are cleaned when they are set: the path goes through
 * removeLineTerminationAndTruncate and the name through truncateString. populatePstmt binds only
 * parameters 2, 4, 13 and 14, so a facet on its own never completes a row.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Facet extends AbstractObject implements Loggable
{
    private static final long serialVersionUID = 2050876204170908129L;
    @SuppressWarnings("unused")
    private transient Gson gson = null;
    
    /**
     * If never set, -1 is bound at parameter 13.
     */
    private int transactionId = -1;

    private String fullPath;

    private String name;

    private String type;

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
        // Stored unchanged, unlike the path and the name.
        this.type = type;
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

    // Only the facet-specific columns; the owning FacetEvents fills the rest
    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException
    {
        // These are the same positions that FacetClickthruEvent uses for path, name, transaction
        // id and type.
        pstmt.setString(2, getFullPath());
        pstmt.setString(4, getName());
        pstmt.setInt(13, getTransactionId());
        pstmt.setString(14, getType());
    }
}
