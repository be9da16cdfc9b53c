/*
 * Parses an XML string into a dom4j Document with external entities and external DTD loading
 * turned off, no validation, comments dropped and whitespace-only text skipped. It then normalizes
 * the result so adjacent text nodes merge.
 */
package com.talvaria.af.common;

import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public class XmlUtil
{
    public static Document getDOM4JDocument(String converterOutput) throws Exception
    {
        SAXReader reader = new SAXReader();
        // do not resolve external entities or DTDs
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        reader.setStringInternEnabled(true);
        reader.setStripWhitespaceText(true);
        reader.setIgnoreComments(true);
        reader.setValidation(false);
        // Malformed input makes read throw, and the exception propagates to the caller.
        Document tagSetXmlDom4jDocument = reader.read(new StringReader(converterOutput));
        tagSetXmlDom4jDocument.normalize();

        return tagSetXmlDom4jDocument;
    } // end of getDOM4JDocument
}
