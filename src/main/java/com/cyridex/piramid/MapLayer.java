/*
 * Builds a scrollable column of LEVEL_COUNT buttons, added from 20 down to 1 so level 1 sits at
 * the bottom. A press stores its level in Global.g_nCurLevel and then asks the current
 * LevelSelectLayer to open the game.
 */
package com.cyridex.piramid;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Level map: a column of level buttons, level 1 at the bottom where the map opens.
 */
public class MapLayer extends ScrollView {
	public static final int LEVEL_COUNT=20;

	public MapLayer(Context context){
		super(context);
		LinearLayout column=new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		for(int i=LEVEL_COUNT;i>=1;i--){
			// A final copy per pass, so each listener keeps its own level.
			final int level=i;
			Button btnLevel=new Button(context);
			btnLevel.setText(String.format("%d", level));
			btnLevel.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					Global.g_nCurLevel=level;
					LevelSelectLayer.m_instance.gotoGameLayer();
				}
			});
			column.addView(btnLevel);
		}
		addView(column);
	}
}
