package com.renrevia.analytics.messages;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The AbstractObject is an Abstract class implementing Serializable and Actions.
 * Contains helpers for truncating strings, formatting ids and standardizing locales.
 *
 */
public abstract class AbstractObject implements Serializable, Actions {

	protected static final String NOT_APPLICABLE = "N/A";
    
    protected static final int MAX_LENGTH_50 = 50;
    protected static final int MAX_LENGTH_255 = 255;
    protected static final int MAX_LENGTH_1000 = 1000;
    protected static final int MAX_LENGTH_2000 = 2000;
    protected static final int MAX_LENGTH_4000 = 4000;
    
    /**
     * Carriage return, line feed and form feed are removed, not replaced by spaces, so "a\r\nb"
     * becomes "ab".
     */
    private static final String LINE_TERM_REGEX = "[\\r\\n\\f]";


    /**
     * Removes line breaks inside a string and truncate (byte level) it to max allowed size in
     * database. This method will return the original string if it is null or empty.
     * @param original
     *            -- original string
     * @return --updated string
     */
    protected static String removeLineTerminationAndTruncate(String original) {
        String updated = null;
        if (original != null && original.length() > 0) {
            // Line breaks are removed first so the 4000-byte limit counts only the bytes that are
            // kept.
            updated = original.replaceAll(LINE_TERM_REGEX, "");
            updated = truncateString(updated, MAX_LENGTH_4000);
        } else {
            updated = original;
        }
        return updated;
    }

    /**
     * Truncates a string to max allowed size in database.
     * This method will convert original string to bytes in order to truncate at byte level [UTF-8]
     * This method will return the original string if it is null or empty
     * @param original
     *            -- original string
     * @param length
     *            -- allowed size
     * @return -updated string	
     */
    protected static String truncateString(String original, int length) {
        String updated = null;
        int stringLen = -1;
        int byteLen = -1;
        if (original != null && original.length() > 0) {
            updated = original;
            stringLen = original.length();

            // get number of bytes
            try {
                byte[] bytes = original.getBytes("UTF-8");
                byteLen = bytes.length;

                // Equal byte and char counts mean every character is one byte, so cutting at
                // length bytes leaves exactly length characters.
                if (byteLen == stringLen) {
                    if (byteLen > length) {
                        updated = new String(bytes, 0, length, "UTF-8");
                    }
                } else if (byteLen > length) {
                    // A cut inside a multi-byte sequence decodes to a partial last character. The
                    // last decoded character is always dropped here, so the result can hold fewer
                    // than length bytes even when the cut fell on a character boundary.
                    updated = new String(bytes, 0, length, "UTF-8");
                    // Truncation will result in encoding error (loss of data) at the very end of string.
                    // If truncation results in an encoding error, last byte will cause it & will be lost
                    updated = updated.substring(0, updated.length() - 1);
                }

            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by the Java platform; if this were reached, the
                // untruncated value would be returned.
                e.printStackTrace();
            }

        } else {
            updated = original;
        }
        return updated;
    }
    
    /**
     * returns the size of incoming string in bytes .
     * This method will return -1 if input string is null or
     * something went wrong
     */
    protected static int byteCount(String string)
    {
        // -1 means null input; an empty string gives 0.
        int length = -1;
        if (string != null)
        {
            try
            {
                byte[] bytes = string.getBytes("UTF-8");
                length = bytes.length;

            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        return length;
    }
    

    
    /**
     * Always true, so canLogEvent callers never filter out an event.
     */
    protected static boolean canLog(Actions.Events event) {
    		// Every event type is currently allowed to be logged
    		return true;
    	}
    
    /**
     * Sorts the list and concatenates all elements with comma separator
     */
    protected static String convertListToString(List<String> listToSort)
    {
        StringBuilder IDs = new StringBuilder();
        if ( listToSort != null ) {

            // Sorts the caller's list in place. Null or an empty list gives "". Example: ["b","a"]
            // gives "a,b".
            Collections.sort(listToSort);

            for (String Id : listToSort)
            {
                IDs.append(Id).append(",");
            }
            if (IDs.length() > 0) {
                IDs.setLength(IDs.length() - 1);
            }
        }
        return IDs.toString();

    }

    protected static String convertObjectIdListToString(ArrayList<String> listToSort)
    {
        StringBuilder IDs = new StringBuilder();
        if ( listToSort != null ) {

            // Sorted as strings before conversion and in place, so "10.1" comes before "2.1".
            // Example: ["3.1","2.15"] gives "12015,1301".
            Collections.sort(listToSort);

            for (String Id : listToSort)
            {
            		Id = '1' + Id;
    				Id = Id.replace('.', '0');
                IDs.append(Id).append(",");
            }
            if (IDs.length() > 0) {
                IDs.setLength(IDs.length() - 1);
            }
        }
        return IDs.toString();

    }

    /**
     * Same conversion as the list version, for one id: "2.15" becomes "12015". The leading 1 keeps
     * leading zeros, so "0.5" becomes "1005". Null stays null and "" stays "".
     */
    protected static String convertObjectIdToNumeric(String objectId)
    {
    		String objectIdNum = null;
        if (objectId != null )
        {
        		if ( objectId.length() == 0) {
        			objectIdNum = objectId;
        		}
        		else {
        			objectIdNum = '1' + objectId;
        			objectIdNum = objectIdNum.replace('.', '0');
        		}
        }
        return objectIdNum;
    }

    public static Timestamp convertDatetoTimestamp(Date date) {
		Timestamp timestamp = null;
      	if ( date != null )
        {
      		Calendar cal = new GregorianCalendar();
    		cal.setTime(date);
    		long time = cal.getTimeInMillis();
    		timestamp = new java.sql.Timestamp(time);
        }
		return timestamp;
	}
    
	/**
	 * Example: "EN-us" gives "en_US" and "FR" gives "fr". Null or blank input is returned
	 * unchanged, and three or more parts give null.
	 */
	public String standardizeLocale(String locale) {
		if (locale != null && locale.trim().length() > 0) {
			//replace - with _
			locale = locale.replace('-', '_');
			locale = formatLocale(locale);
		}
		return locale;
	}

    private static String formatLocale(String localeCode) {
		ArrayList<String> localeArray = new ArrayList<String>();
		String separator = "_";
		String newLocalCode = null;
		
		if (localeCode != null && localeCode.length() > 0) {
			// StringTokenizer skips empty tokens, so "en__US" still counts as two parts and gives
			// "en_US".
			StringTokenizer st = new StringTokenizer(localeCode, "_");
			 while (st.hasMoreTokens()) {
				 localeArray.add(st.nextToken());
			 }
			 if(localeArray.size() == 1) {
				 newLocalCode = localeArray.get(0).toLowerCase();
			 }
			 if(localeArray.size() == 2) {
				 newLocalCode =  localeArray.get(0).toLowerCase() + separator + localeArray.get(1).toUpperCase();
			 }
		}
		return newLocalCode;
	}
   

}
