/*
 * Parses the auth_items.xml asset into AuthItem values, one for each method element, in document
 * order. Each item takes its vendor and name attributes, and counts as a code login only when its
 * login attribute is exactly code.
 */
package com.zalvinor.bamreader.data;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * The login methods that authorize the device, from auth_items.xml in the app's assets.
 */
public class AccountAuthTools
{
    /** A login method: the vendor id, its name, and whether it logs in with a code. */
    public static class AuthItem
    {
        public final String vendorId;
        public final String name;
        public final boolean code;

        AuthItem(String vendorId, String name, boolean code)
        {
            this.vendorId = vendorId;
            this.name = name;
            this.code = code;
        }

        @Override
        public String toString() { return name; }
    }

    public static List<AuthItem> loadAuthItems(Context context) throws ParserConfigurationException, SAXException, IOException
    {
        List<AuthItem> items = new ArrayList<>();
        // Try-with-resources closes the asset stream even when parsing throws, and parse and read
        // errors reach the caller.
        try (InputStream in = context.getAssets().open("auth_items.xml"))
        {
            // The method elements are found at any depth, and a missing attribute gives an empty
            // string rather than null.
            NodeList methods = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("method");
            for (int i = 0; i < methods.getLength(); i++)
            {
                Element m = (Element) methods.item(i);
                items.add(new AuthItem(m.getAttribute("vendor"), m.getAttribute("name"), "code".equals(m.getAttribute("login"))));
            }
        }
        return items;
    }
}
