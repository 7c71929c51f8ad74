/*
 * Opens SquareThemeActivity from the square fragment whenever any list row is tapped. The row
 * view, position and id are ignored, so every row leads to the same screen.
 */
package com.lanrevia.utalksport.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrevia.utalksport.activity.SquareThemeActivity;

class SquareThemeItemListener
	implements android.widget.AdapterView.OnItemClickListener
{

    final SquareFragment fragment;

    SquareThemeItemListener(SquareFragment squarefragment)
    {
        fragment = squarefragment;
    }

    @Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    { 
        Intent intent = new Intent(fragment.getActivity(), SquareThemeActivity.class);
        fragment.startActivity(intent); 
    }
}
