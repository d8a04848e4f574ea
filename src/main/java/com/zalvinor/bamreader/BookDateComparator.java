package com.zalvinor.bamreader;

import com.zalvinor.bamreader.data.Book;

import java.util.Comparator;
import java.util.Date;

// ---------------------------------------------------------------------------
// BOOK DATE SORT
// ---------------------------------------------------------------------------
class BookDateComparator implements Comparator
{
    final LibraryActivity activity;
    
    /**
     * Constructor for the BookDateComparator class
     * @param activity - the LibraryActivity for the sort operation
     */
    BookDateComparator (LibraryActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        // The raw Comparator cast means any non-Book element throws ClassCastException here,
        // outside the catch below.
        return compareByDate ( (Book) o1, (Book) o2);
    }

    /**
     * Sort function for sorting by date
     * @param b1 - first book to use in sorting
     * @param b2 - second book to use in sorting
     * @return - Returns the sorting order 
     */
    public int compareByDate (Book b1, Book b2) 
    {
        int lc_output = -11;
        // Undated books sort first: only the second undated gives 1, only the first -11, both 0.
        try 
        {
            Date lc_dt1 = b1.getDateAdded();
            Date lc_dt2 = b2.getDateAdded();
            
            if (lc_dt1 != null && lc_dt2 == null) {
                lc_output = 1;
            } 
            else if (lc_dt1 == null && lc_dt2 == null) {
                lc_output = 0;
            }
            // The arguments are swapped, so later dates sort first. A book dated after the other
            // gets a negative result.
            else if (lc_dt1 != null) {
                lc_output = lc_dt2.compareTo(lc_dt1);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lc_output;
    }
    
} // END Class BookDateComparator
