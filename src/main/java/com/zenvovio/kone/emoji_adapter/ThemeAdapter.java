/*
 * Shows theme preview images titled "Theme : n" counting from 1, and marks the one whose position
 * equals the saved "theme_pos". A tap saves the theme's drawable id as theme_bg, resets bg_uri and
 * bg_color, saves the position and commits. It then tells SimpleIME to reload the keyboard and
 * asks ThemeActivity's static act instance to refresh this adapter, so the mark moves to the
 * tapped row.
 */
package com.zenvovio.kone.emoji_adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovio.kone.R;
import com.zenvovio.kone.activities.ThemeActivity;
import com.zenvovio.kone.myphotokeyboard.SimpleIME;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {

	public ArrayList<Integer> list_theme_bg;
	public Context mContext;
	ViewHolder holder;
	SharedPreferences pref;
	SharedPreferences.Editor edt;
	/**
	 * Rewritten on every getView call, so it only holds the one-based number of the row bound most
	 * recently.
	 */
	int cnt_index=0;
	
	public ThemeAdapter(Context mContext,ArrayList<Integer> list_theme_bg){
		this.mContext=mContext;
		this.list_theme_bg=list_theme_bg;
		pref= this.mContext.getSharedPreferences("photo_keyboard",Context.MODE_PRIVATE);
		edt=pref.edit();
	}
	
	@Override
	public int getCount() {
		return list_theme_bg.size();
	}

	@Override
	public Object getItem(int pos) {
		return list_theme_bg.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		
		if(v==null){
			LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v=inflater.inflate(R.layout.raw_item_theme_bg, null);
			Log.e("Inside","here--------------------------- In view1");
		}else{
			Log.e("Inside","here--------------------------- In view2");
		}
		
		holder=new ViewHolder();
		
		holder.iv_key_bg=v.findViewById(R.id.iv_key_bg);
		
		holder.iv_key_bg.setImageResource(list_theme_bg.get(pos));
		
		holder.tv_title=v.findViewById(R.id.tv_title);
		
		holder.iv_tv_title=v.findViewById(R.id.iv_title_image);
		
		holder.iv_theme_selected=v.findViewById(R.id.iv_theme_selected);
		
		// With nothing saved, the default 0 marks the first theme as selected; every other row is
		// hidden with GONE, so only one check shows.
		if(pref.getInt("theme_pos", 0)==pos){
			holder.iv_theme_selected.setVisibility(View.VISIBLE);
		}else{
			holder.iv_theme_selected.setVisibility(View.GONE);
		}
		
		// For example, position 0 gives cnt_index 1 and the title "Theme : 1".
		cnt_index=pos+1;
		
		holder.tv_title.setText("Theme : "+cnt_index);
		// The int form of setAlpha takes 0 to 255, so 255 is fully opaque on every bind, recycled
		// views included.
		holder.iv_tv_title.setAlpha(255);
		
		v.setId(pos);
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				// The position is read from the view id rather than captured, matching the id set
				// during binding.
				int	pos=v.getId();
					edt.putInt("theme_bg", list_theme_bg.get(pos));
					// The other background keys are reset to an empty string and 0 in the same
					// commit as the new theme_bg.
					edt.putString("bg_uri", "");
					edt.putInt("bg_color", 0);
					edt.putInt("theme_pos", pos);
					edt.commit();
					SimpleIME.refresh_keyboar();
				
				// The toast uses the same one-based number as the row title.
				Toast.makeText(mContext, "Theme "+(pos+1)+" Set Successfully", Toast.LENGTH_SHORT).show();
				ThemeActivity.act.refresh_theme_adapter();
			}
		});
		
		return v;
	}
	
	static class ViewHolder{
		ImageView iv_key_bg;
		TextView tv_title;
		ImageView iv_tv_title;
		ImageView iv_theme_selected;
	}
	
	public static String getEmojiByUnicode(int unicode) {
	    return new String(Character.toChars(unicode));
	}

}
