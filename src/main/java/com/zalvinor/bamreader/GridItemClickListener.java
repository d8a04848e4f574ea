package com.zalvinor.bamreader;

import android.view.View;
import android.widget.AdapterView;

import com.zalvinor.bamreader.debugging.Dump;
import com.zalvinor.bamreader.helper.Log;

/**
 * This class is the handler for onItemClick for the grid adapter
 *
 */
class GridItemClickListener implements AdapterView.OnItemClickListener
{
final LibraryActivity activity;

/**
* Constructor for the GridItemClickListener class
* @param activity - the LibraryActivity for the handler
*/
GridItemClickListener (LibraryActivity activity)
{
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
{
	// pos indexes mData directly, so the grid must show mData in the same order. Outside edit mode
	// a tap opens the book; in edit mode it deletes it.
	if ( ! activity.mEditMode)
	{
		Log.debug("BFR.LibraryActivity", "onItemClick A  / " + pos + " / " + id + " / " + view);
		Log.debug("BFR.LibraryActivity", "onItemClick A mData.get(pos).getTitle()='" + activity.mData.get(pos).getTitle() + "'");
		Dump.list("BFR.LibraryActivity", activity.mData);
		activity.openBook (activity.mData.get(pos));
	}
	else 
	{
		activity.deleteBook (activity.mData.get(pos));
	}
}

}
