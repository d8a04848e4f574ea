package com.zalvinor.bamreader;

import com.zalvinor.bamreader.data.Book;

import java.util.Comparator;

// ---------------------------------------------------------------------------
// BOOK TITLE SORT
// ---------------------------------------------------------------------------
class BookTitleComparator implements Comparator
{
    final LibraryActivity activity;
    
    /**
     * Constructor for the BookTitleComparator class
     * @param activity - the LibraryActivity for the sort operation
     */
    BookTitleComparator (LibraryActivity activity)
    {
        this.activity = activity;
    }
              
    @Override
    public int compare(Object o1, Object o2)
    {
        // Elements must be Book. The cast is outside the catch in compareByTitle, so any other
        // type throws.
        return compareByTitle ( (Book) o1, (Book) o2);
    }

    public int compareByTitle (Book b1, Book b2) 
    {
        int lc_output = -1;
        try 
        {
            String lc_s1 = b1.getTitle();
            String lc_s2 = b2.getTitle();
            
            // Null titles sort last: a null first title gives 1, two nulls 0. A null second title
            // keeps -1.
            if (lc_s1 == null) {
                lc_output = (lc_s2 == null) ? 0 : 1;
            } 
            // Case is ignored, so "apple" and "Apple" compare as 0.
            else if (lc_s2 != null) {
                lc_output = lc_s1.compareToIgnoreCase (lc_s2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lc_output;
    }
    
} // END Class BookTitleComparator
