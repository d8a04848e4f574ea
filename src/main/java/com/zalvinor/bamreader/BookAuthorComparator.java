package com.zalvinor.bamreader;

import com.zalvinor.bamreader.data.Book;

import java.util.Comparator;

// ---------------------------------------------------------------------------
// BOOK AUTHOR SORT
// ---------------------------------------------------------------------------
class BookAuthorComparator implements Comparator
{
    final LibraryActivity activity;
    
    /**
     * Constructor for the BookAuthorComparator class
     * @param activity - the LibraryActivity for the sort operation
     */
    BookAuthorComparator (LibraryActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByAuthor ( (Book) o1, (Book) o2);
    }

    public int compareByAuthor (Book b1, Book b2) 
    {
        int lc_output = -1;
        try 
        {
            String lc_lastName1;
            String lc_lastName2;
            String lc_s1 = b1.getAuthor();
            String lc_s2 = b2.getAuthor();
            
            // Null authors sort last. A null first author gives 1, two nulls 0. A null second
            // author gives -1.
            if (lc_s1 == null) {
                lc_output = (lc_s2 == null) ? 0 : 1;
            } 
            else if (lc_s2 == null) {
                lc_output = -1;
            }
            else {
                
                // Names are split on single spaces. An author made only of spaces splits to an
                // empty array, so the index below throws and -1 is returned.
                String[] lc_tmp1 = lc_s1.split(" ");
                String[] lc_tmp2 = lc_s2.split(" ");
                    
                // With a comma anywhere, the first token keeps its trailing comma. For example,
                // "Smith, John" yields "Smith,".
                if (lc_s1.contains(",")) {
                    // 1st Part is last name
                    lc_lastName1 = lc_tmp1[0]; 
                } else {
                    // Last Part is last name
                    lc_lastName1 = lc_tmp1[(lc_tmp1.length - 1)]; 
                }
                    
                if (lc_s2.contains(",")) {
                    // 1st Part is last name
                    lc_lastName2 = lc_tmp2[0]; 
                } else {
                    // Last Part is last name
                    lc_lastName2 = lc_tmp2[(lc_tmp2.length - 1)]; 
                }
                    
                // do compare 
                lc_output = lc_lastName1.compareTo (lc_lastName2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lc_output;
    }

} // END Class BookAuthorComparator
