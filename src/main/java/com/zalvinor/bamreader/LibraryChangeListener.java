package com.zalvinor.bamreader;

import android.view.View;

import com.bluefirereader.rmservices.RMContentRecord;
import com.zalvinor.bamreader.helper.listeners.ChangeListener;

/**
 * This class is the handler for the change listener in the LibraryActivity
 *
 */
class LibraryChangeListener extends ChangeListener
{
    final LibraryActivity activity;

	/**
	* Constructor for the LibraryChangeListener class
	* @param activity - the LibraryActivity for the listener
	* @param b - flag passed on to the ChangeListener
	*/
	LibraryChangeListener (LibraryActivity activity, boolean b)
	{
		super (b);
		this.activity = activity;
	}

	@Override
	public void onChange(RMContentRecord rec) 
	{
		// A null adapter or view would throw here. The trace is printed and the update is dropped.
		try 
		{
			// Both grid and list adapters are notified, so each reflects mData. The empty
			// indicator is visible only while mData has no items.
			activity.mGridAdapter.notifyDataSetChanged();
			activity.mListAdapter.notifyDataSetChanged();

			if (activity.mData.size() == 0) 
			{
				activity.mEmptyListIndicator.setVisibility (View.VISIBLE);
			}
			else 
			{
				activity.mEmptyListIndicator.setVisibility (View.GONE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
