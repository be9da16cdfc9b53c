/*
 * Converts tag records between the server-side TagInfo form and the web-service FSWTagInfo form,
 * one tag at a time or as whole collections. Going out, each field is copied and the value is
 * flattened to its toString text, with null becoming an empty string. Coming back, only the path
 * and a value parsed from that text by its numeric data-type code are kept. The collection-level
 * methods hand each element to the single-tag converters.
 */
package com.talvaria.af.foundationserver.webservice;

import com.talvaria.af.foundationserver.TagInfo;

import java.util.ArrayList;

public class FSWUtilities
{
    public static FSWTagInfo[] convert(ArrayList<TagInfo> tags)
    {
        FSWTagInfo[] wsTagInfo = null;

        if (tags != null) {
            // A null list gives a null array and an empty list gives an empty array.
            wsTagInfo = new FSWTagInfo[tags.size()];            
            for (int i=0; i<tags.size(); i++) {
                TagInfo taginfo = tags.get(i);
                wsTagInfo[i] = convert(taginfo);
            }            
        }

        return wsTagInfo;
    }

    public static TagInfo convert(FSWTagInfo tag) throws Exception
    {
        // Only the path and the parsed value reach the TagInfo; the other FSWTagInfo fields are
        // dropped, and a value that fails to parse or an unknown type code arrives as null rather
        // than an exception.
        return new TagInfo(tag.getAbsoluteTagPath(), convert(tag.getValue(), tag.getDataType()));
    }

    public static ArrayList<TagInfo> convert(FSWTagInfo[] wsTagInfo)
    {
        ArrayList<TagInfo> tags = new ArrayList<TagInfo>();

        if (wsTagInfo != null) {
            for (int i=0; i<wsTagInfo.length; i++) {
                // If any element throws, the whole result becomes null and the tags already
                // converted are discarded; a null input array gives an empty list.
                try {
                    TagInfo taginfo = convert(wsTagInfo[i]);
                    tags.add(taginfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return tags;
    }

    private static String convert(Object value)
    {
        String strValue = "";

        if (value == null) {
            strValue = "";
        } else {
            strValue = value.toString();
        }

        return strValue;
    }

    // Parses the string value according to the tag data type code
    private static Object convert(String value, short type)
    {
        Object objVal = null;

        try {
            switch (type) {
                // Blank input gives null for the parsed types; new Boolean yields true only for
                // "true" in any case, so "yes" gives false. Type 3 with "2.5" gives Float 2.5, and
                // with "abc" the NumberFormatException is caught below and null is returned. Type
                // 4 passes the text through unchanged, and unknown codes give null.
                case 9:
                    objVal = (value == null || "".equals(value)) ? null : new Boolean(value);
                    break;
                case 4:
                    objVal = value;
                    break;
                case 3:
                    objVal = (value == null || "".equals(value)) ? null : new Float(value);
                    break;
                case 12:
                    objVal = (value == null || "".equals(value)) ? null : new Double(value);
                    break;
                case 1:
                    objVal = (value == null || "".equals(value)) ? null : new Integer(value);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            objVal = null;
        }

        return objVal;
    }

    public static FSWTagInfo convert(TagInfo tagInfo)
    {
        FSWTagInfo wsTagInfo = new FSWTagInfo();

        wsTagInfo.setAbsoluteTagPath(tagInfo.absoluteTagPath);
        wsTagInfo.setAsVariableName(tagInfo.asVariableName);
        wsTagInfo.setDataType(tagInfo.dataType);
        wsTagInfo.setFtException(tagInfo.ftException != null ? tagInfo.ftException.getMessage(): null);
        // A missing date is sent as 0L epoch milliseconds.
        wsTagInfo.setLastChangedByLiveData(tagInfo.lastChangedByLiveData != null ? tagInfo.lastChangedByLiveData.getTime(): 0L);
        wsTagInfo.setQuality(tagInfo.quality);
        wsTagInfo.setTagDefinition(tagInfo.tagDefinition);
        // The value travels as text; null becomes "".
        wsTagInfo.setValue(FSWUtilities.convert(tagInfo.value));

        return wsTagInfo;
    }
}
