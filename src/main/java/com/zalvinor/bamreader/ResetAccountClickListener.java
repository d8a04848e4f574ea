/*
 * Resets the account screen's state variables, then reports success to the mOnAuthenticate
 * callback if one is set.
 */
package com.zalvinor.bamreader;

import android.view.View;

class ResetAccountClickListener
implements View.OnClickListener
{
	final AccountAddSupportActivity activity;
	
	ResetAccountClickListener( AccountAddSupportActivity activity )
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.resetStateVariables();

		if( activity.mOnAuthenticate != null )
		{
			activity.mOnAuthenticate.onAuthSuccess();
		}
	}// on click
}
