/*
 * Team data tab that adds nothing to the base fragment's layout and list setup.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;

public class TeamDataFragment extends BaseFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
