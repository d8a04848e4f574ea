package com.zalvinor.bamreader;

import com.zalvinor.bamreader.data.Book;

import java.util.Comparator;
import java.util.Date;

// ---------------------------------------------------------------------------
// BOOK LAST OPENED SORT
// ---------------------------------------------------------------------------
class BookLastOpenedComparator implements Comparator
{
    final LibraryActivity activity;
    
	/**
	* Constructor for the BookLastOpenedComparator class
	* @param activity - the LibraryActivity for the sort operation
	*/
	BookLastOpenedComparator (LibraryActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByLastOpened ( (Book) o1, (Book) o2);
    }

    /**
     * Sort function for the last opened date of the book 
     * @param b1 - The first book for sorting
     * @param b2 - The second book for sorting
     * @return - Returns the sort order of the books
     */
    public int compareByLastOpened (Book b1, Book b2) 
    {
        // Any exception is printed and this -1 is returned.
        int lc_output = -1;
        try 
        {
            Date lc_dt1 = b1.getLastOpened();
            Date lc_dt2 = b2.getLastOpened();
            
            // Neither book opened: only b1.isInLibrary() true gives -1, only b2.isInLibrary() true gives 1, and both
            // or neither give 0.
            if (lc_dt1 == null && lc_dt2 == null) {
                // Neither book has been opened, determine which already have been added 
                if (b1.isInLibrary()) 
                {
                    if (b2.isInLibrary()) 
                    {
                        lc_output = 0;
                    }
                    else 
                    {
                        lc_output = -1;
                    }
                }
                else 
                {
                    if (b2.isInLibrary()) 
                    {
                        lc_output = 1;
                    }
                    else 
                    {
                        lc_output = 0;
                    }
                }
            }
            else 
            {
                // Only the second book opened: the unopened first book sorts before it when its
                // isInLibrary() holds, and after it otherwise.
                if (lc_dt1 == null) 
                {
                    // Not opened but the book has been added
                    if (b1.isInLibrary()) 
                    {
                        lc_output = -1;
                    }
                    else 
                    {
                        lc_output = 1;
                    }
                }
                else 
                {
                    // Only the first book opened: the unopened second book sorts first when its
                    // isInLibrary() holds, and last otherwise.
                    if (lc_dt2 == null) 
                    {
                        // Not opened but the book has been added
                        if (b2.isInLibrary()) 
                        {
                            lc_output = 1;
                        }
                        else 
                        {
                            lc_output = -1;
                        }
                    }
                    else 
                    {
                        // Both opened: the older date sorts first, because compareTo is ascending.
                        lc_output = lc_dt1.compareTo(lc_dt2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lc_output;
    }
    
} // END Class BookLastOpenedComparator
