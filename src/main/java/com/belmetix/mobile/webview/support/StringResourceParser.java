/*
 * SAX handler that copies each <string name="...">text</string> element of an XML document into a
 * Properties map, keyed by its name attribute.
 */
package com.belmetix.mobile.webview.support;

import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class StringResourceParser extends DefaultHandler
{

    private String currentName;
    private StringBuffer textBuffer;
    private Properties properties;

    public StringResourceParser(Properties p)
    {
        properties = p;
    }

    public Properties getProperties()
    {
        if(properties == null)
        {
            properties = new Properties();
        }
        return properties;
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        if(currentName != null)
        {
            // Text can arrive in several chunks, so it is collected until the element ends; text
            // outside a named string is ignored.
            textBuffer.append( ch, start, length );
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        // The next closing tag of any element stores the text. Example: <string
        // name="a">x<b>y</b>z</string> stores "xy" for a when </b> closes, and z is dropped.
        if (currentName != null)
        {
            getProperties().setProperty(currentName, textBuffer.toString());
            currentName = null;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes)
    {
        if( localName.equals("string") && attributes != null )
        {
            for( int i = 0; i < attributes.getLength(); i++ )
            {
                // A string element without a name attribute starts no capture.
                if( attributes.getLocalName( i ).equals("name") )
                {
                    currentName = attributes.getValue( i  );
                    textBuffer = new StringBuffer();
                }
            }
        }
    }

}
