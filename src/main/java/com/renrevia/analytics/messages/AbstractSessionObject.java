package com.renrevia.analytics.messages;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The AbstractSessionObject is an Abstract class extending the <code>AbstractObject</code> class
 * with the session fields of an event and its timestamp, kept in UTC.
 */
public abstract class AbstractSessionObject extends AbstractObject {

    private static final long serialVersionUID = 1L;

    /**
     * Format of the timestamp string and of every other date string of an event.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private String sessionId;
    private String sessionReportingId;
    private String sessionUserId;
    private String ipAddress;
    private String referer;
    private String querySource;
    private Date timestamp;
    private String timestampStr;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionReportingId() {
        return sessionReportingId;
    }

    public void setSessionReportingId(String sessionReportingId) {
        this.sessionReportingId = sessionReportingId;
    }

    public String getSessionUserId() {
        return sessionUserId;
    }

    public void setSessionUserId(String sessionUserId) {
        this.sessionUserId = sessionUserId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getQuerySource() {
        return querySource;
    }

    public void setQuerySource(String querySource) {
        this.querySource = querySource;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Keeps the date converted to UTC, and its string form as the timestamp string.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = convertToUTC(timestamp);
        this.timestampStr = getDateStr(this.timestamp);
    }

    public String getTimestampStr() {
        return timestampStr;
    }

    /**
     * Shifts the date by the default time zone's offset, so that it reads as UTC wall-clock time
     * in this JVM. Null gives null.
     */
    protected Date convertToUTC(Date date) {
        if (date == null) {
            return null;
        }
        return new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
    }

    /**
     * Formats the date as yyyy-MM-dd HH:mm:ss.SSS. Null gives null.
     */
    protected String getDateStr(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

}
