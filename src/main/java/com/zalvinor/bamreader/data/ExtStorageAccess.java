package com.zalvinor.bamreader.data;

/**
 * Checks of content fetched from outside the app.
 */
public class ExtStorageAccess
{
    /** @return whether the content is the expected text, in letters and digits, in any case */
    public static boolean verifyContent(String content, String expected)
    {
        return expected != null && expected.length() > 0
                && content.replaceAll("[^\\p{Alnum}]", "").equalsIgnoreCase(expected.replaceAll("[^\\p{Alnum}]", ""));
    }
}
