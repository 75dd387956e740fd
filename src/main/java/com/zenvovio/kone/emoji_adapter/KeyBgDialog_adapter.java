/*
 * Feeds an Android list or grid with one image cell per entry of an integer list, each entry used
 * as a drawable resource id for the cell's ImageView. The adapter keeps the caller's list itself
 * rather than a copy, and getCount and getItem read it directly.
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

import com.zenvovio.kone.R;

import java.util.ArrayList;

public class KeyBgDialog_adapter extends BaseAdapter {

	private ArrayList<Integer> list_key_bg;
	private Context mContext;
	ViewHolder holder;
	SharedPreferences pref;
	SharedPreferences.Editor edt;
	
	public KeyBgDialog_adapter(Context mContext,ArrayList<Integer> list_key_bg){
		this.mContext=mContext;
		pref= this.mContext.getSharedPreferences("photo_keyboard",Context.MODE_PRIVATE);
		edt=pref.edit();
		this.list_key_bg=list_key_bg;
	}
	
	@Override
	public int getCount() {
		return list_key_bg.size();
	}

	@Override
	public Object getItem(int pos) {
		return list_key_bg.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Inflates raw_item_key_bg only when no recycled view is passed in, then always rebinds the
	 * image, so a reused cell never keeps the previous position's picture.
	 */
	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		
		if(v==null){
			LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v=inflater.inflate(R.layout.raw_item_key_bg, null);
			Log.e("Inside","here--------------------------- In view1");
		}else{
			Log.e("Inside","here--------------------------- In view2");
		}
		
		holder=new ViewHolder();
		holder.iv_key_bg=v.findViewById(R.id.iv_key_bg);
		
		holder.iv_key_bg.setImageResource(list_key_bg.get(pos));
				
		// Stores the position as the view id; for example, the third cell gets id 2.
		v.setId(pos);
		
		return v;
	}
	
	static class ViewHolder{
		ImageView iv_key_bg;
	}
	
	/**
	 * Character.toChars gives two chars for code points above 0xFFFF (0x1F600 becomes a surrogate
	 * pair) and throws IllegalArgumentException for an invalid code point.
	 */
	public static String getEmojiByUnicode(int unicode) {
	    return new String(Character.toChars(unicode));
	}

}
