package com.zalvinor.bamreader;

import android.view.View;
import android.widget.TextView;

/**
 * This class is the handler for null text in the SearchBookActivity
 *
 */
class SearchEmptyTextRunnable implements Runnable 
{
final SearchResultsListener owner;
  
  /**
   * Constructor for the SearchEmptyTextRunnable class
   * @param owner - SearchResultsListener for the owner object
   */
  SearchEmptyTextRunnable (SearchResultsListener owner) 
  {
      this.owner = owner;
  }
  
  public void run() 
  {
      // check if we're still going
      if (! owner.activity.mAdapter.isSearching()) 
      {
          owner.activity.showProgressSpinner (false);

          // The no-results text shows only when the adapter holds no items. Otherwise the text
          // view is left as it was.
          if (owner.activity.mAdapter.getCount() < 1) 
          {
              TextView l_emptyTxt = (TextView) owner.activity.findViewById (R.id.dS);
              l_emptyTxt.setText ( owner.activity.getString(R.string.iu) );
              l_emptyTxt.setVisibility (View.VISIBLE);
          }
      }
  }
  
} // END Class SearchEmptyTextRunnable
